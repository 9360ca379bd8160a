/*
 * Declares the Retrofit endpoints for staff status in the customer service. Each returns an RxJava
 * Observable that does nothing until subscribed. Paths are relative, so the host comes from the
 * base URL used when the service is built.
 */
package com.galvera.module_gzbinstant.acspersonnel.api;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.BaseResult2;
import com.galvera.module_gzbinstant.acspersonnel.bean.GZBCSPersonrInfoDto;
import com.galvera.module_gzbinstant.acspersonnel.bean.GZBUserLocationInfoDto;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface AcsPersonelInterface {

    @GET("travel/customerService/userStatus")
    Observable<BaseResult2<GZBUserLocationInfoDto>> getCSuserStatus();

    @POST("travel/customerService/end/{username}")
    Observable<BaseResult> updateCsStatus(@Path("username") String username);

    @POST("travel/customerService/status")
    Observable<BaseResult2<GZBCSPersonrInfoDto>> getCSStatus();

    @PUT("travel/customerService/{username}")
    Observable<BaseResult> updateCsUserStatus(@Path("username")String username);

    /**
     * The heartbeat returns a raw ResponseBody, so no result wrapper or status code is parsed for
     * it.
     */
    @PUT("travel/customerService/heartbeat/{username}")
    Observable<ResponseBody> heartbeatCsUserStatus(@Path("username")String username);

}
