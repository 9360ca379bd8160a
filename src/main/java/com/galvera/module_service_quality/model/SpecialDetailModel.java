package com.galvera.module_service_quality.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.ServiceUserCache;
import com.galvera.libutils.common.Utils;
import com.galvera.module_service_quality.api.QualityApi;
import com.galvera.module_service_quality.bean.dto.DelayItemReportEndDto;
import com.galvera.module_service_quality.bean.dto.DelayItemReportStartDto;
import com.galvera.module_service_quality.bean.dto.SpecialDetailDto;
import com.galvera.module_service_quality.bean.dto.SpecialReportAcceptDto;
import com.galvera.module_service_quality.bean.dto.TaskRefuseDto;
import com.galvera.module_service_quality.contract.SpecialDetailContract;
import com.galvera.module_service_quality.presenter.SpecialDetailPresenter;

import java.util.Date;

import okhttp3.ResponseBody;

public class SpecialDetailModel implements SpecialDetailContract.Model {
    private SpecialDetailPresenter presenter;

    public SpecialDetailModel(SpecialDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getSpecialDetail(Long id) {
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://api.service.example:8000/isp/")
                .createSApi(QualityApi.class)
                .getSpecialDetail(id)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<SpecialDetailDto>() {
                    @Override
                    protected void onError(String message) {
                        presenter.getSpecialDetailError();
                    }

                    @Override
                    protected void onSuccess(SpecialDetailDto data) {
                        presenter.getSpecialDetailSuccess(data);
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
                .reportSpeStart(delayItemReportStartDto)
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
                .reportSpeEnd(delayItemReportEndDto)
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
    public void reportAccept(SpecialDetailDto specialDetailDto) {
        SpecialReportAcceptDto specialReportAcceptDto = new SpecialReportAcceptDto();
        specialReportAcceptDto.setDispatchId(specialDetailDto.getDispatchId());
        specialReportAcceptDto.setReceiveTime(DateTimeUtils.getStringDateTime("yyyy-MM-dd HH:mm:ss", new Date()));
        specialReportAcceptDto.setUserCode(ServiceUserCache.getServiceUserCode());

        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://api.service.example:8000/isp/")
                .createSApi(QualityApi.class)
                .reportSpeAccept(specialReportAcceptDto)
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
