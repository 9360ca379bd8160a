/*
 * Serves the special-task detail screen. It loads a dispatch detail by business key, reports start
 * and end, records acceptance and refuses the task, each as one asynchronous request through the
 * same cookie-bearing client. It matches DelayTaskPresenter method for method but calls the
 * special-report endpoints and maps outcomes to different view calls. Results go to the view given
 * to the constructor, and no state is shared between calls. saveDetail and updateStatus build
 * their bodies from the argument plus the cached user code, and saveDetail also stamps the current
 * time.
 */
package com.galvera.module_service_quality.presenter;

import com.allen.library.interceptor.Transformer;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.ServiceUserCache;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_service_quality.api.ServiceQualityApi;
import com.galvera.module_service_quality.bean.dto.DelayItemReportEndDto;
import com.galvera.module_service_quality.bean.dto.DelayItemReportStartDto;
import com.galvera.module_service_quality.bean.dto.SpecialDetailDto;
import com.galvera.module_service_quality.bean.dto.SpecialReportAcceptDto;
import com.galvera.module_service_quality.bean.dto.TaskRefuseDto;
import com.galvera.module_service_quality.contract.SpecialDetailContract;
import com.galvera.module_service_quality.presenter2.DelayItemReportPresenter;

import java.util.Date;

import okhttp3.ResponseBody;

public class SpecialTaskPresenter implements SpecialDetailContract.Presenter{
    /**
     * The only receiver of callbacks; it is assigned once in the constructor.
     */
    private DelayItemReportPresenter view;

    public SpecialTaskPresenter(DelayItemReportPresenter view) {
        this.view = view;
    }

    @Override
    public void loadDetail(Long bizKey) {
        // The cookie header is read from storage on each request, as in every other method here.
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://api.service.example:8000/isp/").createSApi(ServiceQualityApi.class)
                .getSpecialDispatchDetail(bizKey)
                .compose(Transformer.switchSchedulers())
                .subscribe(new com.galvera.libbase.base.rxhttp.RxServiceCommonObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        // This cast assumes a SpecialDetailDto body. A body of any other type
                        // throws ClassCastException inside the callback before the view is
                        // reached.
                        onDetailLoaded((SpecialDetailDto) result);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        view.showLoading();
                    }

                    protected void onDetailLoaded(SpecialDetailDto specialDetailDto) {
                        view.showSpecialDetail(specialDetailDto);
                    }
                });
    }

    @Override
    public void submitDelayStart(DelayItemReportStartDto delayItemReportDto) {
        // This method sends the same start DTO class that DelayTaskPresenter sends, but to the
        // special-report endpoint. The DTO goes out unchanged.
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://api.service.example:8000/isp/").createSApi(ServiceQualityApi.class)
                .startSpecialReport(delayItemReportDto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new com.galvera.libbase.base.rxhttp.RxServiceCommonObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        // The body is cast but never read, so arriving in onSuccess is the whole
                        // success signal.
                        onDelayStartSubmitted((ResponseBody) result);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        view.hideLoading();
                    }

                    protected void onDelayStartSubmitted(ResponseBody responseBody) {
                        view.showNoData();
                    }
                });
    }

    @Override
    public void submitDelayEnd(DelayItemReportEndDto delayItemReportEndDto) {
        // The end report is sent unchanged to the special end endpoint, mirroring the start report
        // above.
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://api.service.example:8000/isp/").createSApi(ServiceQualityApi.class)
                .endSpecialReport(delayItemReportEndDto)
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
                        view.showNoData();
                    }
                });
    }

    @Override
    public void saveDetail(SpecialDetailDto specialDetailDto) {
        // The acceptance body carries only the dispatch ID, a receive time and the user code.
        // Nothing else from the detail is copied.
        SpecialReportAcceptDto specialReportAcceptDto = new SpecialReportAcceptDto();
        specialReportAcceptDto.setDispatchId(specialDetailDto.getDispatchId());
        // The pattern uses dashes, a space and colons, so a save at 14:05:09 ends in "14:05:09".
        // This differs from the fourteen-digit pattern that DelayTaskPresenter.saveDelayItem
        // sends.
        String receiveTime = DateTimeUtils.getStringDateTime("yyyy-MM-dd HH:mm:ss", new Date());
        specialReportAcceptDto.setReceiveTime(receiveTime);
        specialReportAcceptDto.setUserCode(ServiceUserCache.getServiceUserCode());
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://api.service.example:8000/isp/").createSApi(ServiceQualityApi.class)
                .acceptSpecialReport(specialReportAcceptDto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new com.galvera.libbase.base.rxhttp.RxServiceCommonObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        onSaved((ResponseBody) result);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        view.showError();
                    }

                    protected void onSaved(ResponseBody responseBody) {
                        view.showEmpty();
                    }
                });
    }

    @Override
    public void updateStatus(Integer dispatchId,String refuseReason) {
        // The refusal body and endpoint are the same as in DelayTaskPresenter.updateDelayStatus;
        // only the view callback differs, here showMessage.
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
                        // Fixed messages are shown on both paths, so the server's errorMsg text is
                        // not displayed.
                        view.showMessage("任务拒绝失败");
                    }

                    protected void onRefused(ResponseBody responseBody) {
                        view.showMessage("任务已拒绝");
                    }
                });
    }
}
