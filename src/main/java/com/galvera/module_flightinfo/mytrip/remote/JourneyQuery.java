/*
 * Loads a user's current journey and pages of upcoming journeys from the flight service for a
 * JourneyListPresenter. Both methods build a FlightService client with a connect timeout of 10,
 * switch schedulers through the library transformer, and subscribe an RxCommonObserver. The
 * single-journey call receives the raw ResponseBody and parses the JSON itself, reporting an
 * absent journey as onJourneyLoaded(null) rather than as a failure. The list call receives
 * already-typed DTOs.
 */
package com.galvera.module_flightinfo.mytrip.remote;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.common.JsonUtils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_flightinfo.api.FlightService;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyDto;
import com.galvera.module_flightinfo.mytrip.presenter.JourneyListPresenter;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

/**
 * @desc: 行程查询类
 */

public class JourneyQuery {

    public void loadJourney(long id, final JourneyListPresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .connectTimeout(10)
                .baseUrl("https://flight.example/api/flight-service/")
                .createSApi(FlightService.class)
                .getCurrentJourney(id)
                .compose(Transformer.<ResponseBody>switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        parseJourney((ResponseBody) o);
                    }

                    @Override
                    protected void onError(String msg) {
                        presenter.loadFail(msg);
                    }

                    // The body is the raw JSON; the text "null" means no journey
                    protected void parseJourney(ResponseBody responseBody) {
                        try {
                            // In OkHttp, string() reads the whole body and can be called only once
                            // per ResponseBody, so the text is kept in data for both the check and
                            // the parse.
                            String data = responseBody.string();
                            // Example: a body whose text is exactly null takes the else branch and
                            // yields onJourneyLoaded(null), while a JSON object is parsed with
                            // Gson into a JourneyDto.
                            if (responseBody != null && data != null && !data.equals("null")) {
                                JourneyDto dto = JsonUtils.parseJsonWithGson(data, JourneyDto.class);
                                // If JsonUtils returns null, the presenter still gets
                                // onJourneyLoaded(null), the same outcome as the literal null
                                // text.
                                if (dto == null) {
                                    presenter.onJourneyLoaded(null);
                                } else {
                                    presenter.onJourneyLoaded(dto);
                                }
                            } else {
                                presenter.onJourneyLoaded(null);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Only failures to read the body land here, and the IOException
                            // message, which may itself be null, goes to loadFail.
                            presenter.loadFail(e.getMessage());
                        }
                    }
                });
    }

    /**
     * page and size go to getFutureJourneys unchanged. Errors are reported through
     * presenter.onError, not loadFail as in loadJourney.
     */
    public void loadJourneyList(long id, int page, int size, final JourneyListPresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .connectTimeout(10)
                .baseUrl("https://flight.example/api/flight-service/")
                .createSApi(FlightService.class)
                .getFutureJourneys(id, page, size)
                .compose(Transformer.<ArrayList<JourneyDto>>switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        showJourneys((ArrayList<JourneyDto>) o);
                    }

                    @Override
                    protected void onError(String msg) {
                        presenter.onError(msg);
                    }

                    protected void showJourneys(ArrayList<JourneyDto> dtos) {
                        presenter.onJourneysLoaded(dtos);
                    }
                });
    }
}
