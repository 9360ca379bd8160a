/*
 * Retrofit interface with two POST calls that share one name: the no-argument one maps the reply
 * to ServiceUserInfo, and the other puts the user name into the end path and returns the raw body.
 */
package com.galvera.module_gzbinstant.function.api;

import com.galvera.module_gzbinstant.function.bean.ServiceUserInfo;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 人工客服状态接口
 */
public interface GzbApi {

    @POST("travel/customerService/status")
    Observable<ServiceUserInfo> getServiceStatusInfo();

    @POST("travel/customerService/end/{username}")
    Observable<ResponseBody> getServiceStatusInfo(@Path("username") String userName);
}
