/*
 * Network layer behind TransitDetailPresenter. Every method except getBaggageList sends one
 * asynchronous RxHttpUtils request to QualityApi and returns at once; the outcome arrives later as
 * a call on the presenter given to the constructor. Each request is set up the same way: cookies
 * are not saved, headers come from CookieUtils.getServiceCookie, the base URL is fixed, and
 * schedulers are switched by Transformer. reportAccept and reportRefuse build their request bodies
 * here and stamp them with the cached service user code. getBaggageList is the only synchronous
 * method and does no I/O.
 */
package com.galvera.module_service_quality.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.ServiceUserCache;
import com.galvera.libutils.common.Utils;
import com.galvera.module_service_quality.api.QualityApi;
import com.galvera.module_service_quality.bean.dto.BaggageDetialDto;
import com.galvera.module_service_quality.bean.dto.PersonDto;
import com.galvera.module_service_quality.bean.dto.PickReportDto;
import com.galvera.module_service_quality.bean.dto.SpecialReportAcceptDto;
import com.galvera.module_service_quality.bean.dto.TaskRefuseDto;
import com.galvera.module_service_quality.bean.dto.TransitDetailDto;
import com.galvera.module_service_quality.contract.TransitDetailContract;
import com.galvera.module_service_quality.presenter.TransitDetailPresenter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Keeps no state between calls other than the presenter. Overlapping requests each end in their
 * own presenter callback, in whatever order the responses arrive.
 */
public class PickDetailModel implements TransitDetailContract.Model {
    /**
     * Receives every result. It is set once by the constructor and must not be null, because each
     * observer calls it without a check.
     */
    private TransitDetailPresenter presenter;

    public PickDetailModel(TransitDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void reportStart(PickReportDto pickReportDto) {
        // Cookies are not kept by the client, so the session travels only in the header read on
        // each call. Reading it per call picks up a refreshed cookie.
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(),"Apses_service","service_cookie"))
                .baseUrl("http://service.example:8000/service/")
                .createSApi(QualityApi.class)
                .reportPicStart(pickReportDto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<ResponseBody>() {
                    // RxServiceCommonObserver passes only a message string here. It is ignored,
                    // and the presenter gets a bare failure signal.
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.reportStartError();
                    }

                    @Override
                    protected void onSuccess(ResponseBody pponseBody) {
                        // The response body is never read; any response the observer treats as
                        // success counts as a completed start report.
                        presenter.reportStartSuccess();
                    }
                });
    }

    @Override
    public void reportEnd(PickReportDto pickReportDto) {
        // Same request setup as reportStart, but the caller's DTO is posted unchanged to
        // reportPicEnd.
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(),"Apses_service","service_cookie"))
                .baseUrl("http://service.example:8000/service/")
                .createSApi(QualityApi.class)
                .reportPicEnd(pickReportDto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<ResponseBody>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.reportStartError();
                    }

                    @Override
                    protected void onSuccess(ResponseBody pponseBody) {
                        presenter.reportStartSuccess();
                    }
                });
    }

    @Override
    public void getTransitDetail(Integer disId) {
        // The decoded TransitDetailDto is handed to the presenter as is, and failures carry no
        // message.
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(),"Apses_service","service_cookie"))
                .baseUrl("http://service.example:8000/service/")
                .createSApi(QualityApi.class)
                .getTransitDetail(disId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<TransitDetailDto>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getTransitDetailError();
                    }

                    @Override
                    protected void onSuccess(TransitDetailDto t) {
                        presenter.getTransitDetailSuccess(t);
                    }
                });
    }

    @Override
    public void getBaggageTransitDetail(Integer disId) {
        // Differs from getTransitDetail only in the endpoint. Both report into the same pair of
        // presenter methods, so the presenter cannot tell which request produced a result.
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(),"Apses_service","service_cookie"))
                .baseUrl("http://service.example:8000/service/")
                .createSApi(QualityApi.class)
                .getBaggageTransitDetail(disId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<TransitDetailDto>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getTransitDetailError();
                    }

                    @Override
                    protected void onSuccess(TransitDetailDto t) {
                        presenter.getTransitDetailSuccess(t);
                    }
                });
    }

    @Override
    public void reportAccept(Integer dispatchId) {
        // The accept payload is assembled here from three sources: the caller's dispatch id, the
        // user code from ServiceUserCache, and the current time.
        SpecialReportAcceptDto specialReportAcceptDto = new SpecialReportAcceptDto();
        specialReportAcceptDto.setDispatchId(dispatchId);
        specialReportAcceptDto.setUserCode(ServiceUserCache.getServiceUserCode());
        // The time is taken when the DTO is built, before the request is sent. The pattern yields
        // a 19-character string with no zone offset, so the server sees the device's wall-clock
        // reading.
        specialReportAcceptDto.setReceiveTime(DateTimeUtils.getStringDateTime("yyyy-MM-dd HH:mm:ss",new Date()));
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(),"Apses_service","service_cookie"))
                .baseUrl("http://service.example:8000/service/")
                .createSApi(QualityApi.class)
                .reportSpeAccept(specialReportAcceptDto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<ResponseBody>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.reportAcceptError();
                    }

                    @Override
                    protected void onSuccess(ResponseBody t) {
                        presenter.reportAcceptSuccess();
                    }
                });
    }

    @Override
    public void reportRefuse(Integer dispatchId,String reson) {
        // Refusal payload: the caller's reason goes into refuseReason unchanged, and the staff
        // code comes from the same user cache that reportAccept uses.
        TaskRefuseDto taskRefuseDto = new TaskRefuseDto();
        taskRefuseDto.setDispatchId(dispatchId);
        taskRefuseDto.setRefuseReason(reson);
        taskRefuseDto.setStaffCode(ServiceUserCache.getServiceUserCode());
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(),"Apses_service","service_cookie"))
                .baseUrl("http://service.example:8000/service/")
                .createSApi(QualityApi.class)
                .reportRefuse(taskRefuseDto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<ResponseBody>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Both outcomes go to one presenter method and are told apart only by
                        // fixed text: "task refusal failed" here and "task refused" on success.
                        // The server's error text is dropped.
                        presenter.reportRefuseFinish("任务拒绝失败");
                    }

                    @Override
                    protected void onSuccess(ResponseBody t) {
                        presenter.reportRefuseFinish("任务已拒绝");
                    }
                });
    }

    @Override
    public List<BaggageDetialDto> getBaggageList(TransitDetailDto.GuidePassengersDto guidePassengersDto) {
        List<BaggageDetialDto> baggages = new ArrayList<>();
        // Flattens each passenger's baggage into one new list, in passenger order. A passenger
        // whose baggage list is null adds nothing, so passengers with 2 bags, null and 1 bag give
        // 3 entries.
        for (PersonDto personDto : guidePassengersDto.getPassengers()){
            if (personDto.getBaggages() != null)
                baggages.addAll(personDto.getBaggages());
        }
        // A new list is returned, so adding or removing entries leaves the passengers' own lists
        // untouched, though the BaggageDetialDto objects themselves are shared.
        return baggages;
    }
}
