/*
 * Declares Retrofit endpoints for uploads, downloads, a graphic code, the version, check-in URLs,
 * a config dictionary, user updates and route lookup. Each method returns an RxJava Observable
 * that runs its request when subscribed. Paths resolve against the base URL set on the Retrofit
 * instance.
 */
package com.galvera.libbase.commonmvp.api;

import io.reactivex.Observable;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.bean.ConfigCodeResultDto;
import com.galvera.libbase.commonmvp.bean.CheckInReqDto;
import com.galvera.libbase.commonmvp.bean.CheckInResultBean;
import com.galvera.libbase.commonmvp.bean.GraphCodeBean;
import com.galvera.libbase.commonmvp.bean.RouteRuleListResult;
import com.galvera.libbase.commonmvp.bean.RouteRuleQo;
import com.galvera.libbase.commonmvp.bean.UploadFileResultDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CommonApi {

    /**
     * 上传文件到服务器
     */
    @POST("space")
    @Multipart
    Observable<UploadFileResultDto> uploadFile(@Query("name") String name, @PartMap Map<String, RequestBody> fileInfos);

    /**
     * 下载服务器文件
     */
    @GET("space/{id}")
    Observable<ResponseBody> downloadFile(@Path("id") String objectName);

    @GET("user/getGraphCode")
    Observable<BaseResult2<GraphCodeBean>>  getGraphCode();

    /**
     * The leading slash resolves against the host root, dropping any path in the base URL; the map
     * entries become query parameters.
     */
    @GET("/")
    Observable<ResponseBody> getVersion(@QueryMap Map<String,String> param);


    /**
     * 获取checkIN url
     */
    @POST("getckiurl")
    Observable<CheckInResultBean> getCheckInUrl(@Body CheckInReqDto reqDto);
    /**
     * Same endpoint as the overload above, but the body is a sorted map, so the converter writes
     * keys in a stable order.
     */
    @POST("getckiurl")
    Observable<CheckInResultBean> getCheckInUrl(@Body SortedMap<Object,Object> reqMap);

    /**
     * 获取数据字典
     */
    @GET("config_dict/item/{code}")
    Observable<ArrayList<ConfigCodeResultDto>> getConfig(@Path("code") String tableCode);
    /**
     * 更新用户信息
     * @param userId 用户编号
     */
    @PUT("user/mobile/{id}")
    Observable<BaseResult> updateUserInfo(@Path("id") long userId,@QueryMap HashMap<String,String> params);

    /**
     * 路由寻址
     */
    @POST("battery/route/find")
    Observable<RouteRuleListResult> getAesTAG(@Body RouteRuleQo reqDto);
}
