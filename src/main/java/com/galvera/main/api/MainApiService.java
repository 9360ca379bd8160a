/*
 * Retrofit interface declaring the app's HTTP calls, each returning an RxJava Observable that
 * emits the parsed response. The calls cover login, logout, password and phone changes, WeChat
 * token and profile lookups, WeChat binding, device registration, resource and unread-count
 * queries, route rules, idle-location and usage reports, and a multipart file upload. Retrofit
 * generates the implementation: @Query values become URL parameters, @Path values fill the braces
 * in the path, @QueryMap entries each become a parameter, and @Body objects are serialized by the
 * configured converter. No request is sent until the returned Observable is subscribed.
 */
package com.galvera.main.api;

import io.reactivex.Observable;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.BaseResultService;
import com.galvera.libbase.base.bean.UserDtoFromGateWay;
import com.galvera.libdb.dto.FunctionReportEntity;
import com.galvera.main.bean.dto.ArticalUrlDto;
import com.galvera.main.bean.dto.BindWXResult;
import com.galvera.main.bean.dto.DeviceInfoDto;
import com.galvera.main.bean.dto.DeviceRespDto;
import com.galvera.main.bean.dto.LocationDto;
import com.galvera.libbase.commonmvp.bean.RouteRuleListResult;
import com.galvera.libbase.commonmvp.bean.RouteRuleQo;
import com.galvera.libbase.commonmvp.bean.UploadFileResultDto;
import com.galvera.main.bean.dto.UserResourceDto;
import com.galvera.main.bean.dto.WXLoginResult;
import com.galvera.main.bean.dto.WXUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Path 和 url 是相对应的关系
 * 如果 Path 是以 / 开头的话 ，那么 url 的结果就是 domain + path
 * 如果 Patch 不是以 / 开头的话，那么 url 的结果就是 domain + baseUrl + path
*/
public interface MainApiService {

    /**
     * 微信登录
     * @return
     */
    @GET("sns/oauth2/access_token")
    Observable<WXLoginResult> getWxAccessToken(@Query("appid") String appid,
                                      @Query("secret") String secret,
                                      @Query("code") String code, @Query("grant_type") String grantType);


    /**
     * 退出C1
     *
     * @param userId
     * @return
     */
    @POST("logout")
    Observable<BaseResult> logout(@Query("userId") String userId);


    /**
     * 获取验证码
     *
     * @return
     */
    @GET("user/code")
    Observable<BaseResult> getVerifyCode(@Query("phone") String phone,
                                @Query("graphCodeContent") String codeContentStr,
                                @Query("graphCodeKey") String checkCode);

    /**
     * 检查用户名是否已经被注册
     *
     * @param username
     * @return
     */
    @GET("user/name")
    Observable<UserDtoFromGateWay> checkUserName(@Query("username") String username);


    /**
     * 用户登录
     *
     * @param username
     * @param password
     * @param IMEI
     * @param rememberme
     * @param loginType
     * @return
     */
    @Headers({
            "Content-Type: application/json;charset=UTF-8",
            "Accept: application/json"
    })
    @POST("login")
    Observable<UserDtoFromGateWay> login(@Query("username") String username,
                                @Query("password") String password,
                                @Query("IMEI") String IMEI,
                                @Query("remember-me") String rememberme,
                                @Query("loginType") String loginType);

    /**
     * 绑定微信登录
     *
     * @param username
     * @param password
     * @param IMEI
     * @param rememberme
     * @param unionId
     * @return
     */
    @Headers({
            "Content-Type: application/json;charset=UTF-8",
            "Accept: application/json"
    })
    @POST("login")
    Observable<UserDtoFromGateWay> loginWithUnionId(@Query("username") String username,
                                           @Query("password") String password,
                                           @Query("IMEI") String IMEI,
                                           @Query("remember-me") String rememberme,
                                           @Query("unionId") String unionId,
                                           @Query("loginType") String loginType);


    /**
     * Sends the user id as the userid query parameter and serializes deviceInfoDto as the request
     * body, which the Content-Type header declares as UTF-8 JSON; the reply is parsed into a
     * DeviceRespDto. The trailing slash in "device/" becomes part of the resolved URL, so a server
     * route without it may not match.
     */
    @Headers({
            "Content-Type: application/json;charset=UTF-8",
            "Accept: application/json"
    })
    @POST("device/")
    Observable<DeviceRespDto> addDevice(@Query("userid") long userId, @Body DeviceInfoDto deviceInfoDto);

    /**
     * 修改密码
     *
     * @return
     */
    @PUT("user/password")
    Observable<BaseResult2> changePassword(@Query("oldPassword") String oldPassword,
                                  @Query("newPassword") String newPassword,
                                  @Query("username") String username);

    /**
     * 设置密码
     *
     * @return
     */

    @PUT("user/mobile/password/set")
    Observable<BaseResult2> setMobilePassword(@Query("password") String password,
                                     @Query("username") String username);

    /**
     * 重置密码
     *
     * @return
     */
    @PUT("user/mobile/password/resset")
    Observable<BaseResult2> resetPassword(@Query("phone") String phone,
                                 @Query("code") String code,
                                 @Query("password") String password);

    /**
     * 修改手机号
     *              *
     *
     * @param oldMobile
     * @param newMobile
     * @return
     */
    @PUT("user/phoneNumber/")
    Observable<BaseResult> changePhoneNumber(@Query("oldNumber") String oldMobile,
                                    @Query("code") String code,
                                    @Query("newNumber") String newMobile);

    /**
     * 修改用户信息
     *
     * @param id
     * @return
     */
    @PUT("user/mobile/{id}")
    Observable<BaseResult> updateMobile(@Path("id") long id, @QueryMap HashMap<String, String> oldMobile);


    /**
     * 通过用户名查询用户
     *
     * @param name
     * @return
     */
    @GET("user/findByName")
    Observable<UserDtoFromGateWay> findUserByName(@Query("username") String name);

    /**
     * 注销账号
     *
     * @return
     */
    @DELETE("user/delAccount")
    Observable<BaseResultService> deleteAccount();

    /**
     * 查询用户的资源信息
     *
     * @param name
     * @return
     */
    @GET("user/resources")
    Observable<ArrayList<UserResourceDto>> getUserResources(@Query("username") String name);

    /**
     * 获取文章的跳转URL
     */
    @GET("travel/queryservice/article/url")
    Observable<BaseResult2<ArticalUrlDto>> getArticleUrl(@Query("articleCode") String articleCode);

    /**
     * 查询规则
     * @param routeRuleQo
     * @return
     */
    @POST("battery/route/find")
    Observable<RouteRuleListResult> findRouteRules(@Body RouteRuleQo routeRuleQo);

    /**
     * 用户未读消息统计
     *
     * @param userId
     * @return
     */
    @GET("rabbit/count-all-unread/{userId}")
    Observable<Integer> getUnreadCount(@Path("userId") long userId);

    /**
     * 微信获取用户信息
     *
     * @return
     */
    @GET("sns/userinfo")
    Observable<WXUserInfo> getWxUserInfo(@Query("access_token") String accessToken,
                                @Query("openid") String openid,
                                @Query("lang") String lang);

    /**
     * 获取微信绑定状态
     *
     * @param userUnionId
     * @return
     */
    @GET("user/weixin/isBind")
    Observable<BindWXResult> checkWxBinding(@Query("unionId") String userUnionId);

    /**
     * 解除微信绑定
     *
     * @param username
     * @return
     */
    @POST("user/weixin/unbind")
    Observable<BaseResult> unbindWx(@Query("mobile") String username);

    /**
     * 上传空闲时间
     *
     * @param locationDto
     * @return
     */
    @POST("idle")
    Observable<ResponseBody> uploadIdleLocation(@Body LocationDto locationDto);
    /**
     * 擦除,升级版本的判断
     *
     * @param deviceId 设备id
     * @return
     */
    @PUT("device/erasure/version/")
    Observable<ResponseBody> updateErasureVersion(@Query("deviceId") long deviceId);

    /**
     * 统计功能点使用情况
     *
     * @return
     */
    @POST("statistics/function/mobilereport")
    Observable<ResponseBody> reportFunctionUsage(@Body ArrayList<FunctionReportEntity> functionReport);

    /**
     * 上传文件
     * @param name
     * @return
     */
    @Multipart
    @POST("space")
    Observable<UploadFileResultDto> uploadFile(@Query("name") String name,
                                      @PartMap() Map<String, RequestBody> params);

}
