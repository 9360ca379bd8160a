/*
 * Provides a Retrofit service for the two VR config requests on a fixed host. It is created on the
 * first getService call and cached in a static field. Both answers carry one VRConfig in data.
 */
package com.jaldevex.android.amazinglocator.network;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class VRConfigRequest {
    private static final String HOST = "http://192.168.31.10:8069/";

    private static Service sService;

    public interface Service {
        @GET("vr/config/store_list")
        Call<BaseResponse<VRConfig>> getStoreListConfig(@Query("account") String account,
                                                        @Query("token") String token);

        /**
         * Adds access_token, the destination floor, the end position and the number plate to
         * account and token. Retrofit leaves out any query parameter whose argument is null.
         */
        @GET("vr/config/parking")
        Call<BaseResponse<VRConfig>> getParkingConfig(@Query("account") String account,
                                                      @Query("token") String token,
                                                      @Query("access_token") String accessToken,
                                                      @Query("dest_floor") String destFloor,
                                                      @Query("end_position") String endPosition,
                                                      @Query("number_plate") String numberPlate);
    }

    public static Service getService() {
        if (sService == null) {
            sService = RetrofitFactory.instance(HOST).create(Service.class);
        }
        return sService;
    }
}
