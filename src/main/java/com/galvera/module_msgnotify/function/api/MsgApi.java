/*
 * Retrofit interface for the push-service endpoints: the latest message per type, the message list
 * for one type, and marking a type read up to a time.
 */
package com.galvera.module_msgnotify.function.api;

import com.galvera.libdb.dto.RabitMqMsgEntity;

import java.util.ArrayList;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface MsgApi {
    /**
     * func:查询各个类型的最新消息
     */
    @GET("rabbit/latest-one/all-type/{userId}")
    Observable<ResponseBody> fetchLatest(@Path("userId") String userId);

    /**
     * func:查询当前类型消息
     */
    @GET("rabbit/list-message/{userId}/{typeCode}")
    Observable<ArrayList<RabitMqMsgEntity>> fetchList(@Path("userId") String userId, @Path("typeCode") String typeCode);

    /**
     * func:已读
     */
    @GET("rabbit/read-message/{userId}/{typeCode}/{latestTime}")
    Observable<String> markRead(@Path("typeCode") String typeCode, @Path("userId") String userId, @Path("latestTime") String latestTime);

}
