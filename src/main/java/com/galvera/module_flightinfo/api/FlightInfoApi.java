/*
 * Declares the flight module's HTTP endpoints as a Retrofit service interface. Retrofit builds the
 * implementation, puts each @Path argument into the relative URL, appends each @Query argument to
 * the query string and converts the response body to the declared type. Every method returns an
 * RxJava Observable, so no request is sent until a caller subscribes, and each subscription sends
 * its own request. The calls share no state, and every relative path resolves against the base URL
 * of the Retrofit instance that created the service. Several methods send the same request as
 * another and differ at most in the declared response type.
 */
package com.galvera.module_flightinfo.api;

import com.galvera.libbase.base.BaseHttpResponseJson;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.bean.ConfigCodeResultDto;
import com.galvera.libdb.dto.AirportItemPojo;
import com.galvera.libdb.dto.FunctionLAppEntity;
import com.galvera.module_flightinfo.flightquery.bean.dto.ArticalUrlDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.BannerData;
import com.galvera.module_flightinfo.flightquery.bean.dto.DelayEvaluatePutDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.DelayItemDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.DelayTransitDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.FlightDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyCountDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyManageSuccessResultDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.SpecialDetailDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.SpecialEvaluatePutDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.TransitDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.TransitEvaluatePutDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.TravelDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.WeatherDto;
import com.galvera.module_flightinfo.flightquery.bean.entity.InterestedFlight;
import com.galvera.module_flightinfo.mytrip.bean.JouneysCountBean;
import com.galvera.module_flightinfo.mytrip.bean.TripMsgConfigureBean;
import com.galvera.module_flightinfo.mytrip.bean.dto.AntiepidemicDto;
import com.galvera.module_flightinfo.mytrip.bean.dto.CheckDto;
import com.galvera.module_flightinfo.mytrip.bean.dto.CurrencyDto;
import com.galvera.module_flightinfo.mytrip.bean.dto.CustomsDto;
import com.galvera.module_flightinfo.mytrip.bean.dto.DefenceDto;
import com.galvera.module_flightinfo.mytrip.bean.dto.NoticeMsgDto;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * GET, POST and DELETE methods on the journey/{...} template reach the same server routes. Only
 * the verb, the path value, any query parameters and the type the body is converted to tell them
 * apart.
 */
public interface FlightInfoApi {

    /**
     * All five values go in the query string, so a call with cities X and Y, page 1 and pageSize
     * 20 requests
     * flight/flights/airLineAndDate?takeOffCityCode=X&landCityCode=Y&date=...&page=1&pageSize=20.
     */
    @GET("flight/flights/airLineAndDate")
    Observable<ArrayList<FlightDto>> findByAirLineAndTakeOffTime(@Query("takeOffCityCode") String takeOffCityCode, @Query("landCityCode") String landCityCode,
                                                                 @Query("date") String date,@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Has the same filters as findByAirLineAndTakeOffTime but uses a different path and adds
     * userId as a sixth query parameter.
     */
    @GET("flight/flights/air-line-date/user")
    Observable<ArrayList<FlightDto>> findByAirLineAndTakeOffTime2(@Query("takeOffCityCode") String takeOffCityCode, @Query("landCityCode") String landCityCode,
                                                                 @Query("date") String date,@Query("page") int page, @Query("pageSize") int pageSize,@Query("userId") long userId);

    /**
     * 获得banner图内容
     * @return
     */
    @GET("configure/rotationChart/queryRotationChart")
    Observable<ArrayList<BannerData>> getBannerData();

    /**
     * No paging parameters are sent, so whatever list the server returns for that date and flight
     * code is emitted as one ArrayList.
     */
    @GET("flight/flights/flightCodeAndDate")
    Observable<ArrayList<FlightDto>> findByIdAndTakeOffTime(@Query("date") String date, @Query("flightCode") String flightCode);

    /**
     * The paging parameter here is named pageNo, not page as in the route search, and all three
     * numeric values are sent as longs.
     */
    @GET("flight/flights/flight-code-date/user")
    Observable<ArrayList<FlightDto>> findByIdAndTakeOffTime2(@Query("date") String date, @Query("flightCode") String flightCode,@Query("userId") long userId,
                                                             @Query("pageNo") long pageNo, @Query("pageSize") long pageSize);

    /**
     * The POST carries no body; all three identifiers travel as String path segments, and the
     * response is converted to a single InterestedFlight.
     */
    @POST("flight/interest/{userId}/{flightId}/{userType}")
    Observable<InterestedFlight> saveInterestedFlight(@Path("userId") String userId, @Path("flightId") String flightId, @Path("userType") String userType);

    /**
     * Removes a followed flight, identified by the same userId and flightId segments that
     * saveInterestedFlight uses.
     */
    @DELETE("flight/interest/{userId}/{flightId}")
    Observable<BaseHttpResponseJson> deleteByFlightId(@Path("userId") String userId, @Path("flightId") String flightId);

    /**
     * The long userId is written into the path as its decimal text, so 15 requests
     * flight/interest/15.
     */
    @GET("flight/interest/{userId}")
    Observable<ArrayList<InterestedFlight>> findByUserId(@Path("userId") long userId);

    /**
     * Returns journey statistics converted into a JouneysCountBean rather than a DTO.
     */
    @GET("journey/stat/{userId}")
    Observable<JouneysCountBean> statJourneys(@Path("userId") long userId);

    @DELETE("journey/{id}")
    Observable<BaseHttpResponseJson> deleteJourney(@Path("id") Long id);

    /**
     * Sends the same DELETE as deleteJourney; only the converted response type, BaseResult,
     * differs.
     */
    @DELETE("journey/{id}")
    Observable<BaseResult> deleteJourney2(@Path("id") Long id);

    /**
     * Returns the raw ResponseBody without conversion, so the subscriber must read and close it to
     * release the connection.
     */
    @GET("journey/current/{userId}")
    Observable<ResponseBody> getCurrentJourneys(@Path("userId") Long userId);

    /**
     * Identical request to getCurrentJourneys, also returning the unconverted body.
     */
    @GET("journey/current/{userId}")
    Observable<ResponseBody> getCurrentJourneys2(@Path("userId") Long userId);


    /**
     * Paging goes in the path rather than the query string: userId 7, page 1 and pageSize 10
     * produce journey/future/7/1/10.
     */
    @GET("journey/future/{userId}/{page}/{pageSize}")
    Observable<ArrayList<JourneyDto>> getFutureJourneys2(@Path("userId") Long userId,
                                                         @Path("page") int page, @Path("pageSize") int pageSize);

    /**
     * Builds the same journey/history/{userId}/{page}/{pageSize} request as getFutureJourneys2
     * builds for the future list.
     */
    @GET("journey/history/{userId}/{page}/{pageSize}")
    Observable<ArrayList<JourneyDto>> getHistoryJourneys(@Path("userId") Long userId,
                                                         @Path("page") int page, @Path("pageSize") int pageSize);

    /**
     * Identical in path, parameters and return type to getHistoryJourneys.
     */
    @GET("journey/history/{userId}/{page}/{pageSize}")
    Observable<ArrayList<JourneyDto>> getHistoryJourneys2(@Path("userId") Long userId,
                                                         @Path("page") int page, @Path("pageSize") int pageSize);

    /**
     * Returns only the journey totals, as a JourneyCountDto, not the journeys themselves.
     */
    @GET("journey/count/{userId}")
    Observable<JourneyCountDto> getCount(@Path("userId") Long userId);

    /**
     * Takes userId as a String where the neighbouring journey calls take a Long; the response is a
     * single JourneyDto.
     */
    @GET("journey/latest/future/{userId}")
    Observable<JourneyDto> getLatestFutureJourneys(@Path("userId") String userId);

    /**
     * Same path shape as the future and history lists, but without a category segment: uid 3, page
     * 2 and pageSize 10 produce journey/3/2/10.
     */
    @GET("journey/{uid}/{page}/{pageSize}")
    Observable<ArrayList<JourneyDto>> getJourenys(@Path("uid") Long uid, @Path("page") int page, @Path("pageSize") int pageSize);

    /**
     * Uses the one-segment journey/{...} GET template, as careJourney and getJourney do, but here
     * the response is read as a list.
     */
    @GET("journey/{userId}")
    Observable<ArrayList<JourneyDto>> getJourenys2(@Path("userId") Long userId);

    /**
     * Despite being a GET, this sends isCare as a query flag, so id 42 with true requests
     * journey/42?isCare=true and expects one JourneyDto back.
     */
    @GET("journey/{id}")
    Observable<JourneyDto> careJourney(@Path("id") Long id, @Query("isCare") boolean isCare);

    @Headers({"Content-Type: application/json;charset=UTF-8", "Accept: application/json"})
    @POST("journey/")
    Observable<JourneyDto> addJourney(@Query("flightId") String flightId, @Query("userId") Long userId);

    /**
     * 触发旅程生命周期到达机场阶段
     * @param userId
     * @return
     */
    @GET("journey/trigger-arrive-airport-event/{userId}")
    Observable<BaseResult> addArriveAirportEvent(@Path("userId") String userId);

    /**
     * Posts to the same journey/ route as addJourney, adds a followerType query value and omits
     * the fixed headers, converting the reply to JourneyManageSuccessResultDto.
     */
    @POST("journey/")
    Observable<JourneyManageSuccessResultDto> addJourney2(@Query("flightId") String flightId,@Query("userId") Long userId,
                                                          @Query("followerType") int followerType);

    /**
     * The boolean is written into the path as its text, so userId 5, journeyId 9 and true produce
     * journey/execute/5/9/true.
     */
    @POST("journey/execute/{userId}/{JourneyId}/{isExecuting}")
    Observable<JourneyManageSuccessResultDto> executeJourney(@Path("userId") long userId,@Path("JourneyId") long journeyId,@Path("isExecuting") boolean isExecuting
    );


    /**
     * Shares the journey/{...} GET template with careJourney and getJourenys2, but takes the id as
     * a String and sends no query.
     */
    @GET("journey/{fid}")
    Observable<JourneyDto> getJourney(@Path("fid") String fid);

    /**
     * This POST has no body; the target user is carried only in the path.
     */
    @POST("journey/journey-notice-message/read-all-message/{userId}")
    Observable<BaseResult> setReadAllMsg(@Path("userId") String userId);

    //设置旅程消息页面右上角消息未读数
    @POST("journey/journey-notice-message/read-all-message/{userId}/{flightId}")
    Observable<BaseResult> setReadAllMsgWithFlightId(@Path("userId") String userId, @Path("flightId") String flightId);

    //航旅消息列表
    @GET("journey/journey-notice-message/{userId}/{flightId}/{page}/{pageSize}")
    Observable<ArrayList<NoticeMsgDto>> getJoureneyNoticeMsg(@Path("userId") Long userId, @Path("flightId") String flightId,
                                                             @Path("page") int page, @Path("pageSize") int pageSize);

    /**
     * 根据flightId获取未读数
     * @param userId
     * @param flightId
     * @return
     */
    @GET("journey/journey-notice-message/count-unread/{userId}/{flightId}")
    Observable<Integer> getJourneyCount(
            @Path("userId") Long userId,
            @Path("flightId") String flightId);

    /**
     * Takes no parameters and converts the reply into a TripMsgConfigureBean.
     */
    @GET("configure/travel/msg")
    Observable<TripMsgConfigureBean> getMsgFunctionList();

    //航班状态评价提交 评价主服务
    @Headers("Accept: application/json")
    @PUT("emergency/flight-message/passenger-evaluation")
    Observable<ResponseBody> putEvaluate(@Body DelayEvaluatePutDto delayEvaluatePutDto);

    /**
     * 点击评论提交评论内容
     * @param journeyId
     * @param comment
     * @param rate
     * @param userId
     * @return
     */
    @POST("journey/comment/{journeyId}")
    Observable<BaseResult> setComment(@Path("journeyId") long journeyId,
                                      @Query("comment") String comment, @Query("rate") String rate, @Query("userId") long userId);

    /**
     * The fid is a boxed Long in the path, so passing null fails when the request is built, as it
     * does in the other per-flight detail calls below.
     */
    @GET("journey/antiepidemic/{fid}")
    Observable<AntiepidemicDto> getAntiepidemicInfo(@Path("fid") Long fid);

    /**
     * Same single-fid path pattern as getAntiepidemicInfo, converted to CheckDto.
     */
    @GET("journey/check/{fid}")
    Observable<CheckDto> getCheckInfo(@Path("fid") Long fid);

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null destination sends
     * journey/currency with no query string.
     */
    @GET("journey/currency")
    Observable<CurrencyDto> getCurrencyInfo(@Query("destination") String destination);

    /**
     * Same single-fid path pattern as getAntiepidemicInfo, converted to CustomsDto.
     */
    @GET("journey/customs/{fid}")
    Observable<CustomsDto> getCustomsInfo(@Path("fid") Long fid);

    /**
     * Same single-fid path pattern as getAntiepidemicInfo, converted to DefenceDto.
     */
    @GET("journey/defence/{fid}")
    Observable<DefenceDto> getDefenceInfo(@Path("fid") Long fid);

    /**
     * Both endpoints of the trip are sent as query values, unlike the fid-based detail calls
     * above.
     */
    @GET("journey/otherInfo")
    Observable<TravelDto> getTravelInfo(@Query("departure") String departure, @Query("destination") String destination);

    /**
     * Only the destination is sent, so the result does not depend on a flight or journey id.
     */
    @GET("journey/weather")
    Observable<WeatherDto> getWeatherInfo(@Query("destination") String destination);


    //航班延误
    @GET("emergency/flight-message/mobile-serve/dispatch-details")
    Observable<List<DelayItemDto>> getDelayItem(@Query("bizKey") String bizKey, @Query("passengerIdNumber") String passengerIdNumber, @Query("passengerName") String passengerName);

    /**
     * 查询航班详情数据
     * @param flightId
     * @param userId
     * @return
     */
    @GET("flight/flight/{flightId}/user/{userId}")
    Observable<FlightDto> getFlightById(@Path("flightId") String flightId, @Path("userId") long userId);

    //中转接送机需求
    @GET("transit/mobile/passenger/services")
    Observable<List<TransitDto>> getTransitList(@Query("idNumber") String idNumber, @Query("name") String name, @Query("flightId") String flightId);

    //中转事件 协同中转事件
    @GET("emergency/abnormal-index/endorse-messages/biz-key")
    Observable<List<DelayTransitDto>> getTransitList(@Query("bizKey") String bizKey);

    //中转需求评价提交
    @Headers("Accept: application/json")
    @PUT("transit/mobile/passenger/evaluation")
    Observable<ResponseBody> putTransitEvaluate(@Body TransitEvaluatePutDto transitEvaluatePutDto);

    //协同中转 列表接口
    @GET("special/mobile/flight-passenger")
    Observable<List<SpecialDetailDto>> getSpecialList(@Query("bizKey") String bizKey, @Query("idNumber") String idNumber, @Query("name") String name);

    //协同中转评价提交
    @Headers("Accept: application/json")
    @PUT("special/mobile/")
    Observable<ResponseBody> putSpeEvaluate(@Body SpecialEvaluatePutDto specialEvaluatePutDto);

    /*
   * 获取应用标签
   * */
    @GET("lapp_order/list")
    Observable<BaseResult2<ArrayList<FunctionLAppEntity>>> getAllAppList();

    /*   城市服务根据文章code获取url
     * */
    @GET("travel/queryservice/article/url")
    Observable<BaseResult2<ArticalUrlDto>> getArticalUrl(@Query("articleCode") String articleCode);

    /*
     *机场配置信息 ，配置标签等需要
     */
    @GET("city/cities")
    Observable<ArrayList<AirportItemPojo>> getAirportCache();


    //根据 code获取配置信息
    @GET("config_dict/item/{code}")
    Observable<ArrayList<ConfigCodeResultDto>> getConfigInfo(@Path("code") String code);
}
