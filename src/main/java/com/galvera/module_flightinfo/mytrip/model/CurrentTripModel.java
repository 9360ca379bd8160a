/*
 * Loads a user's current journey and pages of future journeys from the flight service, and reports
 * the results to a CurrentTripPresenter. The current journey is fetched as a raw ResponseBody and
 * parsed by hand. That way an empty answer can become a null journey instead of a failure. Future
 * journeys are deserialized straight into a list, and their errors use a dedicated failure
 * callback.
 */
package com.galvera.module_flightinfo.mytrip.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.common.JsonUtils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_flightinfo.api.FlightInfoApi;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyDto;
import com.galvera.module_flightinfo.mytrip.contract.CurrentTripContract;
import com.galvera.module_flightinfo.mytrip.presenter.CurrentTripPresenter;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

public class CurrentTripModel implements CurrentTripContract.Model {

    @Override
    public void getCurrentJourneys(long userId,CurrentTripPresenter currentTripPresenter) {
        // Reads the raw ResponseBody instead of a typed DTO so that the non-object answer handled
        // below does not fail deserialization. A connect timeout of 10 is set for this call.
        RxHttpsUtilsConfig.getSingRxHttp()
                .connectTimeout(10)
                .baseUrl("http://flight-api.example:5555/flight-service/")
                .createSApi(FlightInfoApi.class)
                .getCurrentJourneys2(userId)
                .compose(Transformer.<ResponseBody>switchSchedulers())
                .subscribe(new RxCommonObserver<ResponseBody>() {
                    @Override
                    protected void onError(String errorMsg) {
                        currentTripPresenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ResponseBody response) {
                        try {
                            // string() consumes the body and can throw IOException, which the
                            // catch below turns into loadFail.
                            String responseStr = response.string();
                            // the server answers with the literal "null" when there is no current journey
                            if (response==null||responseStr==null||responseStr.equals("null")){
                                currentTripPresenter.getCurrentJourenysSuccessView(null);
                            }else {
                                // The text is parsed with Gson into a JourneyDto. For example, a
                                // JSON object body yields a populated journey, while the body null
                                // takes the branch above and yields null.
                                JourneyDto journeyDto = JsonUtils.parseJsonWithGson(responseStr, JourneyDto.class);
                                // A parse that returns null is also reported as "no current
                                // journey", not as an error.
                                if (journeyDto == null) {
                                    currentTripPresenter.getCurrentJourenysSuccessView(null);
                                } else {
                                    currentTripPresenter.getCurrentJourenysSuccessView(journeyDto);
                                }

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // The exception message goes to loadFail, so the view sees a read
                            // failure the same way as a network error.
                            currentTripPresenter.loadFail(e.getMessage());
                        }
                    }
                });



    }

    @Override
    public void getFutureJourneys(long userId,int page,int pagesize,CurrentTripPresenter presenter) {
        // Uses the same connect timeout and base URL as the current-journey call. page and
        // pagesize are passed to getFutureJourneys2 as given.
        RxHttpsUtilsConfig.getSingRxHttp()
                .connectTimeout(10)
                .baseUrl("http://flight-api.example:5555/flight-service/")
                .createSApi(FlightInfoApi.class)
                .getFutureJourneys2(userId,page,pagesize)
                .compose(Transformer.<ArrayList<JourneyDto>>switchSchedulers())
                .subscribe(new RxCommonObserver<ArrayList<JourneyDto>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Future-journey errors go to getFutureJourenysFail instead of loadFail.
                        // This lets the view tell a failed future list apart from other failures.
                        presenter.getFutureJourenysFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ArrayList<JourneyDto> response) {
                        // The list is passed on as received, with no null or empty check; an empty
                        // page reaches the view as an empty list.
                        presenter.getFutureJourenysSuccessView(response);
                    }
                });

    }
}
