/*
 * Fetches flight, endorsement and flight-query data over HTTP. It delivers results either to the
 * presenter given to the constructor or to a callback supplied by the caller. loadFlight,
 * cancelEndorsement and submitEndorsement each build a fresh client with the service cookie header
 * and the same base URL, call DispatchApi, and subscribe an anonymous observer whose onSuccess
 * forwards to a small handler that calls the presenter. queryFlight instead calls FlightService on
 * a different base URL and reports through FlightResultCallback, choosing between a
 * compressed-string request and a plain DTO request by BaseApplication.SAFETY. No method returns a
 * result, so everything reaches the caller through the observer callbacks.
 */
package com.galvera.module_service_flight.remote;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseApplication;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.DeflateUtils;
import com.galvera.libutils.common.GsonUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_flightinfo.api.FlightService;
import com.galvera.module_service_flight.api.DispatchApi;
import com.galvera.module_service_flight.bean.EndorsementDto;
import com.galvera.module_service_flight.bean.FlightDto;
import com.galvera.module_service_flight.contract.FlightContract;
import com.galvera.module_service_flight.presenter.FlightPresenter;

import java.util.List;

public class FlightInfoRepository implements FlightContract.FlightModel {

    /**
     * The presenter that the three DispatchApi observers report to. It is set once in the
     * constructor and never reassigned, and queryFlight does not use it.
     */
    private FlightPresenter view;

    public FlightInfoRepository(FlightPresenter basePresenter) {
        this.view = basePresenter;
    }

    @Override
    public void loadFlight(String flightId) {
        // The cookie is looked up again with the "Apses_service" and "service_cookie" arguments on
        // every call and added as headers, so each request carries whatever CookieUtils returns at
        // that moment.
        RxHttpsUtilsConfig.getSingRxHttp(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(),"Apses_service","service_cookie"))
        .baseUrl("https://isp.service.example:8000/isp/")

        .createSApi(DispatchApi.class)
                .getFlight(flightId)
                .compose(Transformer.<FlightDto>switchSchedulers())
        .subscribe(new RxServiceCommonObserver<FlightDto>() {
            @Override
            protected void onSuccess(FlightDto flightDto) {
                // Forwards to handleFlight, which is the only place in this request where a null
                // body is checked.
                handleFlight(flightDto);
            }



            @Override
            protected void onError(String errorMsg) {
                // The error message is dropped, and the presenter only learns that the request
                // failed.
                view.showError();
            }

            // A null body triggers showError, and showFlight is not called with that value.
            protected void handleFlight(FlightDto taskDetailDto) {
                if (taskDetailDto==null){
                    view.showError();
                    return;
                }
                view.showFlight(taskDetailDto);
            }
        });
    }

    @Override
    public void cancelEndorsement(String taskId) {
        // Requests getEndorsements for taskId and, on success, hands the returned list to
        // showEndorsements; this method sends no other request.
        RxHttpsUtilsConfig.getSingRxHttp(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(),"Apses_service","service_cookie"))
                .baseUrl("https://isp.service.example:8000/isp/")
                .createSApi(DispatchApi.class)
                .getEndorsements(taskId)
                .compose(Transformer.<List<EndorsementDto>>switchSchedulers())
                .subscribe(new RxServiceCommonObserver<List<EndorsementDto>>() {
                    @Override
                    protected void onSuccess(List<EndorsementDto> data) {
                        handleEndorsements(data);
                    }

                    protected void handleEndorsements(List<EndorsementDto> endoresementDtos) {
                        // The list reaches the presenter unchanged, with no null or empty check,
                        // so an empty list is shown as is.
                        view.showEndorsements(endoresementDtos);
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }
                });
    }

    @Override
    public void submitEndorsement(String taskId, String content) {
        // Sends taskId and content through DispatchApi.submitEndorsement, and the server's Boolean
        // answer is reported through showFavorite.
        RxHttpsUtilsConfig.getSingRxHttp(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(),"Apses_service","service_cookie"))
                .baseUrl("https://isp.service.example:8000/isp/")
                .createSApi(DispatchApi.class)
                .submitEndorsement(taskId,content)
                .compose(Transformer.<Boolean>switchSchedulers())
                .subscribe(new RxServiceCommonObserver<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean aBoolean) {
                        handleFavorite(aBoolean);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // A failed request gives showFavorite(false), the same call a false answer
                        // from the server gives, so the two look alike to the presenter.
                        view.showFavorite(false);
                    }

                    protected void handleFavorite(Boolean aBoolean) {
                        view.showFavorite(aBoolean);
                    }
                });
    }


    /**
     * @param flightNo 航班号
     * @param planDate 航班时间
     * @param callback 回调
     */
    @Override
    public void queryFlight(String flightNo, long planDate, final FlightContract.FlightResultCallback callback) {
        // BaseApplication.SAFETY picks the request form. When it is true, the response is a
        // compressed string decoded here. When it is false, the HTTP layer already yields the DTO,
        // which is passed on directly.
        if (BaseApplication.SAFETY) {
            // Safety mode: the flight comes back as a deflate-compressed JSON string
            RxHttpsUtilsConfig.getSingRxHttpGsonLenient().baseUrl("https://apses.service.example/api/flight-service/")
                    .createSApi(FlightService.class)
                    .getCompressedFlight(String.valueOf(flightNo), planDate)
                    .compose(Transformer.<String>switchSchedulers())
                    .subscribe(new RxCommonObserver<String>() {
                        @Override
                        protected void onSuccess(String arg) {
                            handleResult(arg);
                        }

                        @Override
                        protected void onError(String errorMsg) {
                            // The error text goes to the callback unchanged, unlike the three
                            // fixed-message failures in handleResult.
                            callback.onFlightFailed(errorMsg);
                        }

                        protected void handleResult(String result) {

                            // Three cases end in the same fixed failure message: an empty raw
                            // string, a string that is empty after uncompressing, and JSON that
                            // GsonUtils maps to null.
                            if (StringUtils.isEmpty(result)) {
                                callback.onFlightFailed("航班为空");
                                return;
                            }
                            // The body is not JSON until it is uncompressed here, so this step
                            // must come before GsonUtils parses it.
                            result = DeflateUtils.uncompress(result);
                            if (StringUtils.isEmpty(result)) {
                                callback.onFlightFailed("航班为空");
                                return;
                            }
                            // This is the module_flightinfo FlightDto, a different type from the
                            // imported bean FlightDto that loadFlight returns. That is why it is
                            // written fully qualified.
                            com.galvera.module_flightinfo.flightquery.bean.dto.FlightDto flightDto = GsonUtils.getObject(result,
                                    com.galvera.module_flightinfo.flightquery.bean.dto.FlightDto.class);
                            if (flightDto != null) {
                                callback.onFlightLoaded(flightDto);
                            } else {
                                callback.onFlightFailed("航班为空");
                            }
                        }
                    });
        } else {
            RxHttpsUtilsConfig.getSingRxHttp()
                    .baseUrl("https://apses.service.example/api/flight-service/")
                    .createSApi(FlightService.class)
                    .getFlight(String.valueOf(flightNo), planDate)
                    .compose(Transformer.<com.galvera.module_flightinfo.flightquery.bean.dto.FlightDto>switchSchedulers())
                    .subscribe(new RxCommonObserver<com.galvera.module_flightinfo.flightquery.bean.dto.FlightDto>() {
                        @Override
                        protected void onSuccess(com.galvera.module_flightinfo.flightquery.bean.dto.FlightDto arg) {
                            handleFlight(arg);
                        }

                        @Override
                        protected void onError(String errorMsg) {
                            callback.onFlightFailed(errorMsg);
                        }

                        protected void handleFlight(com.galvera.module_flightinfo.flightquery.bean.dto.FlightDto flightDto) {
                            // Unlike the SAFETY branch, nothing is checked here, and whatever
                            // onSuccess receives goes straight to onFlightLoaded.
                            callback.onFlightLoaded(flightDto);
                        }
                    });
        }
    }
}
