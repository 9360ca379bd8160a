/*
 * Drives the delay-item screen. It loads one delay item by dispatch ID, reports delay start and
 * end, records acceptance of an item and refuses a task, each as one asynchronous request to the
 * service API. All five methods build the HTTP client the same way, with the stored service cookie
 * attached as a header, and push results to the single view passed to the constructor. No state is
 * kept between calls, so the methods may be called in any order. saveDelayItem and
 * updateDelayStatus assemble their request bodies from the argument plus the cached user code, and
 * saveDelayItem also adds the current time.
 */
package com.galvera.module_service_quality.presenter;

import com.allen.library.interceptor.Transformer;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.ServiceUserCache;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_service_quality.api.ServiceQualityApi;
import com.galvera.module_service_quality.bean.dto.DelayItemDto;
import com.galvera.module_service_quality.bean.dto.DelayItemReportAcceptDto;
import com.galvera.module_service_quality.bean.dto.DelayItemReportEndDto;
import com.galvera.module_service_quality.bean.dto.DelayItemReportStartDto;
import com.galvera.module_service_quality.bean.dto.TaskRefuseDto;
import com.galvera.module_service_quality.contract.DelayItemContract;
import com.galvera.module_service_quality.presenter2.DelayItemPresenter;

import java.util.Date;

import okhttp3.ResponseBody;

public class DelayTaskPresenter implements DelayItemContract.Presenter {
    /**
     * The only receiver of callbacks in this class; it is assigned once in the constructor and
     * never reassigned.
     */
    private DelayItemPresenter view;

    public DelayTaskPresenter(DelayItemPresenter view) {
        this.view = view;
    }

    @Override
    public void loadDelayItem(Integer dispatchId) {
        // The cookie is looked up on every request rather than cached in the presenter, so each
        // call sends whatever the cookie store holds at that moment.
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://api.service.example:8000/isp/").createSApi(ServiceQualityApi.class)
                .getDelayItemByDispatchId(dispatchId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new com.galvera.libbase.base.rxhttp.RxServiceCommonObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        // This cast assumes the observer delivers a DelayItemDto. A body of
                        // another type throws ClassCastException inside the callback before the
                        // view is touched.
                        onDelayItemLoaded((DelayItemDto) result);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // The observer's error text is passed to the view unchanged.
                        view.showMessage(errorMsg);
                    }

                    protected void onDelayItemLoaded(DelayItemDto delayItemDto) {
                        view.showDelayItem(delayItemDto);
                    }
                });
    }

    @Override
    public void submitDelayStart(DelayItemReportStartDto delayItemReportDto) {
        // The caller's start DTO is sent exactly as given. Nothing is filled in here, unlike
        // saveDelayItem, which builds its own body.
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://api.service.example:8000/isp/").createSApi(ServiceQualityApi.class)
                .startDelayItemReport(delayItemReportDto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new com.galvera.libbase.base.rxhttp.RxServiceCommonObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        // The response body is cast but never read, so reaching onSuccess is
                        // itself the success signal.
                        onDelayStartSubmitted((ResponseBody) result);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        view.hideLoading();
                    }

                    protected void onDelayStartSubmitted(ResponseBody responseBody) {
                        view.showLoading();
                    }
                });
    }

    @Override
    public void submitDelayEnd(DelayItemReportEndDto delayItemReportEndDto) {
        // The end report follows the same path as the start report above; only the endpoint and
        // the DTO type differ.
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://api.service.example:8000/isp/").createSApi(ServiceQualityApi.class)
                .endDelayItemReport(delayItemReportEndDto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new com.galvera.libbase.base.rxhttp.RxServiceCommonObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        onDelayEndSubmitted((ResponseBody) result);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        view.hideLoading();
                    }

                    protected void onDelayEndSubmitted(ResponseBody responseBody) {
                        view.showLoading();
                    }
                });
    }

    @Override
    public void saveDelayItem(DelayItemDto delayItemDto) {
        // The acceptance body copies the business key and dispatch code straight from the loaded
        // item. Its remaining fields are derived here rather than taken from the caller.
        DelayItemReportAcceptDto delayItemReportAcceptDto = new DelayItemReportAcceptDto();
        delayItemReportAcceptDto.setBizKey(delayItemDto.getBizKey());
        delayItemReportAcceptDto.setDispatchCode(delayItemDto.getDispatchCode());
        // The dispatch order is sent as text, so an order of 3 becomes "3".
        delayItemReportAcceptDto.setDispatchOrder(String.valueOf(delayItemDto.getDispatchOrder()));
        // The accept time is the device clock at the moment of saving, as fourteen digits with no
        // separators, so a save at 14:05:09 ends the string in 140509.
        // SpecialTaskPresenter.saveDetail uses a separated pattern for its receive time instead.
        String receiveTime = DateTimeUtils.getStringDateTime("yyyyMMddHHmmss", new Date());
        delayItemReportAcceptDto.setRealAcceptTime(receiveTime);
        // The same cached user code fills both the reporter field and the user field.
        delayItemReportAcceptDto.setAcceptReporter(ServiceUserCache.getServiceUserCode());
        delayItemReportAcceptDto.setUserCode(ServiceUserCache.getServiceUserCode());
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://api.service.example:8000/isp/").createSApi(ServiceQualityApi.class)
                .acceptDelayItemReport(delayItemReportAcceptDto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new com.galvera.libbase.base.rxhttp.RxServiceCommonObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        onSaved((ResponseBody) result);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        view.showEmpty();
                    }

                    protected void onSaved(ResponseBody responseBody) {
                        view.showError();
                    }
                });
    }

    @Override
    public void updateDelayStatus(Integer dispatchId, String refuseReason) {
        // The refusal body takes the dispatch ID and reason from the caller and the staff code
        // from the user cache. SpecialTaskPresenter.updateStatus sends the same body to the same
        // refuseSpecialTask endpoint.
        TaskRefuseDto taskRefuseDto = new TaskRefuseDto();
        taskRefuseDto.setDispatchId(dispatchId);
        taskRefuseDto.setRefuseReason(refuseReason);
        taskRefuseDto.setStaffCode(ServiceUserCache.getServiceUserCode());
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://api.service.example:8000/isp/").createSApi(ServiceQualityApi.class)
                .refuseSpecialTask(taskRefuseDto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new com.galvera.libbase.base.rxhttp.RxServiceCommonObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        onRefused((ResponseBody) result);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Both outcomes go through showDelayReason with a fixed message, failure
                        // here and success below. Neither the caller's reason nor the server's
                        // error text is shown.
                        view.showDelayReason("任务拒绝失败");
                    }

                    protected void onRefused(ResponseBody responseBody) {
                        view.showDelayReason("任务已拒绝");
                    }
                });
    }
}
