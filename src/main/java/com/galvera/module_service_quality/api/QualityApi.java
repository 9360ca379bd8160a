/*
 * Declares the Retrofit HTTP interface for the service-quality module. It covers delay items under
 * emergency/flight-message, special items under special/mobile, hotel check-in, transit pick-up
 * tasks and reservations, file upload, satisfaction questionnaires, knowledge-base documents,
 * early warnings and supervision forms. Retrofit generates the implementation, and each method
 * returns an RxJava Observable whose request runs on subscription. Reads convert JSON into DTOs.
 * Most writes send a DTO body with an Accept: application/json header and return the raw OkHttp
 * ResponseBody for the caller to read.
 */
package com.galvera.module_service_quality.api;

import com.galvera.libdb.dto.TaskMessageEntity;
import com.galvera.module_service_quality.bean.HotelEnterDto;
import com.galvera.module_service_quality.bean.TransitReservationReportDto;
import com.galvera.module_service_quality.bean.TransitResvervationDto;
import com.galvera.module_service_quality.bean.dto.AbnormalDto;
import com.galvera.module_service_quality.bean.dto.AbnormalListDto;
import com.galvera.module_service_quality.bean.dto.AbnormalPickReportDto;
import com.galvera.module_service_quality.bean.dto.AbnormalReportDto;
import com.galvera.module_service_quality.bean.dto.AbnormalSpecialReportDto;
import com.galvera.module_service_quality.bean.dto.DelayItemDto;
import com.galvera.module_service_quality.bean.dto.DelayItemReportAcceptDto;
import com.galvera.module_service_quality.bean.dto.DelayItemReportEndDto;
import com.galvera.module_service_quality.bean.dto.DelayItemReportStartDto;
import com.galvera.module_service_quality.bean.dto.DeptDto;
import com.galvera.module_service_quality.bean.dto.DictDto;
import com.galvera.module_service_quality.bean.dto.DocumentDto;
import com.galvera.module_service_quality.bean.dto.DocumentFileDto;
import com.galvera.module_service_quality.bean.dto.FilePostDto;
import com.galvera.module_service_quality.bean.dto.PickReportDto;
import com.galvera.module_service_quality.bean.dto.QuestionNaireRequestDto;
import com.galvera.module_service_quality.bean.dto.QuestionNaireResultDto;
import com.galvera.module_service_quality.bean.dto.QuestionNaireTypeDto;
import com.galvera.module_service_quality.bean.dto.QuestionnaireHistoryDetailDto;
import com.galvera.module_service_quality.bean.dto.QuestionnaireHistoryDto;
import com.galvera.module_service_quality.bean.dto.SpecialDetailDto;
import com.galvera.module_service_quality.bean.dto.SpecialItemDto;
import com.galvera.module_service_quality.bean.dto.SpecialReportAcceptDto;
import com.galvera.module_service_quality.bean.dto.SupervisePutDto;
import com.galvera.module_service_quality.bean.dto.TaskRefuseDto;
import com.galvera.module_service_quality.bean.dto.TransitDetailDto;
import com.galvera.module_service_quality.bean.dto.TransitResponseDto;
import com.galvera.module_service_quality.bean.dto.WarningPutDto;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface QualityApi {
    //获取延误事项列表
    @GET("emergency/flight-message/mobile-worker/dispatch-all")
    Observable<List<DelayItemDto>> getDelayList(@Query("isFinished") String isFinished, @Query("workNo") String name);
    /**
     * 查询业务字典一级(type)
     */
    @GET("service/dict/all/")
    Observable<List<DictDto>> getDict(@Query("parentDictCode") String parentDictCode);

    /**
     * 查询知识库
     *  */
    @GET("service/doc/all/")
    Observable<List<DocumentDto>> getDictList(@Query("docType") String docType, @Query("docSecondType") String docSecondType);

    /**
     * 总播报词
     */
    @GET("service/doc/all/")
    Observable<List<DocumentDto>> getDictList(@Query("docName") String docName);
    /**
     * 查询事项异常列表
     */
    @GET("emergency/flight-message/dispatch-abnormal")
    Observable<List<AbnormalListDto>> getAbnList(@Query("dispatchId") Long dispatchId);

    /**
     * dispatchCode becomes the final path segment and is URL-encoded as a single segment. For
     * example, ISP_TRANSIT_BAGGAGE requests
     * comprehensive/query-list/dispatchAbnRsn/ISP_TRANSIT_BAGGAGE, and a code containing a slash
     * is percent-encoded instead of adding a segment. Like the other reads, it sets no Accept
     * header and emits the whole reason list as one item.
     */
    @GET("comprehensive/query-list/dispatchAbnRsn/{dispatchCode}")
    Observable<List<AbnormalDto>> getAbnReson(@Path("dispatchCode") String dispatchCode);
    /*特殊事项详情*/
    @GET("special/mobile/dispatch-special/{dispatchId}")
    Observable<SpecialDetailDto> getSpecialDetail(@Path("dispatchId") Long dispatchId);

    /*特殊事项人员列表*/
    @GET("special/mobile/list-staff/{state}")
    Observable<List<SpecialItemDto>> getSpeList(@Path("state") String state, @Query("userCode") String userCode);
    /*
    特殊事项上报开始
     */
    @Headers("Accept: application/json")
    @PUT("special/mobile/send-start")
    Observable<ResponseBody> reportSpeStart(@Body DelayItemReportStartDto delayItemReportStartDto);
    /*
    延误事项上报开始
     */
    @Headers("Accept: application/json")
    @PUT("emergency/flight-message/dispatch-start/state")
    Observable<ResponseBody> reportStart(@Body DelayItemReportStartDto delayItemReportStartDto);
    /*
    特殊事项上报结束
     */
    @Headers("Accept: application/json")
    @PUT("special/mobile/send-end")
    Observable<ResponseBody> reportSpeEnd(@Body DelayItemReportEndDto delayItemReportEndDto);
    /*
    延误事项上报结束
     */
    @Headers("Accept: application/json")
    @PUT("emergency/flight-message/dispatch-end/state")
    Observable<ResponseBody> reportEnd(@Body DelayItemReportEndDto delayItemReportEndDto);
    /*
   特殊事项接收事项
    */
    @Headers("Accept: application/json")
    @PUT("special/mobile/send-receive")
    Observable<ResponseBody> reportSpeAccept(@Body SpecialReportAcceptDto specialReportAcceptDto);

    /*
    延误事项接受事项
     */
    @Headers("Accept: application/json")
    @PUT("emergency/flight-message/dispatch-accept/state")
    Observable<ResponseBody> reportAccept(@Body DelayItemReportAcceptDto delayItemReportAcceptDto);

    /*
    特殊事项拒绝事项
     */
    @Headers("Accept: application/json")
    @PUT("special/mobile/send-refuse")
    Observable<ResponseBody> reportRefuse(@Body TaskRefuseDto taskRefuseDto);
    /*
    特殊事项异常上报开始
     */
    @Headers("Accept: application/json")
    @PUT("special/mobile/send-abn-start")
    Observable<ResponseBody> reportSpeAbnormalStart(@Body AbnormalSpecialReportDto abnormalSpecialReportDto);
    /*
    特殊事项异常上报结束
     */
    @Headers("Accept: application/json")
    @PUT("special/mobile/send-abn-end")
    Observable<ResponseBody> reportSpeAbnormalEnd(@Body AbnormalSpecialReportDto abnormalSpecialReportDto);



    //上报延误事项异常
    @Headers("Accept: application/json")
    @PUT("emergency/flight-message/dispatch-abnormal/state")
    Observable<ResponseBody> reportAbnormal(@Body AbnormalReportDto abnormalReportDto);

    //获取酒店人列表
    @GET("emergency/hotel-manager/mobile/staff-code/")
    Observable<List<HotelEnterDto>> getHotelList(@Query("staffCode") String staffCode);


    //人员入住、离开酒店上报
    @FormUrlEncoded
    @PUT("emergency/hotel-manager/hotel-message/")
    Observable<ResponseBody> putHotel(@FieldMap Map<String, Object> params);

    //获取待办任务列表
    @GET("special/mobile/send-dispatch/{userCode}")
    Observable<List<TaskMessageEntity>> getTaskList(@Path("userCode") String userCode);



    //转行接接送机任务列表
    @GET("transit/mobile/staff/task")
    Observable<TransitResponseDto> getTransitList(@Query("isHistory") String isHistory, @Query("staffCode") String staffCode);

    //任务详情
    @GET("emergency/flight-message/message/dispatch-details")
    Observable<DelayItemDto> getTaskDetail(@Query("dispatchId") Integer dispatchId);

    //转行接接送机任务详情列表(中转行李人员)
    @GET("transit/mobile/task/baggage-transit")
    Observable<TransitDetailDto> getBaggageTransitDetail(@Query("dispatchId") Integer dispatchId);

    //转行接接送机任务详情列表(中转人员)
    @GET("transit/mobile/task/guide")
    Observable<TransitDetailDto> getTransitDetail(@Query("dispatchId") Integer dispatchId);
    /*
    中转行李任务发起
     */
    @Headers("Accept: application/json")
    @POST("transit/mobile/dispatch/start")
    Observable<ResponseBody> reportPicStart(@Body PickReportDto picReportDto);

    /*
        中转行李任务完成
         */
    @Headers("Accept: application/json")
    @POST("transit/mobile/dispatch/end")
    Observable<ResponseBody> reportPicEnd(@Body PickReportDto picReportDto);

    /*
        中转行李发起异常
     */
    @Headers("Accept: application/json")
    @POST("transit/mobile/dispatch/abnormal/start")
    Observable<ResponseBody> reportPickAbnormal(@Body AbnormalPickReportDto abnormalPickReportDto);
    /*
        中转行李取消异常
     */
    @Headers("Accept: application/json")
    @POST("transit/mobile/dispatch/abnormal/cancel")
    Observable<ResponseBody> reportPickAbnormalCancel(@Body AbnormalPickReportDto abnormalPickReportDto);
    /*
       中转行李异常处理完成
    */
    @Headers("Accept: application/json")
    @POST("transit/mobile/dispatch/abnormal/end")
    Observable<ResponseBody> reportPickAbnormalEnd(@Body AbnormalPickReportDto abnormalPickReportDto);
    /*
        文件上传接口
    */
    @Multipart
    @POST("space")
    Observable<FilePostDto> putFile(@Part MultipartBody.Part file);
    /*
       服务满意度调查题目
    */
    @GET("service/mobile/global-service-ques/")
    Observable<QuestionNaireRequestDto> getQuestion(@Query("quesTemplateType") String quesTemplateType);
    /*
        服务满意度调查提交
    */
    @Headers("Accept: application/json")
    @PUT("service/mobile/global-service-ques/")
    Observable<ResponseBody> putQuestion(@Body QuestionNaireResultDto questionNaireResultDto);


    //查看当前登录人预约的中转行李和中转人员列表
    @GET("transit/mobile/order")
    Observable<List<TransitResvervationDto>> getTransitReservationList(@Query("date") String date, @Query("name") String name, @Query("idNumber") String idNumber);

    //发起中转行李或中转人员服务预约
    @Headers("Accept: application/json")
    @PATCH("transit/mobile/order")
    Observable<ResponseBody> order(@Body TransitReservationReportDto transitReservationReportDto);

    /*
       服务满意度调查历史
    */
    @GET("service/mobile/global-service-ques/history/")
    Observable<List<QuestionnaireHistoryDto>> getQuestionnaireHistoryList(@Query("userId") String userId);


    /*
    服务满意度详情
    */
    @GET("service/mobile/global-service-ques/item-score/{id}/")
    Observable<List<QuestionnaireHistoryDetailDto>> getQuestionnaireHistoryDetail(@Path("id") Long id);
    /*
    获取服务部门对接人列表
    */
    @GET("service/base-data/user/all-service-dept-liaison")
    Observable<List<DeptDto>> getDeptList();

    /*
    服务满意度获取题型分组
    */
    @GET("service/item/itemFirstTypes/")
    Observable<List<QuestionNaireTypeDto>> getQuestionList(@Query("isSatisfactionItem") boolean isSatisfactionItem);


    /**
     * Fetches a single DocumentFileDto for a document id, not a list. For example, a Long of 42
     * requests service/doc/last-file/42, and a null id throws before sending. The warning and
     * supervision pairs below each use one DTO type both as the history list element and as the
     * PUT body, so history entries and submitted forms share one field set. Their history reads
     * filter by submitterName, which is dropped from the URL when null.
     */
    @GET("service/doc/last-file/{id}")
    Observable<DocumentFileDto> getFile(@Path("id") Long id);
    /*
    预警记录
    */
    @GET("service/mobile/early-warn/")
    Observable<List<WarningPutDto>> getWarningHistoryList(@Query("submitterName") String submitterName);
    //发布预警单
    @Headers("Accept: application/json")
    @PUT("service/mobile/early-warn/")
    Observable<ResponseBody> putWarning(@Body WarningPutDto warningPutDto);
    /*
   督导历史
   */
    @GET("service/mobile/supervise-form/")
    Observable<List<SupervisePutDto>> getSuperviseHistoryList(@Query("submitterName") String submitterName);
    //发布督导单
    @Headers("Accept: application/json")
    @PUT("service/mobile/supervise-form/")
    Observable<ResponseBody> putSupervise(@Body SupervisePutDto supervisePutDto);

}
