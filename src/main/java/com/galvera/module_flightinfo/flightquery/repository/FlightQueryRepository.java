/*
 * Fetches flight lists and single flights from the flight gateway and reports them to a
 * FlightListPresenter through showFlights, showFlight or showLoadFail. queryFlights picks a
 * flight-code or a route endpoint from the byCity flag; queryFlightDetail picks a code-and-time
 * endpoint when logged in and a code-only one otherwise. In each case BaseApplication.SAFETY picks
 * between a raw variant, whose string body is inflated with DeflateUtils and parsed with Gson
 * here, and a variant whose observer delivers typed objects. The class holds no state; each call
 * starts its own request and reports asynchronously.
 */
package com.galvera.module_flightinfo.flightquery.repository;

import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.StringObserver;
import com.galvera.libbase.base.BaseApplication;
import com.galvera.libbase.base.LoginStateTool;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.common.DeflateUtils;
import com.galvera.libutils.common.GsonUtils;
import com.galvera.libutils.common.JsonUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_flightinfo.api.FlightService;
import com.galvera.module_flightinfo.flightquery.bean.dto.FlightDto;
import com.galvera.module_flightinfo.flightquery.presenter.FlightListPresenter;

import java.util.ArrayList;
import java.util.Map;

/**
 * 航班列表存储实现类
 */
public class FlightQueryRepository {

    /**
     * Values in params are cast on read: byCity must be a Boolean, userId a Long, and pageNo and
     * pageSize Integers, or unboxing throws NullPointerException or ClassCastException before any
     * request starts. For example, putting pageNo as 1L fails the (int) cast. Text values such as
     * date, flightCode, takeOffCity and landCity go through String.valueOf, so a missing one is
     * sent as the text "null".
     */
    public void queryFlights(Map<String, Object> params, FlightListPresenter presenter) {
        boolean byCity = (boolean) params.get("byCity");
        // byCity false queries by date and flight code; true queries by take-off city, landing
        // city and date. Both send userId, pageNo and pageSize, but in different argument orders.
        if (!byCity) {

            // SAFETY selects the raw endpoint, whose body arrives as a compressed string decoded
            // below; the lenient Gson client is used only for these raw calls.
            if (BaseApplication.SAFETY) {
                // Read, write and connect timeouts are each set to 30 for the list calls; the
                // detail calls further down set none.
                RxHttpsUtilsConfig.getSingRxHttpGsonLenient()
                        .readTimeout(30)
                        .writeTimeout(30)
                        .connectTimeout(30)
                        .baseUrl("https://gateway.service.example/api/flight-service/")
                        .createSApi(FlightService.class)
                        .getFlightsByCodeDateRaw(String.valueOf(params.get("date")),
                                String.valueOf(params.get("flightCode")),
                                (long) params.get("userId"),
                                (int) params.get("pageNo"),
                                (int) params.get("pageSize"))
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new StringObserver() {
                            @Override
                            protected void onError(String msg) {
                                // Network and server errors pass their message straight to
                                // showLoadFail.
                                presenter.showLoadFail(msg);
                            }

                            @Override
                            protected void onSuccess(String data) {
                                // An empty body, an empty inflated string, a null parse and any
                                // thrown exception all end in showLoadFail with "航班列表为空", so the
                                // presenter sees them alike; the exception is only printed.
                                try {
                                    if (!StringUtils.isEmpty(data)) {
                                        // DeflateUtils.uncompress turns the string body into JSON
                                        // text; anything it throws is caught below.
                                        String uncompressStr = DeflateUtils.uncompress(data);
                                        if (!StringUtils.isEmpty(uncompressStr)) {
                                            // The inflated text is parsed as an array of FlightDto
                                            // and cast to ArrayList; if the parser returned some
                                            // other List type the cast would throw into the catch.
                                            ArrayList<FlightDto> flightDtos = (ArrayList<FlightDto>) JsonUtils.parseMyJsonArrayWithGson(uncompressStr, FlightDto.class);
                                            // Only null counts as failure; a non-null list, even
                                            // an empty one, goes to showFlights.
                                            if (null != flightDtos) {
                                                presenter.showFlights(flightDtos);
                                            } else {
                                                presenter.showLoadFail("航班列表为空");
                                            }
                                        } else {
                                            presenter.showLoadFail("航班列表为空");
                                        }
                                    } else {
                                        presenter.showLoadFail("航班列表为空");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    presenter.showLoadFail("航班列表为空");
                                }
                            }
                        });
            }
            else
            {
                // Without SAFETY the plain client is used and RxCommonObserver hands back the
                // decoded body, cast to ArrayList with its element type unchecked.
                RxHttpsUtilsConfig.getSingRxHttp()
                    .readTimeout(30)
                                    .writeTimeout(30)
                                    .connectTimeout(30)
                                    .baseUrl("https://gateway.service.example/api/flight-service/")
                                    .createSApi(FlightService.class)
                                    .getFlightsByCodeDate(String.valueOf(params.get("date")),
                                            String.valueOf(params.get("flightCode")),
                                            (long) params.get("userId"),
                                            (int) params.get("pageNo"),
                                            (int) params.get("pageSize"))
                                    .compose(Transformer.switchSchedulers())
                                    .subscribe(new RxCommonObserver() {
                                        @Override
                                        protected void onSuccess(Object data) {
                                            ArrayList<FlightDto> flightDtos = (ArrayList<FlightDto>) data;
                                            handleFlights(flightDtos);
                                        }

                                        @Override
                                        protected void onError(String msg) {
                                            // Errors on the typed path go to showLoadFail
                                            // unchanged, as on the raw path.
                                            presenter.showLoadFail(msg);
                                        }

                                        protected void handleFlights(ArrayList<FlightDto> flightDtos) {
                                            presenter.showFlights(flightDtos);
                                        }
                                    });
            }
        } else {
            // The route query follows the same SAFETY split, sending takeOffCity, landCity, date,
            // pageNo, pageSize and userId in that order.
            if (BaseApplication.SAFETY) {
                RxHttpsUtilsConfig.getSingRxHttpGsonLenient()
                        .readTimeout(30)
                        .writeTimeout(30)
                        .connectTimeout(30)
                        .baseUrl("https://gateway.service.example/api/flight-service/")
                        .createSApi(FlightService.class)
                        .getFlightsByAirLineRaw(String.valueOf(params.get("takeOffCity")),
                                String.valueOf(params.get("landCity")),
                                String.valueOf(params.get("date")),
                                (int) params.get("pageNo"),
                                (int) params.get("pageSize"),
                                (long) params.get("userId"))
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new RxCommonObserver() {
                            // This raw call subscribes with RxCommonObserver instead of
                            // StringObserver, so its Object result is cast to String here, outside
                            // the try in handleFlightsResponse.
                            @Override
                            protected void onSuccess(Object data) {
                                String dataStr = (String) data;
                                handleFlightsResponse(dataStr);
                            }

                            @Override
                            protected void onError(String msg) {
                                presenter.showLoadFail(msg);
                            }

                            // Decodes like the flight-code raw handler: inflate, parse as a
                            // FlightDto array, and report "航班列表为空" for an empty body, empty
                            // inflated text, a null parse or any exception.
                            protected void handleFlightsResponse(String data) {
                                try {
                                    if (!StringUtils.isEmpty(data)) {
                                        String uncompressStr = DeflateUtils.uncompress(data);
                                        if (!StringUtils.isEmpty(uncompressStr)) {
                                            ArrayList<FlightDto> flightDtos = (ArrayList<FlightDto>) JsonUtils.parseMyJsonArrayWithGson(uncompressStr, FlightDto.class);
                                            if (null != flightDtos) {
                                                presenter.showFlights(flightDtos);
                                            } else {
                                                presenter.showLoadFail("航班列表为空");
                                            }
                                        } else {
                                            presenter.showLoadFail("航班列表为空");
                                        }
                                    } else {
                                        presenter.showLoadFail("航班列表为空");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    presenter.showLoadFail("航班列表为空");
                                }
                            }
                        });
            } else {
                // Typed route path: same client and timeouts as the typed flight-code call, with
                // the route arguments.
                RxHttpsUtilsConfig.getSingRxHttp()
                        .readTimeout(30)
                        .writeTimeout(30)
                        .connectTimeout(30)
                        .baseUrl("https://gateway.service.example/api/flight-service/")
                        .createSApi(FlightService.class)
                        .getFlightsByAirLine(String.valueOf(params.get("takeOffCity")),
                                String.valueOf(params.get("landCity")),
                                String.valueOf(params.get("date")),
                                (int) params.get("pageNo"),
                                (int) params.get("pageSize"),
                                (long) params.get("userId"))
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new RxCommonObserver() {
                            @Override
                            protected void onSuccess(Object data) {
                                ArrayList<FlightDto> flightDtos = (ArrayList<FlightDto>) data;
                                handleFlights(flightDtos);
                            }

                            @Override
                            protected void onError(String msg) {
                                presenter.showLoadFail(msg);
                            }

                            protected void handleFlights(ArrayList<FlightDto> flightDtos) {
                                presenter.showFlights(flightDtos);
                            }
                        });
            }
        }
    }

    /**
     * Logged-in users get the flight for code at time; guests get it by code alone, and time is
     * not sent. For example, a guest asking for code "XX123" calls getFlightRawById("XX123") under
     * SAFETY and getFlightById("XX123") otherwise. The login state is read once, when the call
     * starts.
     */
    public void queryFlightDetail(String code, long time, FlightListPresenter presenter) {
        if (LoginStateTool.isLogined()) {
            // SAFETY again selects the raw, compressed endpoint, decoded in
            // handleFlightDetailResponse.
            if (BaseApplication.SAFETY) {
                RxHttpsUtilsConfig.getSingRxHttpGsonLenient()
                        .baseUrl("https://gateway.service.example/api/flight-service/")
                        .createSApi(FlightService.class)
                        .getFlightRaw(code, time)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new RxCommonObserver() {
                            @Override
                            protected void onSuccess(Object data) {
                                // The Object result is cast to String; inflation, parsing and
                                // every fallback happen in handleFlightDetailResponse.
                                String dataStr = (String) data;
                                handleFlightDetailResponse(dataStr);
                            }

                            @Override
                            protected void onError(String msg) {
                                presenter.showLoadFail(msg);
                            }

                            protected void handleFlightDetailResponse(String data) {
                                // An empty body, an empty inflated string or a null parse all
                                // report "航班为空". A failure inside DeflateUtils or Gson
                                // reports "航班为空" as well.
                                try {
                                    if (!StringUtils.isEmpty(data)) {
                                        String uncompressStr = DeflateUtils.uncompress(data);
                                        if (!StringUtils.isEmpty(uncompressStr)) {
                                            // Parsed with GsonUtils as a single FlightDto object,
                                            // not as an array.
                                            FlightDto flightDto = GsonUtils.getObject(uncompressStr, FlightDto.class);
                                            if (null != flightDto) {
                                                presenter.showFlight(flightDto);
                                            } else {
                                                presenter.showLoadFail("航班为空");
                                            }
                                        } else {
                                            presenter.showLoadFail("航班为空");
                                        }
                                    } else {
                                        presenter.showLoadFail("航班为空");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    presenter.showLoadFail("航班为空");
                                }
                            }
                        });
            } else {
                // Typed logged-in path: the result is cast to FlightDto and passed to showFlight
                // without a null check.
                RxHttpsUtilsConfig.getSingRxHttp()
                        .baseUrl("https://gateway.service.example/api/flight-service/")
                        .createSApi(FlightService.class)
                        .getFlight(code, time)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new RxCommonObserver() {
                            @Override
                            protected void onSuccess(Object data) {
                                FlightDto flightDto = (FlightDto) data;
                                handleFlight(flightDto);
                            }

                            @Override
                            protected void onError(String msg) {
                                presenter.showLoadFail(msg);
                            }

                            protected void handleFlight(FlightDto flightDto) {
                                presenter.showFlight(flightDto);
                            }
                        });
            }
        } else {
            // Guests use the code-only endpoints, so time has no effect on this branch.
            if (BaseApplication.SAFETY) {
                RxHttpsUtilsConfig.getSingRxHttpGsonLenient()
                        .baseUrl("https://gateway.service.example/api/flight-service/")
                        .createSApi(FlightService.class)
                        .getFlightRawById(code)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new RxCommonObserver() {
                            @Override
                            protected void onSuccess(Object data) {
                                String dataStr = (String) data;
                                handleFlightDetailResponse(dataStr);
                            }

                            @Override
                            protected void onError(String msg) {
                                presenter.showLoadFail(msg);
                            }

                            // Same inflation, parsing and "航班为空" fallbacks as the logged-in raw
                            // handler.
                            protected void handleFlightDetailResponse(String data) {
                                try {
                                    if (!StringUtils.isEmpty(data)) {
                                        String uncompressStr = DeflateUtils.uncompress(data);
                                        if (!StringUtils.isEmpty(uncompressStr)) {
                                            FlightDto flightDto = GsonUtils.getObject(uncompressStr, FlightDto.class);
                                            if (null != flightDto) {
                                                presenter.showFlight(flightDto);
                                            } else {
                                                presenter.showLoadFail("航班为空");
                                            }
                                        } else {
                                            presenter.showLoadFail("航班为空");
                                        }
                                    } else {
                                        presenter.showLoadFail("航班为空");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    presenter.showLoadFail("航班为空");
                                }
                            }
                        });
            } else {
                // Typed guest path: the result is cast to FlightDto and forwarded to showFlight
                // without a null check.
                RxHttpsUtilsConfig.getSingRxHttp()
                        .baseUrl("https://gateway.service.example/api/flight-service/")
                        .createSApi(FlightService.class)
                        .getFlightById(code)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new RxCommonObserver() {
                            @Override
                            protected void onSuccess(Object data) {
                                FlightDto flightDto = (FlightDto) data;
                                handleFlight(flightDto);
                            }

                            @Override
                            protected void onError(String msg) {
                                presenter.showLoadFail(msg);
                            }

                            protected void handleFlight(FlightDto flightDto) {
                                presenter.showFlight(flightDto);
                            }
                        });
            }
        }

    }
}
