/*
 * Declares the Retrofit endpoints for the complaint and suggestion service. These cover adding an
 * advice, paging an adviser's advices with optional filters, deleting one advice by id, and
 * reading the configuration items for a code. Each call returns an RxJava Observable for the model
 * classes to subscribe to.
 */
package com.galvera.module_suggestion.function.api;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.bean.ConfigCodeResultDto;
import com.galvera.module_suggestion.function.bean.dto.AdviceDto;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * addAdvice sends every field as a query parameter even though it is a POST. getAdvices puts the
 * adviser id, page and page size comma-joined into the path, so 7, 1, 20 gives "Advices/7,1,20",
 * and the map adds the query parameters.
 */
public interface SuggestionApi {

    //添加投诉建议
    @POST("travel/advice/addAdvice")
    Observable<AdviceDto> addAdvice(@Query("adviceContent")String adviceContent, @Query("adviceSource")String adviceSource,
                                    @Query("adviceType")String adviceType, @Query("advicerId")long advicerId,
                                    @Query("advicerName")String advicerName, @Query("advicerPhone")String advicerPhone,
                                    @Query("advicerType")String advicerType, @Query("needReply")boolean needReply);

    //获取投诉建议列表
    @GET("travel/advice/Advices/{adviserId},{page},{pageSize}")
    Observable<ArrayList<AdviceDto>>getAdvices(@Path("adviserId") long adviserId, @Path("page") int page,
                                               @Path("pageSize") int pageSize, @QueryMap Map<String, Object> map);

    //删除投诉建议
    @GET("travel/advice/delete/{aId}")
    Observable<BaseResult> deleteCommentMsg(@Path("aId") Long aId);

    /**
     * 获取投诉建议服务电话
     * @param code 配置项编码
     */
    @GET("config_dict/item/{code}")
    Observable<ArrayList<ConfigCodeResultDto>> getServicePhone(@Path("code") String code);

}
