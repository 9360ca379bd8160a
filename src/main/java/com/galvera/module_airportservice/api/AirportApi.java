/*
 * Declares the module's HTTP endpoints for Retrofit; each call returns an RxJava Observable that
 * performs the request when subscribed. Relative paths are resolved against the Retrofit base URL.
 * The endpoints cover the plate and article lists, user reporting, app store listings with newest
 * and historical versions, and the function list with its notice.
 */
package com.galvera.module_airportservice.api;

import io.reactivex.Observable;

import com.galvera.libbase.base.BaseResult2;
import com.galvera.libdb.dto.AppStoreInfoDto;
import com.galvera.libdb.dto.FunctionLAppEntity;
import com.galvera.module_airportservice.bean.AppBean;
import com.galvera.module_airportservice.bean.FunctionBean;
import com.galvera.module_airportservice.bean.FunctionNoticeDto;
import com.galvera.module_airportservice.bean.HistoryVersionBean;
import com.galvera.module_airportservice.bean.InquiresArticlesBean;
import com.galvera.module_airportservice.bean.InquiresBean;
import com.galvera.module_airportservice.bean.WebReportBean;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * reportUser returns the raw ResponseBody unparsed, while the other calls are parsed into their
 * bean types. getFunctions and getFunctionEntities hit the same path with the same query keys and
 * differ only in the element type the response is parsed into.
 */
public interface AirportApi {

    // 获取　指路数据
    @GET("travel/queryservice/mobile/plates")
    Observable<BaseResult2<ArrayList<InquiresBean>>> getPlates();

    // 获取　指路后续列表数据
    @GET("travel/queryservice/mobile/articles")
    Observable<BaseResult2<ArrayList<InquiresArticlesBean>>> getArticles(
            @Query("plateId") int plateId);

    //　上报
    @POST("statistics/lightAppUser/appUser")
    Observable<ResponseBody> reportUser(@Body WebReportBean bean);

    // 获取　应用市场
    @GET("app/mobile/home/list")
    Observable<AppBean> getHomeApps(@Query("appName") String appName,
                           @Query("page") int page,
                           @Query("pageSize") int pageSize);

    // 获取 应用市场最新版本
    @GET("app/newest")
    Observable<AppStoreInfoDto> getNewestApp(@Query("package") String packageName,
                                    @Query("platfrom") String platfrom);

    // 查询APP历史版本
    @GET("app/single/history/mobile")
    Observable<HistoryVersionBean> getAppHistory(@Query("packageName") String packageName,
                                        @Query("platform") String platform,
                                        @Query("page") int page,
                                        @Query("pageSize") int pageSize);

    // 获取功能榜单
    @GET("lapp/mobile/list")
    Observable<ArrayList<FunctionBean>> getFunctions(@Query("username") String username,
                                            @Query("lappType") String lappType,
                                            @Query("termType") String termType);
    // 功能榜单公告
    @GET("lapp/notice")
    Observable<FunctionNoticeDto> getFunctionNotice();

    // 获取功能榜单
    @GET("lapp/mobile/list")
    Observable<ArrayList<FunctionLAppEntity>> getFunctionEntities(
            @Query("username") String username,
            @Query("lappType") String lappType,
            @Query("termType") String termType);
}
