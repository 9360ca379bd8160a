/*
 * Loads the transit, delay and special service lists for a flight passenger from the service
 * gateway and reports each one to the presenter passed into the call. All four requests share one
 * client setup: cookie saving off, the stored service cookie sent as headers, and scheduler
 * switching. Three of them take a passenger ID, mask it to end in **** before sending, and decode
 * a failure message as a BaseResultService. That lets code 10001 be routed to doNotBelongFlight,
 * while other errors carry the server's message to getServiceListError.
 */
package com.galvera.module_flightinfo.flightquery.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResultService;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.JsonUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.module_flightinfo.api.FlightInfoApi;
import com.galvera.module_flightinfo.flightquery.bean.dto.DelayItemDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.DelayTransitDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.SpecialDetailDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.TransitDto;
import com.galvera.module_flightinfo.flightquery.contract.FlightServiceContract;
import com.galvera.module_flightinfo.flightquery.presenter.FlightServicePresenter;

import java.util.List;

public class FlightServiceModel implements FlightServiceContract.Model {
    /**
     * Looks up transit entries by business key alone. No passenger details are sent, and any error
     * passes through unparsed.
     */
    @Override
    public void getTransitList(String bizkey, FlightServicePresenter presenter) {
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://service-gateway.example:8000/isp/")
                .createSApi(FlightInfoApi.class)
                .getTransitList(bizkey)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<List<DelayTransitDto>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // The raw error text is passed on as is, unlike the three passenger calls,
                        // which parse it first.
                        presenter.getServiceListError(errorMsg);
                    }
                    @Override
                    protected void onSuccess(List<DelayTransitDto> bean) {
                        presenter.getTransitListSuccess(bean);
                    }
                });
    }

    @Override
    public void getDelayServiceList(String bizkey, String idCard, String userName,FlightServicePresenter servicePresenter) {
        // Masks the ID as the other calls do: ABCDEFGH becomes ABCD****, an ID of exactly length 4
        // becomes ****, and a null or shorter ID leaves an empty string.
        String idNum = "";
        if (idCard != null && idCard.length() >= 4) {
            String num = idCard.substring(idCard.length() - 4);
            idNum = idCard.substring(0, idCard.length() - num.length()) + "****";
        }
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://service-gateway.example:8000/isp/")
                .createSApi(FlightInfoApi.class)
                .getDelayItem(bizkey, idNum, userName)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<List<DelayItemDto>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // The error string is read as JSON into BaseResultService. The null checks
                        // below cover the case where no object comes back.
                        BaseResultService baseResultService = JsonUtils.fromJson(errorMsg,BaseResultService.class);
                        // Code 10001 goes to doNotBelongFlight instead of the general error
                        // callback, and the presenter gets no message with it.
                        if (baseResultService != null && baseResultService.getCode() == 10001) {
                            servicePresenter.doNotBelongFlight();
                        } else{
                            // Prefers the parsed message, falling back to the raw error string
                            // when parsing gave null. A parsed result with another code but a null
                            // message passes null.
                            servicePresenter.getServiceListError(baseResultService != null ? baseResultService.getMessage() : errorMsg);
                        }
                    }
                    @Override
                    protected void onSuccess(List<DelayItemDto> bean) {
                        servicePresenter.getDelayServiceListSuccess(bean);
                    }
                });
    }

    /**
     * Transit services are found by masked ID, name and flight id rather than by business key. The
     * argument order here differs from the other two passenger calls.
     */
    @Override
    public void getTransitServiceList(String idCard, String userName, String flightId,FlightServicePresenter servicePresenter) {
        String idNum = "";
        if (idCard != null && idCard.length() >= 4) {
            String num = idCard.substring(idCard.length() - 4);
            idNum = idCard.substring(0, idCard.length() - num.length()) + "****";
        }
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://service-gateway.example:8000/isp/")
                .createSApi(FlightInfoApi.class)
                .getTransitList(idNum, userName, flightId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<List<TransitDto>>() {
                    // Routes errors the same way as getDelayServiceList: 10001 goes to
                    // doNotBelongFlight, and everything else goes to getServiceListError.
                    @Override
                    protected void onError(String errorMsg) {
                        BaseResultService baseResultService = JsonUtils.fromJson(errorMsg,BaseResultService.class);
                        if (baseResultService != null && baseResultService.getCode() == 10001) {
                            servicePresenter.doNotBelongFlight();
                        }else{
                            servicePresenter.getServiceListError(baseResultService != null ? baseResultService.getMessage() : errorMsg);
                        }
                    }
                    @Override
                    protected void onSuccess(List<TransitDto> bean) {
                        servicePresenter.getTransitServiceListSuccess(bean);
                    }
                });
    }

    /**
     * Fetches special services by business key and masked passenger details. The result goes to
     * getSpecialServiceListSuccess, and errors are routed as in the delay call.
     */
    @Override
    public void getSpecialServiceList(String bizkey, String idCard, String userName,FlightServicePresenter servicePresenter) {
        String idNum = "";
        if (idCard != null && idCard.length() >= 4) {
            String num = idCard.substring(idCard.length() - 4);
            idNum = idCard.substring(0, idCard.length() - num.length()) + "****";
        }
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://service-gateway.example:8000/isp/")
                .createSApi(FlightInfoApi.class)
                .getSpecialList(bizkey, idNum, userName)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<List<SpecialDetailDto>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        BaseResultService baseResultService = JsonUtils.fromJson(errorMsg,BaseResultService.class);
                        if (baseResultService != null && baseResultService.getCode() == 10001) {
                            servicePresenter.doNotBelongFlight();
                        }else{
                            servicePresenter.getServiceListError(baseResultService != null ? baseResultService.getMessage() : errorMsg);
                        }
                    }
                    @Override
                    protected void onSuccess(List<SpecialDetailDto> bean) {
                        servicePresenter.getSpecialServiceListSuccess(bean);
                    }
                });
    }
}
