/*
 * Declares the Retrofit endpoints for flights, journeys, notice messages, service evaluations,
 * cities and configuration. Each method returns an RxJava Observable of the converted response.
 * @Path values are filled into the relative URL, @Query values become query parameters, and @Body
 * objects are serialized by the configured converter. No URL starts with a slash, so each one is
 * resolved under the base URL's path. Several flight lookups share a URL in both a DTO version and
 * a String version, and some calls return ResponseBody or a BaseResult wrapper, so the form of the
 * body differs per method. Retrofit rejects a null @Path value and omits a null @Query value.
 */
package com.galvera.module_flightinfo.api;

import io.reactivex.Observable;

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
import com.galvera.module_flightinfo.mytrip.bean.JouneysCountBean;
import com.galvera.module_flightinfo.mytrip.bean.TripMsgConfigureBean;
import com.galvera.module_flightinfo.mytrip.bean.dto.NoticeMsgDto;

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
 * <p>
 * 航班
 * </p>
 *
 */
public interface FlightService {

    /**
     * 获取广告栏数据
     */
    @GET("configure/rotationChart/queryRotationChart")
    Observable<ArrayList<BannerData>> getBannerList();

    /**
     * 请求旅程数
     */
    @GET("journey/stat/{userId}")
    Observable<JouneysCountBean> getJourneyStat(@Path("userId") long userId);

    /**
     *接机送机完成状态
     */
    @POST("journey/execute/{userId}/{JourneyId}/{isExecuting}")
    Observable<JourneyManageSuccessResultDto> executeJourney(@Path("userId") long userId,
                                                          @Path("JourneyId") long journeyId,
                                                          @Path("isExecuting") boolean isExecuting);

    /**
     * 旅程评价
     */
    @POST("journey/comment/{journeyId}")
    Observable<BaseResult> commentJourney( @Path("journeyId") long journeyId,
                                            @Query("comment")   String comment,
                                            @Query("rate")      String rate,
                                            @Query("userId")    long userId);

    /**
     * 延误旅客评价
     */
    @Headers({"Accept: application/json"})
    @PUT("emergency/flight-message/passenger-evaluation")
    Observable<ResponseBody> putDelayEvaluate(@Body DelayEvaluatePutDto delayEvaluatePutDto);

    /**
     * 特殊服务评价
     */
    @Headers({"Accept: application/json"})
    @PUT("special/mobile/")
    Observable<ResponseBody> putSpecialEvaluate(@Body SpecialEvaluatePutDto specialEvaluate);

    /**
     * 中转服务乘机人评价
     */
    @Headers({"Accept: application/json"})
    @PUT("transit/mobile/passenger/evaluation")
    Observable<ResponseBody> putTransitEvaluate(@Body TransitEvaluatePutDto transitEvaluatePutDto);

    /**
     * 删除旅程
     */
    @DELETE("journey/{id}")
    Observable<BaseResult> deleteJourney(@Path("id") Long id);

    /**
     * 获取旅程列表
     * @param id 用户id
     * @param page 当前页
     * @param pageSize 每页数量
     */
    @GET("journey/future/{userId}/{page}/{pageSize}")
    Observable<ArrayList<JourneyDto>> getFutureJourneys(@Path("userId") Long id, @Path("page") int page, @Path("pageSize") int pageSize);

    /**
     * 获取通告未读数量
     */
    @GET("journey/journey-notice-message/count-unread/{userId}/{flightId}")
    Observable<Integer> getUnreadNoticeCount(@Path("userId") Long userId,
                                          @Path("flightId") String flightId);

    /**
     * 获取通告数据
     */
    @GET("journey/journey-notice-message/{userId}/{flightId}/{page}/{pageSize}")
    Observable<ArrayList<NoticeMsgDto>> getNoticeMessages(@Path("userId") Long userId,
                                                       @Path("flightId") String flightId,
                                                       @Path("page") int page,
                                                       @Path("pageSize") int pageSize);

    /**
     * 通过code查询字典项数据
     */
    @GET("config_dict/item/{code}")
    Observable<ArrayList<ConfigCodeResultDto>> getConfigDictItems(@Path("code") String code);

    /**
     * 通过航班id获取航班信息
     */
    @GET("flight/flight/{flightId}/user/{userId}")
    Observable<FlightDto> getFlight(@Path("flightId") String flightId,
                                 @Path("userId") long userId);

    /**
     * 添加航班旅程
     */
    @POST("journey/")
    Observable<JourneyManageSuccessResultDto> addJourney( @Query("flightId") String flightId,
                                                       @Query("userId") Long userId,
                                                       @Query("followerType") int followerType);

    /**
     * 标记全部已读
     */
    @POST("journey/journey-notice-message/read-all-message/{userId}/{flightId}")
    Observable<BaseResult>  markAllNoticeRead(@Path("userId") String userId,
                                                     @Path("flightId") String flightId);

    /**
     * 统一航班查询
     */
    @GET("flight/flights/flight-code-date/user")
    Observable<ArrayList<FlightDto>> getFlightsByCodeDate(@Query("date") String date,
                                                                          @Query("flightCode") String flightCode,
                                                                          @Query("userId") long userId,
                                                                          @Query("pageNo") long pageNo,
                                                                          @Query("pageSize") long pageSize);

    /**
     * 获取统一航班查询列表返回数据
     */
    @GET("flight/flights/flight-code-date/user")
    Observable<String> getFlightsByCodeDateRaw(@Query("date") String date,
                                             @Query("flightCode") String flightCode,
                                             @Query("userId") long userId,
                                             @Query("pageNo") long pageNo,
                                             @Query("pageSize") long pageSize);


    /**
     * 延误-梳理的保障信息
     */
    @GET("emergency/flight-message/mobile-serve/dispatch-details")
    Observable<List<DelayItemDto>> getDispatchDetails(@Query("bizKey") String bizKey,
                                                   @Query("passengerIdNumber") String passengerIdNumber,
                                                   @Query("passengerName") String passengerName);



    /**
     * 通过航线与日期获取航班信息
     */
    @GET("flight/flights/air-line-date/user")
    Observable<ArrayList<FlightDto>> getFlightsByAirLine(@Query("takeOffCityCode") String takeOffCityCode,
                                                  @Query("landCityCode") String landCityCode,
                                                  @Query("date") String date,
                                                  @Query("page") int page,
                                                  @Query("pageSize") int pageSize,
                                                  @Query("userId") long userId);


    /**
     * 通过航线与日期获取航班信息
     */
    @GET("flight/flights/air-line-date/user")
    Observable<String> getFlightsByAirLineRaw(@Query("takeOffCityCode") String takeOffCityCode,
                                                           @Query("landCityCode") String landCityCode,
                                                           @Query("date") String date,
                                                           @Query("page") int page,
                                                           @Query("pageSize") int pageSize,
                                                           @Query("userId") long userId);

    /**
     * 生活购菜单排序查询
     */
    @GET("lapp_order/list")
    Observable<BaseResult2<ArrayList<FunctionLAppEntity>>> getLappOrders();

    /**
     * 获取正在执行的旅程
     */
    @GET("journey/current/{userId}")
    Observable<ResponseBody> getCurrentJourney(@Path("userId") Long id);

    /**
     * 获取历史旅程
     */
    @GET("journey/history/{userId}/{page}/{pageSize}")
    Observable<ArrayList<JourneyDto>> getHistoryJourneys(@Path("userId") Long id, @Path("page") int page, @Path("pageSize") int pageSize);

    /**
     * 获取最近的未来旅程
     * @param userId 用户id
     */
    @GET("journey/latest/future/{userId}")
    Observable<JourneyDto> getLatestFutureJourney(@Path("userId") String userId);

    /**
     * 航班查询--航班状态
     */
    @GET("flight/flight/{flightId}/user/{userId}")
    Observable<String> getFlightRaw(@Path("flightId") String flightId,
                                 @Path("userId") long userId);

    /**
     * 获取航班中转服务信息
     */
    @GET("transit/mobile/passenger/services")
    Observable<List<TransitDto>> getTransitServices(@Query("idNumber") String idNumber,
                                                 @Query("name") String name,
                                                 @Query("flightId") String flightId);

    /**
     * 获取热门城市以及列表
     */
    @GET("city/cities")
    Observable<ArrayList<AirportItemPojo>> getCities();

    /**
     * 查询旅程数量
     * @param userId 用户id
     */
    @GET("journey/count/{userId}")
    Observable<JourneyCountDto> getJourneyCount(@Path("userId") Long userId);


    /**
     * 查询所有航班状态
     * @param flightId 航名
     * @return FlightDto
     */
    @GET("flight/flight/{flightId}")
    Observable<FlightDto> getFlightById(@Path("flightId") String flightId);

    /**
     * Whatever the Java name flightId suggests, the single argument is sent as the bizKey query
     * parameter, and the body is converted to a list of DelayTransitDto. Unlike getFlightById and
     * getFlightRawById, nothing goes into the path, so the URL stays fixed and only the query
     * string varies. Retrofit skips a null query value, and the request then goes out with no
     * bizKey at all.
     */
    @GET("emergency/abnormal-index/endorse-messages/biz-key")
    Observable<List<DelayTransitDto>> getTransitEndorse(@Query("bizKey") String flightId);

    /**
     * 查询所有航班状态
     * @param flightId 航名
     */
    @GET("flight/flight/{flightId}")
    Observable<String> getFlightRawById(@Path("flightId") String flightId);


    /**
     * Fetches the special-service records for one passenger, keyed by the bizKey, idNumber and
     * name query parameters, and converts the body to a list of SpecialDetailDto. The identity
     * pair uses the same query names as getTransitServices (idNumber and name), whereas
     * getDispatchDetails calls them passengerIdNumber and passengerName.
     */
    @GET("special/mobile/flight-passenger")
    Observable<List<SpecialDetailDto>> getSpecialPassengers(@Query("bizKey") String bizKey,
                                                         @Query("idNumber") String idNumber,
                                                         @Query("name") String name);
    /**
     * 获取出行提醒配置信息
     */
    @GET("configure/travel/msg")
    Observable<TripMsgConfigureBean> getTravelMsgConfig();

    /**
     * Looks up an article URL by the articleCode query parameter. Most methods here map the body
     * straight to a DTO, but this one reads it as a BaseResult2 envelope around ArticalUrlDto, the
     * same wrapper getLappOrders uses. The caller therefore unwraps the DTO from the envelope
     * instead of receiving it directly.
     */
    @GET("travel/queryservice/article/url")
    Observable<BaseResult2<ArticalUrlDto>> getArticleUrl(@Query("articleCode") String articleCode);



}
