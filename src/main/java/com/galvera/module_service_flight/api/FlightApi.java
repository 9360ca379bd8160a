package com.galvera.module_service_flight.api;

import com.galvera.module_service_flight.bean.ApplyDto;
import com.galvera.module_service_flight.bean.ApplyGuideDto;
import com.galvera.module_service_flight.bean.ApplyPickDto;
import com.galvera.module_service_flight.bean.ApplyRequestDto;
import com.galvera.module_service_flight.bean.ApplyTaskDto;
import com.galvera.module_service_flight.bean.BusLocationDto;
import com.galvera.module_service_flight.bean.EndorsementDto;
import com.galvera.module_service_flight.bean.FlightCityDto;
import com.galvera.module_service_flight.bean.FlightDto;
import com.galvera.module_service_flight.bean.FlightListDto;
import com.galvera.module_service_flight.bean.FoodCompanyDto;
import com.galvera.module_service_flight.bean.FoodTypeDto;
import com.galvera.module_service_flight.bean.GuidePersonDto;
import com.galvera.module_service_flight.bean.HotelTypeDto;
import com.galvera.module_service_flight.bean.PassengersDetailDto;
import com.galvera.module_service_flight.bean.SpecialApplyDto;
import com.galvera.module_service_flight.bean.SpecialApplyListDto;
import com.galvera.module_service_flight.bean.SpecialTypeDto;
import com.galvera.module_service_flight.bean.SpecialTypePlanTimeDto;
import com.galvera.module_service_flight.bean.TransitDto;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 运行相关接口
 */
public interface FlightApi {

    /**
     * 查询航班详情
     * @param id
     * @return
     */
    @GET("comprehensive/flight/mobile/{flightId}")
    Observable<FlightDto> getFlightDetail(@Path("flightId") Integer id);


    /**
     * 获取航班列表
     * @param page
     * @param size
     * @return
     */
    @GET("comprehensive/flight/mobile/dyn")
    Observable<FlightListDto> getFlightList(@Query("page") int page, @Query("size") int size, @QueryMap Map<String,Object> map);

    /**
     * 根据条件获取航班列表
     * @param page
     * @param size
     * @return
     */
    @GET("comprehensive/flight/mobile")
    Observable<FlightListDto> getFlightSearchList(@Query("page") int page, @Query("size") int size,@QueryMap Map<String,Object> map);

    /**
     * 特殊保障发送调度
     * @param request
     * @return
     */
    @Headers("Accept: application/json")
    @PUT("special/operating/send")
    Observable<ResponseBody> applySpecial(@Body SpecialApplyDto request);

    /**
     * 活动类别记录表
     * @param categoryCode
     * @return
     */
    @GET("special/query-list/dispatch-category")
    Observable<List<SpecialTypeDto>> getSpecialTypeList(@Query("flightId") String flightId,@Query("categoryCode") String categoryCode);

    /**
     * 获取保障申请的计划时间
     * @param flightId
     * @param dispatchCode
     * @return
     */
    @GET("comprehensive/dispatch-time-default/flight-dispatch-code")
    Observable<SpecialTypePlanTimeDto> getSpecialTypePlanTIme(@Query("flightId") String flightId, @Query("dispatchCode") String dispatchCode);

    /**
     * 获取城市数据
     * @return
     */
    @GET("comprehensive/query-list/city")
    Observable<List<FlightCityDto>> getCityList(@Query("regionCode") String regionCode);

    /**
     * 获取特殊保障派送列表
     * @return
     */
    @GET("special/operating/dispatch-select")
    Observable<List<SpecialApplyListDto>> getSpecialList(@Query("flightId") String flightId,@Query("categoryCode") String categoryCode);

    /**
     * 获取联程引导旅客详情
     * @param id
     * @return
     */
    @GET("transit/mobile/task/guide")
    Observable<PassengersDetailDto> getGuideDetail(@Query("dispatchId") Integer id);

    /**
     * 获取送餐企业
     * @param serviceType
     * @return
     */
    @GET("emergency/serve-configure/dict-type")
    Observable<List<FoodCompanyDto>> getCompany(@Query("type") String serviceType);


    /**
     * 获取车辆位置枚举（机坪，货仓）
     * @param serviceType
     * @return
     */
    @GET("emergency/serve-configure/dict-type")
    Observable<List<BusLocationDto>> getBusLocation(@Query("type") String serviceType);

    /**
     * 是否可以保障某航班
     * @param flightId,staffCode
     * @return
     */
    @GET("emergency/abnormal-index/is-abnormal")
    Observable<Boolean> isAbnormal(@Query("flightId") int flightId, @Query("staffCode") String staffCode);


    /**
     * 申请联程保障
     * @param request
     * @return
     */
    @Headers("Accept: application/json")
    @POST("transit/mobile/dispatch/apply")
    Observable<ResponseBody> applyTransitTask(@Body ApplyPickDto request);

    /**
     * 获取联程任务列表
     * @return
     */
    @GET("transit/mobile/flight/task")
    Observable<TransitDto> getTransitTaskListByBizkey(@Query("bizKey") String bizKey);

    /**
     * 获取在线派送列表
     * @return
     */
    @GET("emergency/flight-message/message/dispatch-all")
    Observable<List<ApplyDto>> getApplyList(@Query("bizKey") String bizKey);

    /**
     * 获取改签记录列表
     * @return
     */
    @GET("emergency/abnormal-index/endorse-messages/biz-key")
    Observable<List<EndorsementDto>> getEndorsementList(@Query("bizKey") String bizKey);

    /**
     * 获取可指派的引导人员列表
     * @param dispatchId
     * @return
     */
    @GET("transit/mobile/task/guide/assign")
    Observable<List<GuidePersonDto>> getGuidePersonList(@Query("dispatchId") Integer  dispatchId);

    /**
     * 联程保障指派保障人员
     * @param request
     * @return
     */
    @Headers("Accept: application/json")
    @PATCH("transit/mobile/task/guide/assign")
    Observable<ResponseBody> commitGuide(@Body ApplyGuideDto request);

    /**
     * 获取配餐类型
     * @return
     */
    @GET("emergency/abnormal-index/dispatch/info-modify/food-types")
    Observable<List<FoodTypeDto>> getFoodType();

    /**
     * 获取酒店列表
     * @return
     */
    @GET("emergency/hotel-manager/")
    Observable<List<HotelTypeDto>> getHotel();

    /**
     * 修改派送任务信息
     * @param request
     * @return
     */
    @Headers("Accept: application/json")
    @PUT("emergency/abnormal-index/dispatch/info-modify")
    Observable<ResponseBody> applyFood(@Body ApplyRequestDto request);

    /**
     * 申请保障任务
     * @param request
     * @return
     */
    @Headers("Accept: application/json")
    @PUT("emergency/abnormal-index/dispatch")
    Observable<ResponseBody> applyTask(@Body ApplyTaskDto request);
}
