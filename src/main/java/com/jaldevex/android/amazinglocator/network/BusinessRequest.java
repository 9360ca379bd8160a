/*
 * Provides a Retrofit service for the scene list on a fixed host. The service is built by
 * RetrofitFactory on the first getService call and cached in a static field for later calls.
 */
package com.jaldevex.android.amazinglocator.network;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class BusinessRequest {
    private static final String HOST = "http://192.168.31.10:8069/";

    private static Service sService;

    public interface Service {
        /**
         * Sends account, token and scene_id as query parameters; the answer's data is a list of
         * Scene.
         */
        @GET("scene/list")
        Call<BaseResponse<List<Scene>>> getSceneList(@Query("account") String account,
                                                     @Query("token") String token,
                                                     @Query("scene_id") String sceneId);
    }

    public static Service getService() {
        if (sService == null) {
            sService = RetrofitFactory.instance(HOST).create(Service.class);
        }
        return sService;
    }
}
