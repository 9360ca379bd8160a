/*
 * Retrofit endpoints returning RxJava Observables, with userId substituted into the request path.
 */
package com.galvera.module_traffic.function.journey;

import com.galvera.libbase.base.BaseResult;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface JourneyApi {

    /**
     * 根据userId获取当前行程
     */
    @GET("journey/current/{userId}")
    Observable<ResponseBody> getCurrentJourney(@Path("userId") Long userId);

    /**
     * 触发行程机场的event消息
     */
    @GET("journey/trigger-arrive-airport-event/{userId}")
    Observable<BaseResult> triggerArriveAirportEvent(@Path("userId")String userId);

}
