/*
 * Fetches delay-service items for a passenger and submits an evaluation of a dispatch through the
 * service gateway. Results go back to the presenter given at construction. Both methods mask the
 * ID card before sending. Each then builds a client with cookie saving off, sends the stored
 * service cookie as headers, switches schedulers and subscribes. Success and failure of the list
 * request reach presenter callbacks. A failed evaluation is shown as a long toast instead and
 * never reaches the presenter.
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
import com.galvera.module_flightinfo.flightquery.bean.dto.DelayEvaluatePutDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.DelayItemDto;
import com.galvera.module_flightinfo.flightquery.contract.DelayServiceListContract;
import com.galvera.module_flightinfo.flightquery.presenter.DelayServiceListPresenter;

import java.util.List;

import okhttp3.ResponseBody;

public class DelayServiceListModel implements DelayServiceListContract.Model {

    /**
     * Receives every result from this model. It is not checked for null, and the request callbacks
     * call it directly.
     */
    private DelayServiceListPresenter presenter;

    public DelayServiceListModel(DelayServiceListPresenter presenter){
        this.presenter = presenter;
    }
    @Override
    public void getDelayList(String bizKey, String idCard, String userName) {

        // For an ID of length 4 or more, the last four characters become ****: ABCDEFGH becomes
        // ABCD****, and 1234 becomes ****. A null or shorter ID leaves the empty string, which is
        // sent as is.
        String idNimber = "";
        if (idCard != null && idCard.length() >= 4) {
            String idNum = idCard.substring(idCard.length() - 4);
            // idNum always has four characters here, so the kept prefix is the first length minus
            // 4 characters.
            idNimber = idCard.substring(0, idCard.length() - idNum.length()) + "****";
        }
        // saveCookie(false) is set before the headers, so the service cookie looked up by
        // CookieUtils travels as explicit headers on this request.
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://service-gateway.example:8000/isp/")
                .createSApi(FlightInfoApi.class)
                .getDelayItem(bizKey, idNimber, userName)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<List<DelayItemDto>>() {
                    // Every failure, whatever its message, only triggers geListError, and no
                    // detail is passed on.
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.geListError();
                    }

                    @Override
                    protected void onSuccess(List<DelayItemDto> bean) {
                        presenter.getDelayListSuccess(bean);
                    }
                });
    }

    /**
     * Builds a DelayEvaluatePutDto from the arguments, with the ID masked the same way as in
     * getDelayList, and sends it with putEvaluate.
     */
    @Override
    public void putDelayEvaluate(Integer dispatchId, int score, String content, String bizKey, String name, String idCard) {

        String idNimber = "";
        if (idCard != null && idCard.length() >= 4) {
            String idNum = idCard.substring(idCard.length() - 4);
            idNimber = idCard.substring(0, idCard.length() - idNum.length()) + "****";
        }
        DelayEvaluatePutDto delayEvaluatePutDto = new DelayEvaluatePutDto();
        delayEvaluatePutDto.setBizKey(bizKey);
        delayEvaluatePutDto.setDispatchId(dispatchId);
        delayEvaluatePutDto.setPassengerIdNumber(idNimber);
        delayEvaluatePutDto.setPassengerName(name);
        delayEvaluatePutDto.setScore(score);
        delayEvaluatePutDto.setEvaluationDetail(content);

        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://service-gateway.example:8000/isp/")
                .createSApi(FlightInfoApi.class)
                .putEvaluate(delayEvaluatePutDto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<ResponseBody>() {
                    // The error string is formatted by BaseErrorInfoFormatByGson and shown as a
                    // long toast, so the presenter is not told that the submit failed.
                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtils.showLongToast(BaseErrorInfoFormatByGson.errorInfo(errorMsg));
                    }

                    // The response body is ignored; only the fact of success is passed on.
                    @Override
                    protected void onSuccess(ResponseBody bean) {
                        presenter.evaluateSuccess();
                    }
                });
    }
}
