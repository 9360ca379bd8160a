/*
 * Retrofit service interface for the home module: each method maps a GET path under whichever base
 * URL the caller sets, and returns an RxJava Observable that emits the parsed response. In this
 * document, callers set the application-service base URL for the app list and the push-service
 * base URL for the message endpoints.
 */
package com.galvera.module_home.api;

import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.bean.ConfigCodeResultDto;
import com.galvera.libbase.base.bean.pojo.AirportItemPojo;
import com.galvera.libdb.dto.FunctionLAppEntity;
import com.galvera.libdb.dto.RabitMqMsgEntity;
import com.galvera.module_home.bean.BannerData;
import com.galvera.module_home.bean.HomeMainNavigationBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface HomeApi {

    /**
     * Only endpoint here whose result is wrapped in BaseResult2; the others return the bare body
     * type.
     */
    @GET("lapp_order/list")
    Observable<BaseResult2<ArrayList<HomeMainNavigationBean>>> getAllAppList();

    @GET("configure/rotationChart/queryRotationChart")
    Observable<ArrayList<BannerData>> getBannerData();

    /**
     * termType is sent as a query parameter; FunctionModel passes "Android".
     */
    @GET("lapp/mobile/list")
    Observable<ArrayList<FunctionLAppEntity>> getAppList(@Query("username") String username, @Query("lappType") String lappType, @Query("termType") String termType);

    /**
     * 获取字典数据
     * @param code 字典code
     * @return ArrayList<ConfigCodeResultDto>字典数据信息
     */
    @GET("config_dict/item/{code}")
    Observable<ArrayList<ConfigCodeResultDto>> getConfigInfo(@Path("code") String code);

    @GET("syncData/airport")
    Observable<List<AirportItemPojo>> getAirportCache();


    /**
     * 获取所有未读消息数
     */
    @GET("rabbit/count-all-unread/{userId}")
    Observable<Integer> getAllUnRead(@Path("userId") long userId);

    /**
     * 获取最新消息
     */
    @GET("rabbit/latest-one/all-type/{userId}")
    Observable<ResponseBody> getMsgAllType(@Path("userId") String userId);

    /**
     * 根据消息类型，获取消息列表
     */
    @GET("rabbit/list-message/{userId}/{typeCode}")
    Observable<ArrayList<RabitMqMsgEntity>> getMsgListByType(@Path("userId") String userId, @Path("typeCode") String typeCode);

}
