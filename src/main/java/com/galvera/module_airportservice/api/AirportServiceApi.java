/*
 * Declares the airport service module's HTTP endpoints as a Retrofit interface. Each method maps
 * to a GET or POST on a path relative to the client's base URL, with @Query arguments added to the
 * query string and the @Body object serialized as the request body. Every call returns an RxJava
 * Observable, so the request runs only once something subscribes, and the reply is converted into
 * the declared type.
 */
package com.galvera.module_airportservice.api;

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

import io.reactivex.Observable;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AirportServiceApi {
    @GET("app/mobile/home/list")
    Observable<AppBean> getAppStoreList(@Query("appName")String appName, @Query("page")int page, @Query("pageSize")int pageSize);

    /**
     * Uses the same path as getLAppList below; the two differ only in the element type the
     * response array is converted into, so callers choose the bean type by choosing the method.
     */
    @GET("lapp/mobile/list")
    Observable<ArrayList<FunctionBean>> getAppList(@Query("username") String username, @Query("lappType")String lappType,
                                                       @Query("termType")String termType);

    @GET("lapp/mobile/list")
    Observable<ArrayList<FunctionLAppEntity>> getLAppList(@Query("username") String username, @Query("lappType")String lappType,
                                                          @Query("termType")String termType);

    @GET("lapp/notice")
    Observable<FunctionNoticeDto> getNotice();

    @GET("app/newest")
    Observable<AppStoreInfoDto> getAppVersionInfo(@Query("package") String packageName, @Query("platfrom")String platform);
    @GET("app/single/history/mobile")
    Observable<HistoryVersionBean> getHistoryVersion(@Query("packageName") String packageName, @Query("platform")String platform,
                                                     @Query("page")int page, @Query("pageSize")int pageSize);

    /**
     * Unlike the app and function calls, both inquiry calls expect a BaseResult2 envelope around
     * the list, and that envelope is handed on to callers rather than being unwrapped here.
     */
    @GET("travel/queryservice/mobile/plates")
    Observable<BaseResult2<ArrayList<InquiresBean>>>getInquireServicePlates();

    @GET("travel/queryservice/mobile/articles")
    Observable<BaseResult2<ArrayList<InquiresArticlesBean>>>getInquireServiceArticles(@Query("plateId")int plateId);

    /**
     * Returns the raw ResponseBody, so the reply is not converted into any bean.
     */
    @POST("statistics/lightAppUser/appUser")
    Observable<ResponseBody>addWebFunctionReport(@Body WebReportBean webReportBean);
}
