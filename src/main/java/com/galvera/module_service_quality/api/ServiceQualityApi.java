package com.galvera.module_service_quality.api;

import io.reactivex.Observable;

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
import com.galvera.module_service_quality.bean.dto.TaskDto;
import com.galvera.module_service_quality.bean.dto.TaskRefuseDto;
import com.galvera.module_service_quality.bean.dto.TransferAbnReasonList;
import com.galvera.module_service_quality.bean.dto.TransferNoArriveReasonList;
import com.galvera.module_service_quality.bean.dto.TransitBaseListDto;
import com.galvera.module_service_quality.bean.dto.TransitDetailDto;
import com.galvera.module_service_quality.bean.dto.TransitFlightItemDto;
import com.galvera.module_service_quality.bean.dto.TransitItemDto;
import com.galvera.module_service_quality.bean.dto.TransitPassengerItemDto;
import com.galvera.module_service_quality.bean.dto.TransitPersonItemDto;
import com.galvera.module_service_quality.bean.dto.WarningPutDto;

import java.util.ArrayList;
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

/**
 * AF运行质量接口
 */
public interface ServiceQualityApi {

    /*************************************************************************/
    /*****                      质量提升—联络人-开始                             *****/

    /**
     * 全服务质量部门获取所有联络人
     *
     * @return
     */
    @GET("service/base-data/user/all-service-dept-liaison")
    Observable<List<DeptDto>> getServiceDepts();

    /*****                      质量提升—联络人-结束                               *****/


    /*************************************************************************/
    /*****                      质量提升—预警-开始                                *****/

    /**
     * 获取预警列表
     *
     * @return
     */
    @GET("service/mobile/early-warn/")
    Observable<List<WarningPutDto>> getEarlyWarnings(@Query("submitterName") String qdId);

    /**
     * 回复预警
     *
     * @return
     */
    @Headers({"Accept: application/json"})
    @PUT("service/mobile/early-warn/")
    Observable<ResponseBody> updateEarlyWarning(@Body WarningPutDto dto);

    /*****                      质量提升—预警-结束                                *****/


    /*************************************************************************/
    /*****                      质量提升—督办联系单-开始                                *****/

    /**
     * 获取督办联系单列表
     *
     * @return
     */
    @GET("service/mobile/supervise-form/")
    Observable<List<SupervisePutDto>> getSuperviseForms(@Query("submitterName") String qdId);

    /**
     * 回复督办联系单
     *
     * @return
     */
    @Headers({"Accept: application/json"})
    @PUT("service/mobile/supervise-form/")
    Observable<ResponseBody> updateSuperviseForm(@Body SupervisePutDto dto);

    /*****                      质量提升—督办联系单-结束                                *****/


    /*************************************************************************/
    /*****                      质量提升—知识库-开始                                 *****/

    /**
     * 获取知识库文件分类列表
     *
     * @return
     */
    @GET("service/dict/all/")
    Observable<List<DictDto>> getDictsByParentCode(@Query("parentDictCode") String parentDictCode);

    /**
     * 获取知识库文件列表
     *
     * @return
     */
    @GET("service/doc/all/")
    Observable<List<DocumentDto>> getDocuments(@Query("docType") String docType, @Query("docSecondType") String docSecondType);

    /**
     * 根据文件Id获取文件
     *
     * @return
     */
    @GET("service/doc/last-file/{id}")
    Observable<DocumentFileDto> getLastDocumentFile(@Path("id") Long id);

    /**
     * 根据文件名模糊查询
     *
     * @param docName
     * @return
     */
    @GET("service/doc/all/")
    Observable<List<DocumentDto>> getDocumentsByName(@Query("docName") String docName);

    /*****                      质量提升—知识库-结束                                 *****/


    /*************************************************************************/
    /*****                      质量提升—签文系统-开始                                 *****/

    /**
     * 获取满意度题项分类
     *
     * @param isSatisfactionItem
     * @return
     */
    @GET("service/item/itemFirstTypes/")
    Observable<List<QuestionNaireTypeDto>> getSatisfactionItemTypes(@Query("isSatisfactionItem") boolean isSatisfactionItem);

    /**
     * 填写客户满意度调查问卷
     *
     * @param quesMobileDtoLIst
     * @return
     */
    @Headers({"Accept: application/json"})
    @PUT("service/mobile/global-service-ques/")
    Observable<ResponseBody> submitQuestionNaire(@Body QuestionNaireResultDto quesMobileDtoLIst);

    /**
     * 获取客户满意度调查问卷
     *
     * @param type
     * @return
     */
    @GET("service/mobile/global-service-ques/")
    Observable<QuestionNaireRequestDto> getQuestionnaire(@Query("quesTemplateType") String type);

    /**
     * 查询调查问卷历史记录
     *
     * @param id
     * @return
     */
    @GET("service/mobile/global-service-ques/history/")
    Observable<List<QuestionnaireHistoryDto>> getQuestionnaireHistory(@Query("userId") String id);

    /**
     * 根据调查问卷类型查询得分情况
     *
     * @param id
     * @return
     */
    @GET("service/mobile/global-service-ques/item-score/{id}/")
    Observable<List<QuestionnaireHistoryDetailDto>> getQuestionnaireItemScores(@Path("id") Long id);

    /*****                      质量提升—签文系统-结束                                 *****/


    /*************************************************************************/
    /*****                      运行质量保障-酒店入住-开始                                 *****/

    /**
     * 上传文件
     *
     * @param file
     * @return
     */
    @Multipart
    @POST("space")
    Observable<FilePostDto> uploadFile(@Part MultipartBody.Part file);

    /**
     * 提交航班延误酒店信息
     *
     * @param hotelMessage
     * @return
     */
    @FormUrlEncoded
    @PUT("emergency/hotel-manager/hotel-message/")
    Observable<ResponseBody> updateHotelMessage(@FieldMap Map<String, Object> hotelMessage);

    /**
     * 获取酒店入住人员
     *
     * @param staffCode
     * @return
     */
    @GET("emergency/hotel-manager/mobile/staff-code/")
    Observable<List<HotelEnterDto>> getHotelEnterStaff(@Query("staffCode") String staffCode);

    /*****                    运行质量保障-酒店入住-结束                                     *****/


    /*************************************************************************/
    /*****                      运行质量保障—通程预定-开始                                 *****/

    /**
     * 查询通程预定订单-已预定乘机人员列表
     *
     * @param date
     * @param name
     * @param idNumber
     * @return
     */
    @GET("transit/mobile/order")
    Observable<List<TransitResvervationDto>> getTransitReservations(@Query("date") String date, @Query("name") String name, @Query("idNumber") String idNumber);

    /**
     * 通过通程预定上报
     *
     * @param dto
     * @return
     */
    @Headers({"Accept: application/json"})
    @PATCH("transit/mobile/order")
    Observable<ResponseBody> updateTransitOrder(@Body TransitReservationReportDto dto);

    /**
     * 上报-保洁人员登机
     *
     * @param dto
     * @return
     */
    @Headers({"Accept: application/json"})
    @POST("transit/mobile/dispatch/start")
    Observable<ResponseBody> startDispatch(@Body PickReportDto dto);

    /**
     * 上报-保洁人员登机完成
     *
     * @param dto
     * @return
     */
    @Headers({"Accept: application/json"})
    @POST("transit/mobile/dispatch/end")
    Observable<ResponseBody> endDispatch(@Body PickReportDto dto);

    /**
     * 上报-保洁人员登机异常
     *
     * @param dto
     * @return
     */
    @Headers({"Accept: application/json"})
    @POST("transit/mobile/dispatch/abnormal/start")
    Observable<ResponseBody> startAbnormalDispatch(@Body AbnormalPickReportDto dto);

    /**
     * 上报-保洁人员登机异常撤销
     *
     * @param dto
     * @return
     */
    @Headers({"Accept: application/json"})
    @POST("transit/mobile/dispatch/abnormal/cancel")
    Observable<ResponseBody> cancelAbnormalDispatch(@Body AbnormalPickReportDto dto);

    /**
     * 上报-登机异常完成
     *
     * @param dto
     * @return
     */
    @Headers({"Accept: application/json"})
    @POST("transit/mobile/dispatch/abnormal/end")
    Observable<ResponseBody> endAbnormalDispatch(@Body AbnormalPickReportDto dto);

    /*****                     运行质量保障—通程预定-结束                                          *****/


    /*************************************************************************/
    /*****                      运行质量保障—中转旅客-开始                                    *****/

    /**
     * 中转旅客-分页获取航班列表
     *
     * @param page
     * @param size
     * @return
     */
    @GET("transfer/mobile/flight/list")
    Observable<TransitBaseListDto<TransitFlightItemDto>> getTransitFlights(@Query("page") int page, @Query("size") int size);

    /**
     * 中转旅客-分页获取航班旅客列表
     *
     * @param page
     * @param size
     * @param transferFlightId
     * @return
     */
    @GET("transfer/mobile/passenger/")
    Observable<TransitBaseListDto<TransitPersonItemDto>> getTransitPersons(@Query("page") int page, @Query("size") int size, @Query("transferFlightId") String transferFlightId);

    /**
     * 中转旅客-未到位获取原因理由列表
     *
     * @return
     */
    @GET("transfer/mobile/task/passenger/not-arrive/reason")
    Observable<List<TransferNoArriveReasonList>> getNotArriveReasons();

    /**
     * 中转旅客-计算中转休息时间
     *
     * @param dispatchId
     * @return
     */
    @GET("transit/mobile/task/guide")
    Observable<TransitDetailDto> getTransitGuide(@Query("dispatchId") Integer dispatchId);

    /**
     * 获取行李中转信息
     *
     * @param dispatchId
     * @return
     */
    @GET("transit/mobile/task/baggage-transit")
    Observable<TransitDetailDto> getBaggageTransit(@Query("dispatchId") Integer dispatchId);

    /**
     * 获取派发任务详情
     *
     * @param dispatchId
     * @return
     */
    @GET("emergency/flight-message/message/dispatch-details")
    Observable<DelayItemDto> getDelayItemByDispatchId(@Query("dispatchId") Integer dispatchId);


    /**
     * 上报特服
     *
     * @param dto
     * @return
     */
    @Headers({"Accept: application/json"})
    @PUT("emergency/flight-message/dispatch-start/state")
    Observable<ResponseBody> startDelayItemReport(@Body DelayItemReportStartDto dto);

    /**
     * 接受特服
     *
     * @param dto
     * @return
     */
    @Headers({"Accept: application/json"})
    @PUT("emergency/flight-message/dispatch-accept/state")
    Observable<ResponseBody> acceptDelayItemReport(@Body DelayItemReportAcceptDto dto);

    /**
     * 特服结束
     *
     * @param dto
     * @return
     */
    @Headers({"Accept: application/json"})
    @PUT("emergency/flight-message/dispatch-end/state")
    Observable<ResponseBody> endDelayItemReport(@Body DelayItemReportEndDto dto);

    /**
     * 上报-中转旅客状态
     *
     * @param dto
     * @return
     */
    @Headers({"Accept: application/json"})
    @POST("transfer/mobile/task/progress")
    Observable<ResponseBody> reportTaskProgress(@Body TaskDto dto);

    /**
     * 中转旅客-未到位状态
     *
     * @param passengerId
     * @param dto
     * @return
     */
    @Headers({"Accept: application/json"})
    @POST("transfer/mobile/task/passenger/not-arrive")
    Observable<ResponseBody> markPassengerNotArrive(@Query("passengerId") String passengerId, @Query("reason") String reason, @Query("reasonId") String reasonId, @Body TaskDto dto, @Query("time") String time, @Query("userCode") String userCode);

    /**
     * 中转旅客-已到位状态
     *
     * @param currentStatusCode
     * @param passengerId
     * @param dto
     * @return
     */
    @Headers({"Accept: application/json"})
    @POST("transfer/mobile/task/passenger/arrive")
    Observable<ResponseBody> markPassengerArrived(@Query("currentStatusCode") String currentStatusCode, @Query("passengerId") String passengerId, @Body TaskDto dto, @Query("userCode") String userCode);

    /**
     * 中转旅客-获取未到位修改理由
     *
     * @param dispatchCode
     * @return
     */
    @GET("transfer/mobile/task/abn-reason/{dispatchCode}")
    Observable<List<TransferAbnReasonList>> getTransferAbnReasons(@Path("dispatchCode") String dispatchCode);

    /**
     * 中转旅客-获取行李异常原因
     *
     * @param dispatchId
     * @return
     */
    @POST("transfer/mobile/task/abn-dispatch/{dispatchId}")
    Observable<List<AbnormalListDto>> startAbnormalDispatchTask(@Path("dispatchId") String dispatchId);

    /**
     * 中转旅客-获取已到位批量数据
     *
     * @param passengers
     * @return
     */
    @Headers({"Accept: application/json"})
    @POST("transfer/mobile/task/passenger/batch/arrive")
    Observable<ResponseBody> markPassengersArrivedBatch(@Body ArrayList<Long> passengers);

    /**
     * 中转旅客-未到位修改
     *
     * @param passengers
     * @return
     */
    @Headers({"Accept: application/json"})
    @POST("transfer/mobile/task/passenger/change-arrive")
    Observable<ResponseBody> markPassengersChangeArrived(@Body ArrayList<Long> passengers);

    /**
     * 中转旅客-获取影响航班(未完成)
     *
     * @param userCode
     * @return
     */
    @GET("transfer/mobile/task/{userCode}")
    Observable<List<TransitItemDto>> getTransitTasks(@Path("userCode") String userCode);

    /**
     * 中转旅客-获取影响航班(已完成)
     *
     * @param userCode
     * @return
     */
    @GET("transfer/mobile/task/history/{userCode}")
    Observable<List<TransitItemDto>> getTransitTaskHistory(@Path("userCode") String userCode);

    /**
     * 上报-中转旅客特服派发
     *
     * @param userCode
     * @return
     */
    @GET("special/mobile/send-dispatch/{userCode}")
    Observable<List<TaskMessageEntity>> getSpecialDispatchMessages(@Path("userCode") String userCode);

    /**
     * 中转旅客-获取成员列表
     *
     * @param dispatchId
     * @return
     */
    @GET("transfer/mobile/task/passenger/{dispatchId}")
    Observable<List<TransitPassengerItemDto>> getTransitPassengers(@Path("dispatchId") String dispatchId);

    /**
     * 中转旅客-获取刷新信息
     *
     * @param dispatchId
     * @return
     */
    @GET("transfer/mobile/task/refresh/{dispatchId}")
    Observable<TransitItemDto> refreshTransitTask(@Path("dispatchId") String dispatchId);

    /**
     * 中转旅客-获取异常成员列表
     *
     * @param dispatchId
     * @return
     */
    @GET("transfer/mobile/task/passenger/abnormal/{dispatchId}")
    Observable<List<TransitPassengerItemDto>> getAbnormalPassengers(@Path("dispatchId") String dispatchId);

    /*****                      运行质量保障—中转旅客-结束                                 *****/


    /*************************************************************************/
    /*****                      运行质量保障—行李异常-开始                                 *****/

    /**
     * 中转中转旅客-获取行李异常原因
     *
     * @param dispatchCode
     * @return
     */
    @GET("comprehensive/query-list/dispatchAbnRsn/{dispatchCode}")
    Observable<List<AbnormalDto>> getAbnormalReasons(@Path("dispatchCode") String dispatchCode);

    /**
     * 上报-登机口异常
     *
     * @param dto
     * @return
     */
    @Headers({"Accept: application/json"})
    @PUT("emergency/flight-message/dispatch-abnormal/state")
    Observable<ResponseBody> updateDispatchAbnormalState(@Body AbnormalReportDto dto);

    /**
     * 上报-值机异常
     *
     * @param dto
     * @return
     */
    @Headers({"Accept: application/json"})
    @PUT("special/mobile/send-abn-start")
    Observable<ResponseBody> startSpecialAbnormal(@Body AbnormalSpecialReportDto dto);

    /**
     * 上报-值机异常
     *
     * @param dto
     * @return
     */
    @Headers({"Accept: application/json"})
    @PUT("special/mobile/send-abn-end")
    Observable<ResponseBody> endSpecialAbnormal(@Body AbnormalSpecialReportDto dto);


    /**
     * 查询特服
     *
     * @param userCode
     * @return
     */
    @GET("special/mobile/list-staff/{state}")
    Observable<List<SpecialItemDto>> getSpecialStaffItems(@Path("state") String state, @Query("userCode") String userCode);

    /**
     * 特服-开始
     *
     * @param dto
     * @return
     */
    @Headers({"Accept: application/json"})
    @PUT("special/mobile/send-start")
    Observable<ResponseBody> startSpecialReport(@Body DelayItemReportStartDto dto);

    /**
     * 特服-拒绝
     *
     * @param dto
     * @return
     */
    @Headers({"Accept: application/json"})
    @PUT("special/mobile/send-refuse")
    Observable<ResponseBody> refuseSpecialTask(@Body TaskRefuseDto dto);

    /**
     * 特服-接收
     *
     * @param dto
     * @return
     */
    @Headers({"Accept: application/json"})
    @PUT("special/mobile/send-receive")
    Observable<ResponseBody> acceptSpecialReport(@Body SpecialReportAcceptDto dto);


    /**
     * 特服-结束
     *
     * @param dto
     * @return
     */
    @Headers({"Accept: application/json"})
    @PUT("special/mobile/send-end")
    Observable<ResponseBody> endSpecialReport(@Body DelayItemReportEndDto dto);


    /**
     * 获取航班特服信息
     *
     * @param dispatchId
     * @return
     */
    @GET("special/mobile/dispatch-special/{dispatchId}")
    Observable<SpecialDetailDto> getSpecialDispatchDetail(@Path("dispatchId") Long dispatchId);


    /**
     * 获取正在进行中和历史的保障任务
     *
     * @param untilDate
     * @param workNo
     * @return
     */
    @GET("emergency/flight-message/mobile-worker/dispatch-all")
    Observable<List<DelayItemDto>> getWorkerDelayItems(@Query("isFinished") String untilDate, @Query("workNo") String workNo);

    /**
     * 获取特服异常列表
     *
     * @param dispatchId
     * @return
     */
    @GET("emergency/flight-message/dispatch-abnormal")
    Observable<List<AbnormalListDto>> getAbnormalList(@Query("dispatchId") Long dispatchId);

    /*****                      运行质量保障—行李异常-结束                                 *****/


}
