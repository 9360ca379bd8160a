/*
 * Sends delay queries and delay evaluations to the service and reports to a DelayPresenter. Both
 * methods first mask the passenger ID, then build a request carrying the service cookie header,
 * create the FlightService API and subscribe with RxServiceCommonObserver. queryDelays hands the
 * returned list to presenter.showDelays; evaluateDelay sends a DelayEvaluatePutDto, calls
 * presenter.hideProgress on success and shows a toast on failure. Both calls return at once, and
 * results arrive later in the observer callbacks.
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
import com.galvera.module_flightinfo.flightquery.bean.dto.DelayEvaluatePutDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.DelayItemDto;
import com.galvera.module_flightinfo.flightquery.contract.DelayContract;
import com.galvera.module_flightinfo.flightquery.presenter.DelayPresenter;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * 误延评价&获取误延数组Model
 */
public class DelayEvaluateRepository implements DelayContract.DelayModel {

    /**
     * The presenter that receives every result; it is set only in the constructor and used without
     * a null check.
     */
    private DelayPresenter presenter;

    public DelayEvaluateRepository(DelayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void queryDelays(String travelDate, String passengerIdNumber, String passengerName) {
        // Masks the last four characters of the ID number before sending it. For example, AB12CD34
        // becomes AB12****. Only the tail is masked, even when the same four characters occur
        // earlier. A null ID, or one shorter than four characters, is sent as an empty
        // string.
        String lastName = "";
        if (null != passengerIdNumber && passengerIdNumber.length() >= 4){
            lastName = passengerIdNumber.substring(passengerIdNumber.length()-4);
            passengerIdNumber = passengerIdNumber.substring(0, passengerIdNumber.length()-4) + "****";
        }else {
            passengerIdNumber = "";
        }
        // The masked ID, not the raw one, goes to getDispatchDetails along with the travel date
        // and the unmasked passenger name.
        RxHttpsUtilsConfig.getSingRxHttp(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://portal.service.example:8000/isp/")
                .createSApi(FlightService.class)
                .getDispatchDetails(travelDate, passengerIdNumber, passengerName)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver() {
            @Override
            protected void onSuccess(Object o) {
                // The cast to List is checked at run time but the element type is not, so wrongly
                // typed elements fail only where they are later read.
                List<DelayItemDto> delayItems = (List<DelayItemDto>) o;
                handleDelays(delayItems);
            }

            @Override
            protected void onError(String msg) {
                presenter.showProgress();
            }

            // Forwards the list unchanged to presenter.showDelays.
            protected void handleDelays(List<DelayItemDto> delayItems) {
                presenter.showDelays(delayItems);
            }
        });
    }

    @Override
    public void evaluateDelay(Integer dispatchId,int score,String evaluationDetail,String travelDate, String passengerName, String passengerIdNumber) {
        // Masks the ID exactly as queryDelays does, so both requests carry the same form for the
        // same passenger.
        String lastName = "";
        if (null != passengerIdNumber && passengerIdNumber.length() >= 4){
            lastName = passengerIdNumber.substring(passengerIdNumber.length()-4);
            passengerIdNumber = passengerIdNumber.substring(0, passengerIdNumber.length()-4) + "****";
        }else {
            passengerIdNumber = "";
        }
        DelayEvaluatePutDto delayEvaluatePutDto = new DelayEvaluatePutDto();
        // The travel date is stored as the DTO's bizKey.
        delayEvaluatePutDto.setBizKey(travelDate);
        delayEvaluatePutDto.setDispatchId(dispatchId);
        delayEvaluatePutDto.setPassengerIdNumber(passengerIdNumber);
        delayEvaluatePutDto.setPassengerName(passengerName);
        delayEvaluatePutDto.setScore(score);
        delayEvaluatePutDto.setEvaluationDetail(evaluationDetail);

        // Sends the DTO through putDelayEvaluate with the same cookie header queryDelays uses.
        RxHttpsUtilsConfig.getSingRxHttp(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://portal.service.example:8000/isp/")
                .createSApi(FlightService.class)
                .putDelayEvaluate(delayEvaluatePutDto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver() {
            @Override
            protected void onSuccess(Object o) {
                // The body is cast to ResponseBody and never read; success only calls
                // presenter.hideProgress.
                ResponseBody responseBody = (ResponseBody) o;
                handleEvaluateSuccess(responseBody);
            }

            @Override
            protected void onError(String msg) {
                // A non-empty msg is parsed as BaseHttpResponseJson and only its message is
                // toasted; if fromJson returns null the raw text is toasted. The presenter is not
                // told of the failure.
                if (!TextUtils.isEmpty(msg)) {
                    BaseHttpResponseJson baseHttpResponse = (BaseHttpResponseJson) JsonUtils.fromJson(msg, BaseHttpResponseJson.class);
                    if (baseHttpResponse != null) {
                        ToastUtils.showLongToast(baseHttpResponse.getMessage());
                    }else {
                        ToastUtils.showLongToast(msg);
                    }
                }else{
                    ToastUtils.showLongToast(msg);
                }
            }

            protected void handleEvaluateSuccess(ResponseBody responseBody) {
                presenter.hideProgress();
            }
        });
    }
}
