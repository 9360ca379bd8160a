/*
 * Sends two requests to the service backend for special passenger services: one fetches the list
 * for a bizKey and passenger, and one submits a score and comment for a dispatch. Both requests
 * send the stored service cookie as headers and set saveCookie to false. Results go to the
 * presenter given to the constructor.
 */
package com.galvera.module_flightinfo.flightquery.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.module_flightinfo.api.FlightInfoApi;
import com.galvera.module_flightinfo.flightquery.bean.dto.SpecialDetailDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.SpecialEvaluatePutDto;
import com.galvera.module_flightinfo.flightquery.contract.SpecialServiceListContract;
import com.galvera.module_flightinfo.flightquery.presenter.SpecialServiceListPresenter;

import java.util.List;

import okhttp3.ResponseBody;

public class SpecialServiceListModel implements SpecialServiceListContract.Model {
    /**
     * Set once in the constructor and used by every response callback.
     */
    private SpecialServiceListPresenter presenter;

    public SpecialServiceListModel(SpecialServiceListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void putSpeEvaluate(Integer dispatchId, int score, String content, Long passengerId) {
        SpecialEvaluatePutDto specialEvaluatePutDto = new SpecialEvaluatePutDto();
        specialEvaluatePutDto.setContent(content);
        specialEvaluatePutDto.setDispatchId(dispatchId);
        specialEvaluatePutDto.setPassengerId(passengerId);
        // Staff id is sent as null. Content, dispatch, passenger and score come from the
        // arguments.
        specialEvaluatePutDto.setStaffId(null);
        specialEvaluatePutDto.setScore(score);

        // On success the response body is not read, and only evaluateSuccess is called on the
        // presenter.
        RxHttpUtils
                .getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(),"Apses_service","service_cookie"))
                .baseUrl("http://service.airport.example:8000/isp/")
                .createSApi(FlightInfoApi.class)
                .putSpeEvaluate(specialEvaluatePutDto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<ResponseBody>() {
                    @Override
                    protected void onError(String error) {

                    }

                    @Override
                    protected void onSuccess(ResponseBody result) {
                        presenter.evaluateSuccess();
                    }
                });
    }

    @Override
    public void getSpecialList(String bizKey,String cardNumber, String passengerName) {
        String passengerId = "";
        // Replaces the last four characters with "****": "ABCD5678" becomes "ABCD****", and a
        // four-character number becomes "****". A null or shorter number leaves passengerId empty,
        // and that empty string is what the request sends.
        if (cardNumber != null && cardNumber.length()>=4){
            // 证件号后四位打码
            passengerId = cardNumber.substring(0, cardNumber.length() - 4) + "****";
        }
        RxHttpUtils
                .getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(),"Apses_service","service_cookie"))
                .baseUrl("http://service.airport.example:8000/isp/")
                .createSApi(FlightInfoApi.class)
                .getSpecialList(bizKey,passengerId,passengerName)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<List<SpecialDetailDto>>() {
                    @Override
                    protected void onError(String error) {
                        // The error text is not passed on, because geListError takes no arguments.
                        presenter.geListError();
                    }

                    @Override
                    protected void onSuccess(List<SpecialDetailDto> result) {
                        presenter.getSpecialListSuccess(result);
                    }
                });
    }

}
