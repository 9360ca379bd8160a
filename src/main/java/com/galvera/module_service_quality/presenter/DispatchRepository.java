package com.galvera.module_service_quality.presenter;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.ServiceUserCache;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_service_quality.api.ServiceQualityApi;
import com.galvera.module_service_quality.bean.dto.BaggageDetialDto;
import com.galvera.module_service_quality.bean.dto.PersonDto;
import com.galvera.module_service_quality.bean.dto.PickReportDto;
import com.galvera.module_service_quality.bean.dto.SpecialReportAcceptDto;
import com.galvera.module_service_quality.bean.dto.TaskRefuseDto;
import com.galvera.module_service_quality.bean.dto.TransitDetailDto;
import com.galvera.module_service_quality.contract.TransitDetailContract;
import com.galvera.module_service_quality.presenter2.BaggagePresenter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Presenter for transit detail screens. Every request uses the same base URL and the service
 * cookie, and outcomes are reported through BaggagePresenter.
 */
public class DispatchRepository implements TransitDetailContract.Presenter {
    private BaggagePresenter view;

    public DispatchRepository(BaggagePresenter view) {
        this.view = view;
    }

    @Override
    public void submitPickReport(final PickReportDto pickReport) {
        // Starts a dispatch. updatePickReport sends the same report object to the ending endpoint,
        // and both share the same loading handling.
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://portal.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .startDispatch(pickReport)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver() {

                    @Override
                    protected void onSuccess(Object dto) {
                        onResponse((ResponseBody) dto);
                    }

                    @Override
                    protected void onError(String message) {
                        view.showLoading();
                    }

                    protected void onResponse(ResponseBody body) {
                        view.hideLoading();
                    }
                });
    }

    @Override
    public void updatePickReport(final PickReportDto pickReport) {
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://portal.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .endDispatch(pickReport)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver() {

                    @Override
                    protected void onSuccess(Object dto) {
                        onResponse((ResponseBody) dto);
                    }

                    @Override
                    protected void onError(String message) {
                        view.showLoading();
                    }

                    protected void onResponse(ResponseBody body) {
                        view.hideLoading();
                    }
                });
    }

    @Override
    public void loadDetail(final Integer id) {
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://portal.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .getTransitGuide(id)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver() {

                    @Override
                    protected void onSuccess(Object dto) {
                        onDetail((TransitDetailDto) dto);
                    }

                    @Override
                    protected void onError(String message) {
                        view.showEmpty();
                    }

                    protected void onDetail(TransitDetailDto dto) {
                        view.showTransitDetail(dto);
                    }
                });
    }

    @Override
    public void deleteDetail(final Integer dispatchId) {
        // Fetches the baggage transit detail for dispatchId and shows it exactly as loadDetail
        // does. On failure the empty state is shown.
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://portal.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .getBaggageTransit(dispatchId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver() {

                    @Override
                    protected void onSuccess(Object dto) {
                        onDetail((TransitDetailDto) dto);
                    }

                    @Override
                    protected void onError(String message) {
                        view.showEmpty();
                    }

                    protected void onDetail(TransitDetailDto dto) {
                        view.showTransitDetail(dto);
                    }
                });
    }

    @Override
    public void cancelDetail(Integer dispatchId) {
        // Acceptance record made of the dispatch, the current service user and a receive time.
        SpecialReportAcceptDto dto = new SpecialReportAcceptDto();
        dto.setDispatchId(dispatchId);
        dto.setUserCode(ServiceUserCache.getServiceUserCode());
        // The receive time is the device clock when this method runs, formatted as yyyy-MM-dd
        // HH:mm:ss, not the time the server handles the request.
        dto.setReceiveTime(DateTimeUtils.getStringDateTime("yyyy-MM-dd HH:mm:ss", new Date()));
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://portal.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .acceptSpecialReport(dto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver() {

                    @Override
                    protected void onSuccess(Object dto) {
                        onResponse((ResponseBody) dto);
                    }

                    @Override
                    protected void onError(String message) {
                        view.showError();
                    }

                    protected void onResponse(ResponseBody body) {
                        // A successful accept switches the screen to its no-data state.
                        view.showNoData();
                    }
                });
    }

    @Override
    public void updateStatus(Integer dispatchId, String refuseReason) {
        // The refuse reason is sent exactly as given. No empty or null check is made here.
        TaskRefuseDto dto = new TaskRefuseDto();
        dto.setDispatchId(dispatchId);
        dto.setRefuseReason(refuseReason);
        dto.setStaffCode(ServiceUserCache.getServiceUserCode());
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://portal.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .refuseSpecialTask(dto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver() {

                    @Override
                    protected void onSuccess(Object dto) {
                        onResponse((ResponseBody) dto);
                    }

                    @Override
                    protected void onError(String message) {
                        // These fixed messages report the result of the refusal, and the server's
                        // own error text is not shown.
                        view.showMessage("任务拒绝失败");
                    }

                    protected void onResponse(ResponseBody body) {
                        view.showMessage("任务已拒绝");
                    }
                });
    }

    @Override
    public List<BaggageDetialDto> loadBaggageDetails(TransitDetailDto.GuidePassengersDto guideDto) {
        List<BaggageDetialDto> baggages = new ArrayList<>();
        for (PersonDto dto : guideDto.getPassengers()) {
            if (dto.getBaggages() != null) {
                baggages.addAll(dto.getBaggages());
            }
        }
        return baggages;
    }
}
