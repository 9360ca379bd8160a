/*
 * Fetches the abnormal reasons for a work id and sends start and end requests for a special
 * abnormal report to a remote service, handing results to the AbnormalSpecialPresenter held in
 * view. Each of the three methods builds its request the same way: the shared HTTP client with the
 * service cookie as headers, a fixed base URL, the ServiceQualityApi interface, a scheduler
 * transform, then a subscription. Results come back later in RxServiceCommonObserver callbacks, so
 * every method returns before the view hears anything.
 */
package com.galvera.module_service_quality.presenter;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_service_quality.api.ServiceQualityApi;
import com.galvera.module_service_quality.bean.dto.AbnormalDto;
import com.galvera.module_service_quality.bean.dto.AbnormalSpecialReportDto;
import com.galvera.module_service_quality.contract.AbnormalSpecialContract;
import com.galvera.module_service_quality.presenter2.AbnormalSpecialPresenter;

import java.util.List;

import okhttp3.ResponseBody;

public class AbnormalRepository implements AbnormalSpecialContract.Presenter {
    /**
     * Set once in the constructor and dereferenced without checks inside the callbacks, so it must
     * be non-null by the time a response arrives.
     */
    private AbnormalSpecialPresenter view;

    public AbnormalRepository(AbnormalSpecialPresenter view) {
        this.view = view;
    }

    @Override
    public void loadSpecialReport(String workId) {
        // The cookie headers are evaluated again on every call, so a cookie stored after this
        // repository was built is still sent with the next request.
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://portal.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .getAbnormalReasons(workId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver() {

                    @Override
                    protected void onSuccess(Object dto) {
                        // Unchecked cast from the observer's Object: it fails here only if the
                        // payload is not a List at all, while wrongly typed elements surface later
                        // when the view reads them.
                        handleAbnormals((List<AbnormalDto>) dto);
                    }

                    @Override
                    protected void onError(String message) {

                    }

                    protected void handleAbnormals(List<AbnormalDto> abnormals) {
                        view.showAbnormals(abnormals);
                    }
                });
    }

    @Override
    public void submitSpecialReport(AbnormalSpecialReportDto dto) {
        // Uses the same dto type as updateSpecialReport but a different API call,
        // startSpecialAbnormal instead of endSpecialAbnormal.
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://portal.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .startSpecialAbnormal(dto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver() {

                    @Override
                    protected void onSuccess(Object dto) {
                        // The body is cast but never read, so only the arrival of a successful
                        // response matters, not its content.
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
    public void updateSpecialReport(AbnormalSpecialReportDto dto) {
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://portal.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .endSpecialAbnormal(dto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver() {

                    @Override
                    protected void onSuccess(Object dto) {
                        // As in submitSpecialReport, success is signalled to the view without the
                        // response body being inspected.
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
}
