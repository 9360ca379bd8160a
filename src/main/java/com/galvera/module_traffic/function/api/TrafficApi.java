/*
 * Retrofit declarations for journey endpoints. Each substitutes the user id into the URL path and
 * returns an RxJava Observable.
 */
package com.galvera.module_traffic.function.api;

import com.galvera.libbase.base.BaseResult;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface TrafficApi {

    /**
     * 查询行程列表
     */
    @GET("journey/current/{userId}")
    Observable<ResponseBody> getCurrentJourneys2(@Path("userId") Long userId);


    /**
     * 触发到达机场事件
     */
    @GET("journey/trigger-arrive-airport-event/{userId}")
    Observable<BaseResult> addArriveAirportEvent(@Path("userId") String userId);

}
