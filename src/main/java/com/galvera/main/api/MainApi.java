/*
 * Declares the Retrofit endpoints that the main module calls, and each one returns an RxJava
 * Observable that emits the decoded response. The parameter annotations decide how each argument
 * is sent. Most values go as URL query parameters, even on POST and PUT, while device, crash,
 * report and location objects are serialized into the request body. Every path is relative, so the
 * base URL of the Retrofit instance that creates this interface decides the host.
 */
package com.galvera.main.api;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.crashinfo.CrashInfoDto;
import com.galvera.libdb.dto.FunctionReportEntity;
import com.galvera.main.bean.dto.AppInfoDto;
import com.galvera.main.bean.dto.ArticalUrlDto;
import com.galvera.main.bean.dto.BindWXResult;
import com.galvera.main.bean.dto.DeviceInfoDto;
import com.galvera.main.bean.dto.DeviceRespDto;
import com.galvera.main.bean.dto.FlightCityDto;
import com.galvera.main.bean.dto.LocationDto;
import com.galvera.libbase.commonmvp.bean.UploadFileResultDto;
import com.galvera.main.bean.dto.UserDto;
import com.galvera.libbase.base.bean.UserDtoFromGateWay;
import com.galvera.main.bean.dto.UserResourceDto;
import com.galvera.main.bean.dto.WXLoginResult;
import com.galvera.main.bean.dto.WXUserInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface MainApi {
    /**
     * Username, password, IMEI, remember-me flag and login type are all sent as query parameters,
     * and the headers declare JSON for both directions.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8","Accept: application/json"})
    @POST("login")
    Observable<UserDtoFromGateWay> login(@Query("username") String username, @Query("password") String password, @Query("IMEI") String imei, @Query("remember-me") String isRemember , @Query("loginType") String loginType);

    /**
     * Uses the same login path as login and adds a unionId query parameter, while the loginType
     * value tells the two flows apart.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8","Accept: application/json"})
    @POST("login")
    Observable<UserDtoFromGateWay> loginByWX(@Query("username") String username, @Query("password") String password, @Query("IMEI") String imei, @Query("remember-me") String isRemember , @Query("unionId") String unionId ,@Query("loginType") String type);

    /**
     * The phone and the code go in the query string, and the other registration fields are
     * whatever the caller serialized into the RequestBody.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8","Accept: application/json"})
    @POST("register")
    Observable<UserDto> register(@Query("phone") String phone, @Query("code") String code, @Body RequestBody requestBody);

    @GET("user/code")
    Observable<BaseResult> sendCode(@Query("phone") String phone);

    /**
     * Sends a multipart upload in which each map entry becomes one part named by its key, and the
     * type argument is sent under the query key name.
     */
    @Multipart
    @POST("space")
    Observable<UploadFileResultDto> uploadFile(@Query("name") String type,@PartMap Map<String, RequestBody> map);

    @GET("user/name")
    Observable<UserDtoFromGateWay> getUserInfo(@Query("username") String username );

    @GET("user/resources")
    Observable<ArrayList<UserResourceDto>> getUserRecource(@Query("username") String username);

    /**
     * The old password, the new password and the username are all query parameters of this PUT,
     * and the reply is decoded into BaseResult2.
     */
    @PUT("user/password")
    Observable<BaseResult2> changePwd(@Query("oldPassword") String oldPassword, @Query("newPassword") String newPassword, @Query("username") String username);

    @PUT("user/phoneNumber/")
    Observable<BaseResult> changePhoneNumber(@Query("oldNumber") String oldNumber, @Query("code") String code, @Query("newNumber") String newNumber);

    /**
     * The id fills the {id} path segment and each map entry becomes its own query parameter, so
     * only the fields the caller puts in the map are sent.
     */
    @PUT("user/mobile/{id}")
    Observable<BaseResult> updateUserInfo(@Path("id") long id, @QueryMap HashMap<String, String> map);

    /**
     * The argument named logout supplies the userId query value.
     */
    @POST("logout")
    Observable<BaseResult> logout(@Query("userId") String logout);

    /**
     * Sends the phone, the verification code and the new password as query parameters and returns
     * BaseResult2.
     */
    @PUT("user/mobile/password/resset")
    Observable<BaseResult2> resset(@Query("phone") String phone,@Query("code") String code, @Query("password") String password);

    @PUT("user/mobile/password/set")
    Observable<BaseResult2> setPwd(@Query("password") String setPwd,@Query("username") String username);

    /**
     * Returns the raw ResponseBody, so the caller parses the reply itself.
     */
    @Multipart
    @POST("user/mobile/headphoto")
    Observable<ResponseBody> upHeadPhoto(@PartMap Map<String, RequestBody> map);

    /**
     * The userid is sent in the query string, and the DeviceInfoDto is serialized as the JSON
     * body.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8","Accept: application/json"})
    @POST("device/")
    Observable<DeviceRespDto> addDeviceInfo(@Query("userid") long userId, @Body DeviceInfoDto deviceInfoDto);

    @POST("log/crash/")
    Observable<BaseResult> putCrashLog(@Body CrashInfoDto crashInfoDto);

    @PUT("device/erasure/version/")
    Observable<ResponseBody> updateDeviceVersion(@Query("deviceId")long deviceId);

    /**
     * Serializes the whole list as a single JSON array in the request body.
     */
    @POST("statistics/function/mobilereport")
    Observable<ResponseBody> addFunctionReport(@Body ArrayList<FunctionReportEntity> functionReportEntityList);

    /**
     * The second argument is sent under the query key platfrom exactly as it is spelled here, so
     * renaming that key changes the request.
     */
    @GET("app/newest")
    Observable<AppInfoDto> getAppVersionInfo(@Query("package") String packages, @Query("platfrom") String plat);

    /**
     * Takes access_token, openid and lang as query parameters and decodes the reply into
     * WXUserInfo.
     */
    @GET("sns/userinfo")
    Observable<WXUserInfo> getWXUserInfo(@Query("access_token") String access_token, @Query("openid") String openid, @Query("lang") String lang);

    /**
     * The result comes wrapped in BaseResult2 typed with ArticalUrlDto, so callers read the URL
     * through that wrapper.
     */
    @GET("travel/queryservice/article/url")
    Observable<BaseResult2<ArticalUrlDto>> getArticalUrl(@Query("articleCode") String articleCode);

    @POST("user/weixin/unbind")
    Observable<BaseResult> getUnBindWX(@Query("mobile") String mobile);

    /**
     * The argument named mobile fills the unionId query key.
     */
    @GET("user/weixin/isBind")
    Observable<BindWXResult> getBindWX(@Query("unionId") String mobile);

    /**
     * The userId fills the path segment, and the response body is decoded straight into an
     * Integer.
     */
    @GET("rabbit/count-all-unread/{userId}")
    Observable<Integer> getAllUnRead(@Path("userId") long userId);

    @GET("comprehensive/query-list/city")
    Observable<List<FlightCityDto>> getCityList(@Query("regionCode") String regionCode);

    //request WX LOGIN
    @GET("sns/oauth2/access_token")
    Observable<WXLoginResult> getWXInfo(@Query("appid") String appId, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grant_type);

    /**
     * Serializes the LocationDto as the request body and leaves the reply as a raw ResponseBody.
     */
    @POST("idle")
    Observable<ResponseBody> getIdle(@Body LocationDto locationDto);

    /**
     * All five values travel as query parameters, and because the reply is decoded as a String,
     * the Retrofit instance needs a converter that can produce String.
     */
    @GET("eums/sms/send.do")
    Observable<String> sendMsg(@Query("name") String name,@Query("seed") String seed,@Query("key") String ky,@Query("dest") String dest,@Query("content") String con);
}
