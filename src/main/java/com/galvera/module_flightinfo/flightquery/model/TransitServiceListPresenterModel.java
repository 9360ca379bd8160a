/*
 * Fetches the transit services for a passenger and flight from the service backend, and submits a
 * score and comment for one transit dispatch. Both requests send the stored service cookie as
 * headers and set saveCookie to false. The list result and a successful evaluation go back to the
 * presenter. A failed evaluation is shown to the user directly and does not reach the presenter.
 */
package com.galvera.module_flightinfo.flightquery.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.module_flightinfo.api.FlightInfoApi;
import com.galvera.module_flightinfo.flightquery.bean.dto.TransitDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.TransitEvaluatePutDto;
import com.galvera.module_flightinfo.flightquery.contract.TransitServiceListPresenterContract;
import com.galvera.module_flightinfo.flightquery.presenter.TransitServiceListPresenter;

import java.util.List;

import okhttp3.ResponseBody;

public class TransitServiceListPresenterModel implements TransitServiceListPresenterContract.Model {
    /**
     * Set once in the constructor and used by the response callbacks.
     */
    private TransitServiceListPresenter presenter;

    public TransitServiceListPresenterModel(TransitServiceListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getTransitList(String cardNumber, String passengerName, String fnum) {
        String passengerId = "";
        // Masks the last four characters: "ABCD5678" becomes "ABCD****". A null number or one
        // shorter than four characters sends an empty passengerId.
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
                .getTransitList(passengerId,passengerName,fnum)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<List<TransitDto>>() {
                    @Override
                    protected void onError(String error) {
                        // The error text is dropped, because the presenter's geListError takes no
                        // arguments.
                        presenter.geListError();
                    }

                    @Override
                    protected void onSuccess(List<TransitDto> result) {
                        presenter.getTransitListSuccess(result);

                    }
                });
    }

    @Override
    public void putTransitEvaluate(Integer dispatchId, int score, String content, Long transitPassengerId) {
        TransitEvaluatePutDto transitEvaluatePutDto = new TransitEvaluatePutDto();
        transitEvaluatePutDto.setContent(content);
        transitEvaluatePutDto.setDispatchId(dispatchId);
        transitEvaluatePutDto.setScore(score);
        // No staff id is set here. The passenger is named through transitPassengerId.
        transitEvaluatePutDto.setTransitPassengerId(transitPassengerId);

        RxHttpUtils
                .getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(),"Apses_service","service_cookie"))
                .baseUrl("http://service.airport.example:8000/isp/")
                .createSApi(FlightInfoApi.class)
                .putTransitEvaluate(transitEvaluatePutDto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<ResponseBody>() {
                    @Override
                    protected void onError(String error) {
                        // The raw error goes through BaseErrorInfoFormatByGson.errorInfo and is
                        // shown as a long toast. The presenter gets no call on failure.
                        ToastUtils.showLongToast(BaseErrorInfoFormatByGson.errorInfo(error));
                    }

                    @Override
                    protected void onSuccess(ResponseBody result) {
                        // The response body is not read. Success only triggers evaluateSuccess.
                        presenter.evaluateSuccess();
                    }
                });

    }
}
