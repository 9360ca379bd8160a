package com.galvera.module_suggestion.function.api;

import io.reactivex.Observable;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.bean.ConfigCodeResultDto;
import com.galvera.module_suggestion.function.bean.dto.AdviceDto;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * @desc 投诉建议相关api
 */
public interface AdviceApi {
    /**
     * 查询投诉建议
     */
    @GET("travel/advice/Advices/{adviserId},{page},{pageSize}")
    Observable<ArrayList<AdviceDto>> getAdvices(@Path("adviserId")long advicerId, @Path("page")int page, @Path("pageSize")int pageSize, @QueryMap Map<String, Object> map);

    /**
     * 新增投诉/建议记录
     */
    @POST("travel/advice/addAdvice")
    Observable<AdviceDto> addAdvice(@Query("adviceContent")String adviceContent,@Query("adviceSource")String adviceSource,
                                                 @Query("adviceType")String adviceType, @Query("advicerId")long advicerId,
                                                 @Query("advicerName")String advicerName, @Query("advicerPhone")String advicerPhone,
                                                 @Query("advicerType")String advicerType, @Query("needReply")boolean needReply);

    /**
     * 删除投诉建议
     */
    @GET("travel/advice/delete/{aId}")
    Observable<BaseResult> deleteAdvice(@Path("aId")Long aId);

    /**
     * 根据配置项的编号查询配置项信息
     */
    @GET("config_dict/item/{code}")
    Observable<ArrayList<ConfigCodeResultDto>> getConfigItems(@Path("code")String code);

}
