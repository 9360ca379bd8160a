/*
 * Serves as the transit-service model. It queries the transit special services for a passenger and
 * flight, and it submits a score and text for a dispatched transit service. Both requests use
 * getSingRxHttp(false) with the stored cookie header and report to the TransitDetailPresenter held
 * in view. A successful query goes to showTransits, and a failed one calls showProgress. A
 * successful rating calls hideProgress, and a failed one shows a long toast.
 */
package com.galvera.module_flightinfo.flightquery.repository;

import android.text.TextUtils;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseHttpResponseJson;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.JsonUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_flightinfo.api.FlightService;
import com.galvera.module_flightinfo.flightquery.bean.dto.TransitDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.TransitEvaluatePutDto;
import com.galvera.module_flightinfo.flightquery.contract.TransitDetailContract;
import com.galvera.module_flightinfo.flightquery.presenter.TransitDetailPresenter;

import java.util.List;

import okhttp3.ResponseBody;

public class TransitEvaluatePresenter implements TransitDetailContract.TransitDetailModel {

    /**
     * Assigned once in the constructor and used by every callback below.
     */
    private TransitDetailPresenter view;

    public TransitEvaluatePresenter(TransitDetailPresenter presenter) {
        this.view = presenter;
    }

    /**
     * 查询中转特服
     */
    @Override
    public void queryBySearch(String idcard, String flightQueryNo, String depDate) {
        String passengerId = "";
        if (idcard != null && idcard.length() >= 4) {
            passengerId = idcard.substring(0, idcard.length() - 4) + "****";
        }
        RxHttpsUtilsConfig.getSingRxHttp(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://isp.travelhub.example:8000/isp/")
                .createSApi(FlightService.class)
                .getTransitServices(
                        passengerId,
                        flightQueryNo,
                        depDate
                )
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver() {
                    @Override
                    protected void onSuccess(Object response) {
                        handleTransitDetails((List<TransitDto>) response);
                    }

                    @Override
                    protected void onError(String errStr) {
                        // Every error, whatever its text, ends in showProgress.
                        view.showProgress();
                    }

                    /**
                     * 显示中转特服数据
                     */
                    protected void handleTransitDetails(List<TransitDto> response) {
                        view.showTransits(response);
                    }
                });
    }

    /**
     * 中转特服评价
     */
    @Override
    public void queryTransits(Integer dispatchId, int score, String content, Long flightQueryNo) {
        TransitEvaluatePutDto dto = new TransitEvaluatePutDto();
        dto.setContent(content);
        dto.setDispatchId(dispatchId);
        dto.setScore(score);
        dto.setTransitPassengerId(flightQueryNo);
        RxHttpsUtilsConfig.getSingRxHttp(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://isp.travelhub.example:8000/isp/")
                .createSApi(FlightService.class)
                .putTransitEvaluate(dto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver() {

                    @Override
                    protected void onSuccess(Object response) {
                        // The response body is only cast, never read, so any success counts as a
                        // saved rating.
                        handleTransitEvaluateSuccess((ResponseBody) response);
                    }

                    @Override
                    protected void onError(String errStr) {
                        // Non-empty error text is parsed as BaseHttpResponseJson and its message
                        // is toasted. A null parse falls back to the raw text, and empty or null
                        // text is toasted unchanged. Exceptions from fromJson are not caught here.
                        if (!TextUtils.isEmpty(errStr)) {
                            BaseHttpResponseJson json = JsonUtils.fromJson(errStr, BaseHttpResponseJson.class);
                            if (json != null) {
                                ToastUtils.showLongToast(json.getMessage());
                            } else {
                                ToastUtils.showLongToast(errStr);
                            }
                        } else {
                            ToastUtils.showLongToast(errStr);
                        }
                    }

                    /**
                     * 中转特服评价成功
                     */
                    protected void handleTransitEvaluateSuccess(ResponseBody response) {
                        view.hideProgress();
                    }
                });
    }
}
