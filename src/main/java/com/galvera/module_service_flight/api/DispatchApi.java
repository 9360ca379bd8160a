package com.galvera.module_service_flight.api;

import io.reactivex.Observable;

import com.galvera.module_service_flight.bean.ApplyDelayListDto;
import com.galvera.module_service_flight.bean.ApplyFoodHotelRequestDto;
import com.galvera.module_service_flight.bean.ApplyFoodPlaceDto;
import com.galvera.module_service_flight.bean.ApplyListDto;
import com.galvera.module_service_flight.bean.ApplyRequestDto;
import com.galvera.module_service_flight.bean.ApplyTaskDto;
import com.galvera.module_service_flight.bean.ApplyTypeDto;
import com.galvera.module_service_flight.bean.EndorsementDto;
import com.galvera.module_service_flight.bean.FlightCityDto;
import com.galvera.module_service_flight.bean.FlightDto;
import com.galvera.module_service_flight.bean.FlightListDto;
import com.galvera.module_service_flight.bean.HotelTypeDto;
import com.galvera.module_service_flight.bean.PassengersDetailDto;
import com.galvera.module_service_flight.bean.SpecialApplyDto;
import com.galvera.module_service_flight.bean.SpecialApplyListDto;
import com.galvera.module_service_flight.bean.SpecialTypeDto;
import com.galvera.module_service_flight.bean.SpecialTypePlanTimeDto;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/*
 * 航班调度commandApi
 */
public interface DispatchApi {
    /**
     * 获取餐食类型
     * @return
     */
    @GET("emergency/abnormal-index/dispatch/info-modify/food-types")
    Observable<List<ApplyTypeDto>> getFoodTypes();

    /**
     * 查询航班列表
     * @param page
     * @param size
     * @param param
     * @return
     */
    @GET("comprehensive/flight/mobile/dyn")
    Observable<FlightListDto> getFlightList(@Query("page") int page, @Query("size") int size, @QueryMap Map<String, Object> param);

    /**
     * 更新餐食、酒店申请
     * @param dto
     * @return
     */
    @Headers("Accept: application/json")
    @PUT("emergency/abnormal-index/dispatch/info-modify")
    Observable<ResponseBody> updateFoodHotelApply(@Body ApplyFoodHotelRequestDto dto);

    /**
     * 更新申请
     * @param dto
     * @return
     */
    @Headers("Accept: application/json")
    @PUT("emergency/abnormal-index/dispatch/info-modify")
    Observable<ResponseBody> updateApply(@Body ApplyRequestDto dto);

    /**
     * 更新任务申请
     * @param dto
     * @return
     */
    @Headers("Accept: application/json")
    @PUT("emergency/abnormal-index/dispatch")
    Observable<ResponseBody> updateDispatch(@Body ApplyTaskDto dto);

    /**
     * 申请专项
     * @param dto
     * @return
     */
    @Headers("Accept: application/json")
    @PUT("special/operating/send")
    Observable<ResponseBody> sendSpecialApply(@Body SpecialApplyDto dto);

    /**
     * 获取任务指南
     * @return
     */
    @GET("transit/mobile/task/guide")
    Observable<PassengersDetailDto> getTaskGuide(@Query("dispatchId") Integer dispatchId);

    /**
     * 获取任务详情
     * @param dispatchId
     * @return
     */
    @GET("emergency/flight-message/message/dispatch-details")
    Observable<ApplyListDto> getDispatchDetails(@Query("dispatchId") Long dispatchId);

    /**
     * 获取城市列表
     * @param regionCode
     * @return
     */
    @GET("comprehensive/query-list/city")
    Observable<List<FlightCityDto>> getCities(@Query("regionCode") String regionCode);

    /**
     * 获取专项申请详情
     * @param flightId
     * @param categoryCode
     * @return
     */
    @GET("special/operating/dispatch-select")
    Observable<List<SpecialApplyListDto>> getSpecialApplyList(@Query("flightId") String flightId, @Query("categoryCode") String categoryCode);

    /**
     * 餐食提取地域
     * @return
     */
    @GET("emergency/dict/take-food-place/ddl")
    Observable<List<ApplyFoodPlaceDto>> getFoodPlaces();

    /**
     * 获取航班分页列表
     * @param page
     * @param size
     * @param param
     * @return
     */
    @GET("comprehensive/flight/mobile")
    Observable<FlightListDto> getFlightPage(@Query("page") int page, @Query("size") int size, @QueryMap Map<String, Object> param);

    /**
     * 获取特定航班信息
     * @param flightId
     * @return
     */
    @GET("comprehensive/flight/mobile/{flightId}")
    Observable<FlightDto> getFlight(@Path("flightId") String flightId);

    /**
     * 获取专项类型列表
     * @param flightId
     * @param categoryCode
     * @return
     */
    @GET("special/query-list/dispatch-category")
    Observable<List<SpecialTypeDto>> getSpecialTypes(@Query("flightId") String flightId, @Query("categoryCode") String categoryCode);

    /**
     * 获取酒店类型列表
     * @return
     */
    @GET("emergency/hotel-manager/")
    Observable<List<HotelTypeDto>> getHotelTypes();

    /**
     * 获取航延列表
     * @param flightId
     * @return
     */
    @GET("emergency/abnormal-index/dispatch-details")
    Observable<List<ApplyDelayListDto>> getDelayList(@Query("flightId") String flightId);

    /**
     * 获取航班调度的默认计划时间
     * @param flightId
     * @param dispatchCode
     * @return
     */
    @GET("comprehensive/dispatch-time-default/flight-dispatch-code")
    Observable<SpecialTypePlanTimeDto> getPlanTime(@Query("flightId") String flightId, @Query("dispatchCode") String dispatchCode);

    /**
     * 获取申请类型列表
     * @param type
     * @return
     */
    @GET("emergency/serve-configure/dict-type")
    Observable<List<ApplyTypeDto>> getServeTypes(@Query("type") String type);

    /**
     * 查询航班是否异常
     * @param flightId
     * @param staffCode
     * @return
     */
    @GET("emergency/abnormal-index/is-abnormal")
    Observable<Boolean> isAbnormal(@Query("flightId") String flightId, @Query("staffCode") String staffCode);

    /**
     * 获取申请类型列表
     * @param type
     * @return
     */
    @GET("emergency/serve-configure/dict-type")
    Observable<List<ApplyTypeDto>> getDictTypes(@Query("type") String type);

    /**
     * 通过bizKey查询审批详情
     * @param bizKey
     * @return
     */
    @GET("emergency/abnormal-index/endorse-messages/biz-key")
    Observable<List<EndorsementDto>> getEndorsements(@Query("bizKey") String bizKey);
}
