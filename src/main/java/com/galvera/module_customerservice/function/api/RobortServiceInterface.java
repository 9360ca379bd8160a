/*
 * Declares the customer-service HTTP calls as a Retrofit interface. Retrofit turns it into a
 * runtime proxy. Three GET methods share one answer endpoint and differ only in their query
 * parameters and response type; the others cover a multipart voice upload, status lookups, a
 * config-dictionary lookup and an article URL lookup. Every method returns an RxJava Observable,
 * so the Retrofit instance needs an RxJava call adapter. The answer path starts with a slash, so
 * Retrofit resolves it against the host root and drops any path in the base URL. The other paths
 * have no slash and are appended to the base URL's path.
 */
package com.galvera.module_customerservice.function.api;

import io.reactivex.Observable;

import android.support.annotation.Keep;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.bean.ConfigCodeResultDto;
import com.galvera.main.bean.dto.ArticalUrlDto;
import com.galvera.module_customerservice.function.bean.GZBCSPersonrInfoDto;
import com.galvera.module_customerservice.function.bean.GZBUserLocationInfoDto;
import com.galvera.module_customerservice.function.bean.IMResultBean;
import com.galvera.module_customerservice.function.model.CsIMAns;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

@Keep
public interface RobortServiceInterface {

    /**
     * 6310机器人 文本类型
     */
    @GET("/ask/ask/getAnswer.htm")
    Observable<CsIMAns> getAns(@Query("hasParam") String hasParam,
                            @Query("ques") String ques,
                            @Query("tenantId") String tenantId,
                            @Query("reqtype") String reqtype,
                            @Query("remoteCall")Boolean remoteCall,
                            @Query("remoteCookieId")String remoteCookieId);
    /**
     * 6310机器人 语音
     */
    @GET("/ask/ask/getAnswer.htm")
    Observable<CsIMAns> getVoiceAns(@Query("hasParam") String hasParam,
                            @Query("tenantId") String tenantId,
                            @Query("reqtype") String reqtype,
                            @Query("voiceFilePath") String voiceFilePath
    );
    /**
     * 6310机器人 语音
     */
    @GET("/ask/ask/getAnswer.htm")
    Observable<IMResultBean> getVoiceAnsTest(@Query("hasParam") String hasParam,
                                 @Query("tenantId") String tenantId,
                                 @Query("reqtype") String reqtype,
                                 @Query("voiceFilePath") String voiceFilePath
    );
    /**
     * 上传语音
     */
    @Multipart
    @POST("travel/customerService/voiceUpload")
    Observable<BaseResult> voiceUpload(@PartMap Map<String, RequestBody> file);

    /**
     * 获取手机语音按钮权限
     */
    @POST("travel/customerService/status")
    Observable<BaseResult2<GZBCSPersonrInfoDto>> getCSStatus();

    /**
     * 获取人工客服电话
     */
    @GET("config_dict/item/{code}")
    Observable<ArrayList<ConfigCodeResultDto>> getServicePhone(@Path("code") String code);

    /**
     * 获取手机语音按钮权限
     */
    @GET("travel/customerService/userStatus")
    Observable<BaseResult2<GZBUserLocationInfoDto>> getCSuserStatus();


    /**
     *  获取后台文章对应的url地址
     */
    @GET("travel/queryservice/article/url")
    Observable<BaseResult2<ArticalUrlDto>> getArticalUrl(@Query("articleCode") String articleCode);
}
