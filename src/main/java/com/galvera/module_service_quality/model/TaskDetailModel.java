package com.galvera.module_service_quality.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.ServiceUserCache;
import com.galvera.libutils.common.Utils;
import com.galvera.module_service_quality.api.QualityApi;
import com.galvera.module_service_quality.bean.dto.DelayItemDto;
import com.galvera.module_service_quality.bean.dto.DelayItemReportAcceptDto;
import com.galvera.module_service_quality.bean.dto.DelayItemReportEndDto;
import com.galvera.module_service_quality.bean.dto.DelayItemReportStartDto;
import com.galvera.module_service_quality.bean.dto.TaskRefuseDto;
import com.galvera.module_service_quality.contract.TaskDelayDetailContract;
import com.galvera.module_service_quality.presenter.TaskDetailPresenter;

import java.util.Date;

import okhttp3.ResponseBody;

public class TaskDetailModel implements TaskDelayDetailContract.Model {
    private TaskDetailPresenter presenter;

    public TaskDetailModel(TaskDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getTaskDetial(Integer disId) {
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://api.service.example:8000/isp/")
                .createSApi(QualityApi.class)
                .getTaskDetail(disId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<DelayItemDto>() {
                    @Override
                    protected void onError(String message) {
                        presenter.getTaskDetialError(message);
                    }

                    @Override
                    protected void onSuccess(DelayItemDto delayItemDto) {
                        presenter.getTaskDetailSuccess(delayItemDto);
                    }
                });
    }

    @Override
    public void reportStart(DelayItemReportStartDto delayItemReportStartDto) {
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://api.service.example:8000/isp/")
                .createSApi(QualityApi.class)
                .reportStart(delayItemReportStartDto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<ResponseBody>() {
                    @Override
                    protected void onError(String message) {
                        presenter.reportError();
                    }

                    @Override
                    protected void onSuccess(ResponseBody data) {
                        presenter.reportSuccess();
                    }
                });
    }

    @Override
    public void reportEnd(DelayItemReportEndDto delayItemReportEndDto) {
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://api.service.example:8000/isp/")
                .createSApi(QualityApi.class)
                .reportEnd(delayItemReportEndDto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<ResponseBody>() {
                    @Override
                    protected void onError(String message) {
                        presenter.reportError();
                    }

                    @Override
                    protected void onSuccess(ResponseBody data) {
                        presenter.reportSuccess();
                    }
                });
    }

    @Override
    public void reportAccept(DelayItemDto delayItemDto) {
        DelayItemReportAcceptDto delayItemReportAcceptDto = new DelayItemReportAcceptDto();
        delayItemReportAcceptDto.setBizKey(delayItemDto.getBizKey());

        delayItemReportAcceptDto.setDispatchCode(delayItemDto.getDispatchCode());

        delayItemReportAcceptDto.setDispatchOrder(String.valueOf(delayItemDto.getDispatchOrder()));
        delayItemReportAcceptDto.setRealAcceptTime(DateTimeUtils.getStringDateTime("yyyyMMddHHmmss", new Date()));
        delayItemReportAcceptDto.setAcceptReporter(ServiceUserCache.getServiceUserCode());
        delayItemReportAcceptDto.setUserCode(ServiceUserCache.getServiceUserCode());

        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://api.service.example:8000/isp/")
                .createSApi(QualityApi.class)
                .reportAccept(delayItemReportAcceptDto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<ResponseBody>() {
                    @Override
                    protected void onError(String message) {
                        presenter.reportAcceptError();
                    }

                    @Override
                    protected void onSuccess(ResponseBody data) {
                        presenter.reportAcceptSuccess();
                    }
                });
    }

    @Override
    public void reportRefuse(Integer dispatchId,String reson) {
        TaskRefuseDto taskRefuseDto = new TaskRefuseDto();
        taskRefuseDto.setDispatchId(dispatchId);
        taskRefuseDto.setRefuseReason(reson);
        taskRefuseDto.setStaffCode(ServiceUserCache.getServiceUserCode());

        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://api.service.example:8000/isp/")
                .createSApi(QualityApi.class)
                .reportRefuse(taskRefuseDto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<ResponseBody>() {
                    @Override
                    protected void onError(String message) {
                        presenter.reportRefuseFinish("任务拒绝失败");
                    }

                    @Override
                    protected void onSuccess(ResponseBody data) {
                        presenter.reportRefuseFinish("任务已拒绝");
                    }
                });

    }

}
