/*
 * Gathers what a flight detail screen needs and turns route strings into display text. Four
 * methods call back-end services and report through the presenter, or, for getFlightById, through
 * a listener the caller passes in; getCityName and getTime are pure string helpers that return
 * their result directly. The service-side calls share one base address and send the stored service
 * cookie as headers, while getFlightById goes to a separate flight service with neither. Both
 * helpers strip the home station from the route the same way, so their outputs line up segment by
 * segment.
 */
package com.galvera.module_service_flight.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.module_flightinfo.api.FlightInfoApi;
import com.galvera.module_service_flight.api.FlightApi;
import com.galvera.module_service_flight.bean.EndorsementDto;
import com.galvera.module_service_flight.bean.FlightDto;
import com.galvera.module_service_flight.contract.FlightDetailContract;
import com.galvera.module_service_flight.presenter.FlightDetailPresenter;

import java.util.List;

public class FlightDetailModel implements FlightDetailContract.Model {
    private FlightDetailPresenter presenter;

    public  FlightDetailModel(FlightDetailPresenter presenter){
        this.presenter = presenter;
    }
    @Override
    public void getFlightDetial(Integer flightId) {
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(),"Apses_service", "service_cookie"))
                .baseUrl("http://isp.example:8000/isp/")
                .createSApi(FlightApi.class)
                .getFlightDetail(flightId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<FlightDto>() {
                    @Override
                    protected void onError(String s) {
                        presenter.getFlightDetialError();
                    }

                    @Override
                    protected void onSuccess(FlightDto flightDto) {
                        // A successful response with no body is treated as a failure, so
                        // getFlightDetialSuccess never receives null.
                        if (flightDto==null){
                            presenter.getFlightDetialError();
                            return;
                        }
                        presenter.getFlightDetialSuccess(flightDto);
                    }
                });
    }

    @Override
    public void getEndorsementList(String bizKey) {
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(),"Apses_service", "service_cookie"))
                .baseUrl("http://isp.example:8000/isp/")
                .createSApi(FlightApi.class)
                .getEndorsementList(bizKey)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<List<EndorsementDto>>() {
                    // Errors are ignored here; when the request fails the presenter gets no
                    // endorsement callback at all.
                    @Override
                    protected void onError(String s) {

                    }

                    @Override
                    protected void onSuccess(List<EndorsementDto> endorsementDtos) {
                        presenter.getEndorsementListSuccess(endorsementDtos);
                    }
                });
    }

    @Override
    public void getFlightState(Integer flightId, String serviceUserCode) {
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(),"Apses_service", "service_cookie"))
                .baseUrl("http://isp.example:8000/isp/")
                .createSApi(FlightApi.class)
                .isAbnormal(flightId,serviceUserCode)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<Boolean>() {
                    @Override
                    protected void onError(String s) {
                        // A failed check is reported as a successful answer of false, so the
                        // screen treats the flight as not abnormal instead of showing an error.
                        presenter.getFlightStateSuccess(false);
                    }

                    @Override
                    protected void onSuccess(Boolean isAbnormal) {
                        presenter.getFlightStateSuccess(isAbnormal);
                    }
                });
    }

    @Override
    public void getFlightById(Integer flightId, long userId, FlightDetailContract.getFlightByIdListener listener) {
        // This request skips saveCookie and addHeaders and uses the flight-info module's API, so
        // it carries no service cookie.
        RxHttpUtils.getSInstance()
                .baseUrl("http://flight.example:5555/flight-service/")
                .createSApi(FlightInfoApi.class)
                .getFlightById(String.valueOf(flightId), userId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<com.galvera.module_flightinfo.flightquery.bean.dto.FlightDto>() {
                    @Override
                    protected void onError(String s) {
                        listener.getFlightByIdError(s);
                    }

                    @Override
                    protected void onSuccess(com.galvera.module_flightinfo.flightquery.bean.dto.FlightDto flightDto) {

                        listener.getFlightByIdSuccess(flightDto);
                    }
                });
    }

    /**
     * Pairs each route city with its code: arrival flights drop the trailing home station,
     * departures the leading one. Example: an arrival with route "A-B-青岛" and codes "AAA-BBB-TAO"
     * becomes "A-B" and "AAA-BBB", giving "AAAA / BBBB". If either argument is null the result is
     * an empty string.
     */
    @Override
    public String getCityName(String route, String airportIata, boolean isArrFlight) {
        //到达航班去掉结尾的本站，出发航班去掉开头的本站，剩下的城市与三字码逐段拼接
        if (isArrFlight){
            if (route!=null && route.endsWith("-青岛")){
                // replace removes every occurrence of the marker, not only the trailing one that
                // endsWith checked.
                route = route.replace("-青岛","");
            }
            if (airportIata!=null&& airportIata.endsWith("-TAO")){
                airportIata = airportIata.replace("-TAO","");
            }
        }else {
            if (route!=null && route.startsWith("青岛-")){
                route = route.replace("青岛-","");
            }
            if (airportIata!=null&& airportIata.startsWith("TAO-")){
                airportIata = airportIata.replace("TAO-","");
            }
        }
        String result = "";
        if (route!=null&&airportIata!=null){
            // split without a limit drops trailing empty segments, so the city and code arrays can
            // differ in length.
            String [] cityArray = route.split("-");

            String [] start_cityName = airportIata.split("-");

            StringBuilder cityStringBuilder = new StringBuilder();

            for (int i = 0;i<cityArray.length;i++){
                // When there are fewer codes than cities, the missing code is an empty string and
                // the city is shown bare.
                String code = i<start_cityName.length?start_cityName[i]:"";
                if(i==0){
                    cityStringBuilder.append(code).append(cityArray[i]);
                }else {
                    cityStringBuilder.append(" / ").append(code).append(cityArray[i]);
                }
            }
            result = cityStringBuilder.toString();

        }
        return result;
    }

    /**
     * Picks one time per route city from timeAll, which holds two dash-separated entries per city
     * in "yyyyMMddHHmm" form and is not stripped of the home station. Arrival flights read the
     * first entry of each pair, departures the second.
     */
    @Override
    public String getTime(String route, String timeAll, boolean isArrFlight) {

        if (isArrFlight){
            if (route!=null && route.endsWith("-青岛")){
                route = route.replace("-青岛","");
            }
        }else {
            if (route!=null && route.startsWith("青岛-")){
                route = route.replace("青岛-","");
            }
        }
        String result = "";
        if (route!=null&&timeAll!=null){
            // The -1 limit keeps empty segments so blank times still hold their slot; without it
            // the length check below would fail whenever the last time is blank.
            String [] cityArray = route.split("-", -1);

            String [] planArray = timeAll.split("-", -1);
            StringBuilder stringBuilder = new StringBuilder();

            // Example: a departure with route "青岛-A-B" leaves two cities, so timeAll needs exactly
            // four segments; any other count yields the "时间错误" text instead of times.
            if(cityArray.length*2 != planArray.length){
                stringBuilder.append("时间错误");
            }else {
                for (int i = 0;i<cityArray.length;i++){
                    String planTime;
                    // With two cities, arrivals read indices 0 and 2, departures 1 and 3.
                    int index = isArrFlight?2*i:2*i+1;
                    if (StringUtils.isEmpty(planArray[index])){
                        // An empty entry is shown as "--:--" instead of being parsed.
                        planTime = "--:--";
                    }else {
                        planTime = DateTimeUtils.getStringDateTime("HH:mm",DateTimeUtils.stringToDate(planArray[index],"yyyyMMddHHmm"));

                    }
                    if(i==0){
                        stringBuilder.append(planTime);
                    }else {
                        stringBuilder.append(" / ").append(planTime);
                    }
                }
            }
            result = stringBuilder.toString();
        }
        return result;
    }
}
