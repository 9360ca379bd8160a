/*
 * Fetches a passenger's current journey and reports an arrive-at-airport event over HTTP, and
 * hands each outcome back to ArriveAirportEventPresenter. Both methods build a TrafficApi service
 * through RxHttpsUtilsConfig and apply Transformer.switchSchedulers so the call runs off the
 * caller's thread. Both subscribe with an anonymous observer that turns success or failure into
 * one presenter callback. The presenter is passed in on every call, so the model keeps no state of
 * its own.
 */
package com.galvera.module_traffic.function.model;

import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.common.JsonUtils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_traffic.function.api.TrafficApi;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyDto;
import com.galvera.module_traffic.function.contract.ArriveAirportEventContract;
import com.galvera.module_traffic.function.presenter.ArriveAirportEventPresenter;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Function: 智慧出行-到达机场事件(登机)
 */
public class ArriveAirportEventModel implements ArriveAirportEventContract.Model {

    /**
     * Reads the raw response body rather than a typed result, so that an empty answer can be told
     * apart from a real journey. The connect timeout is set here only, not in addEvent.
     */
    @Override
    public void getCurrentJourneys(long passengerId, final ArriveAirportEventPresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp().connectTimeout(10).baseUrl("http://flight.example:5555/flight-service/").createSApi(TrafficApi.class)
                .getCurrentJourneys2(passengerId)
                .compose(Transformer.<ResponseBody>switchSchedulers())
                .subscribe(new RxCommonObserver<ResponseBody>() {
                    @Override
                    protected void onError(String e) {
                        // Network or server failures arrive here as an error string and go to the
                        // view through the presenter's loadFail.
                        presenter.loadFail(e);
                    }

                    @Override
                    protected void onSuccess(ResponseBody responseBody) {
                        try {
                            // The body can be consumed only once, so the text is read into result
                            // first and then reused for both the check and the parse.
                            String result = responseBody.string();
                            // The server can answer with the literal text "null" when there is no
                            // current journey, and that case is sent on as a null journey rather
                            // than an error.
                            if (responseBody != null && result != null && !result.equals("null")) {
                                // Gson maps the JSON onto JourneyDto; if parsing yields null, the
                                // view gets null, the same as for an empty answer.
                                JourneyDto journeyDto = JsonUtils.parseJsonWithGson(result, JourneyDto.class);
                                if (journeyDto == null) {
                                    presenter.getCurrentJourenysSuccessView(null);
                                } else {
                                    presenter.getCurrentJourenysSuccessView(journeyDto);
                                }
                            } else {
                                presenter.getCurrentJourenysSuccessView(null);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A failure while reading the body is shown to the user the same way
                            // as a network error, using the exception's message.
                            presenter.loadFail(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 上报到达机场事件
     */
    @Override
    public void addEvent(String params, final ArriveAirportEventPresenter presenter) {
        // The params string goes to addArriveAirportEvent as it is; the caller has to build it in
        // the form the server expects.
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("http://flight.example:5555/flight-service/").createSApi(TrafficApi.class)
                .addArriveAirportEvent(params)
                .compose(Transformer.<BaseResult>switchSchedulers())
                .subscribe(new CommonObserver<BaseResult>() {
                    // Failure text reaches the presenter from doOnError; the onError override
                    // below forwards nothing, so each failure is reported only once.
                    @Override
                    public void doOnError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                    }


                    @Override
                    protected void onSuccess(BaseResult baseResult) {
                        // The whole BaseResult is passed on, so checking its server-side status is
                        // left to the view.
                        presenter.addEventSuccess(baseResult);
                    }

                });
    }


}
