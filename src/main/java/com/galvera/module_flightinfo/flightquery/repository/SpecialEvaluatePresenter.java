/*
 * Serves as the special-service model. It submits a passenger's score and text for a dispatched
 * special service, and it queries the special services for a flight and passenger. Both requests
 * use getSingRxHttp(false) with the stored cookie header and report to the SpecialDetailPresenter
 * held in view. A successful rating calls hideProgress, and a failed one shows a long toast. A
 * failed query calls showProgress.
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
import com.galvera.module_flightinfo.flightquery.bean.dto.SpecialDetailDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.SpecialEvaluatePutDto;
import com.galvera.module_flightinfo.flightquery.contract.SpecialDetailContract;
import com.galvera.module_flightinfo.flightquery.presenter.SpecialDetailPresenter;

import java.util.List;

import okhttp3.ResponseBody;

public class SpecialEvaluatePresenter implements SpecialDetailContract.SpecialDetailModel {

    /**
     * Set once in the constructor and used by every callback, so a null presenter would fail only
     * when a response arrives.
     */
    private SpecialDetailPresenter view;

    public SpecialEvaluatePresenter(SpecialDetailPresenter presenter) {
        this.view = presenter;
    }

    /**
     * 特服评价
     */
    @Override
    public void querySpecialDetails(Integer dispatchId, int score, String content, Long flightQueryNo) {
        SpecialEvaluatePutDto dto = new SpecialEvaluatePutDto();
        dto.setContent(content);
        dto.setDispatchId(dispatchId);
        dto.setPassengerId(flightQueryNo);
        dto.setStaffId(null);
        dto.setScore(score);

        RxHttpsUtilsConfig.getSingRxHttp(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://isp.travelhub.example:8000/isp/")
                .createSApi(FlightService.class)
                .putSpecialEvaluate(dto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver() {

                    @Override
                    protected void onSuccess(Object response) {
                        // The body is only cast, never read, so any successful response counts as
                        // a saved rating.
                        handleSpecialEvaluateSuccess((ResponseBody) response);
                    }

                    @Override
                    protected void onError(String errStr) {
                        // Non-empty error text is parsed as BaseHttpResponseJson and its message
                        // is toasted. If parsing yields null, the raw text is toasted instead.
                        // Empty or null text is toasted unchanged. This handler has no try block
                        // around fromJson.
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
                     * 特服评价成功
                     */
                    protected void handleSpecialEvaluateSuccess(ResponseBody response) {
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void queryBySearch(String flightNo, String idCard, String scheduleDate) {
        String passengerId = "";
        if (idCard != null && idCard.length() >= 4) {
            passengerId = idCard.substring(0, idCard.length() - 4) + "****";
        }
        RxHttpsUtilsConfig.getSingRxHttp(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://isp.travelhub.example:8000/isp/")
                .createSApi(FlightService.class)
                .getSpecialPassengers(
                        flightNo, passengerId, scheduleDate
                )
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver() {
                    @Override
                    protected void onSuccess(Object response) {
                        handleSpecialDetails((List<SpecialDetailDto>) response);
                    }

                    @Override
                    protected void onError(String errStr) {
                        // Any error calls showProgress, without parsing the error text.
                        view.showProgress();
                    }

                    /**
                     * 请求特服数据成功
                     */
                    protected void handleSpecialDetails(List<SpecialDetailDto> response) {
                        view.showSpecialDetails(response);
                    }
                });
    }
}
