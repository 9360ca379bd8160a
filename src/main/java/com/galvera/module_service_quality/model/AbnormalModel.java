/*
 * Sends the abnormal-report requests of the quality module. It loads the reason list for a code,
 * and it has four report actions: post a report, post a pick report, end one, or cancel one. Every
 * method builds its own QualityApi client with cookie saving off, the service cookie header and
 * the service base URL, then subscribes through the library's scheduler switch. Results go back
 * only through the presenter passed to the constructor. The four report actions share one pair of
 * presenter callbacks, so the callback alone does not tell the presenter which action finished.
 */
package com.galvera.module_service_quality.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.module_service_quality.api.QualityApi;
import com.galvera.module_service_quality.bean.dto.AbnormalDto;
import com.galvera.module_service_quality.bean.dto.AbnormalPickReportDto;
import com.galvera.module_service_quality.bean.dto.AbnormalReportDto;
import com.galvera.module_service_quality.contract.AbnormalContract;
import com.galvera.module_service_quality.presenter.AbnormalPresenter;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * 功能描述:上报异常
 */
public class AbnormalModel implements AbnormalContract.Model {

    /**
     * Receives every callback. It is set once in the constructor and used without a null check, so
     * it is first touched only when a response arrives.
     */
    private AbnormalPresenter presenter;

    public AbnormalModel(AbnormalPresenter presenter) {
        this.presenter=presenter;
    }

    /**
     * Loads the reason list for the given code. The response is passed to getResonSuccess
     * unchanged, with no null check, so the presenter gets whatever the observer delivers.
     */
    @Override
    public void getReson(String code) {
        QualityApi service = RxHttpUtils.getSInstance().saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://isp.airport.example:8000/isp/")
                .createSApi(QualityApi.class);
        service.getAbnReson(code)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<List<AbnormalDto>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getResonError();
                    }
                    @Override
                    protected void onSuccess(List<AbnormalDto> response) {
                        presenter.getResonSuccess(response);
                    }
                });
    }

    //上报异常
    @Override
    public void reportAbnormal(AbnormalReportDto dto) {
        // Plain report overload: the body is posted with reportAbnormal and the response body is
        // ignored, so success means only that the observer saw no error.
        QualityApi service = RxHttpUtils.getSInstance().saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://isp.airport.example:8000/isp/")
                .createSApi(QualityApi.class);
        service.reportAbnormal(dto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<ResponseBody>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.reportAbnormalError();
                    }
                    @Override
                    protected void onSuccess(ResponseBody response) {
                        presenter.reportAbnormalSuccess();
                    }
                });
    }

    /**
     * The compiler picks this overload by argument type. An AbnormalPickReportDto goes to
     * reportPickAbnormal instead, yet it uses the same success and error callbacks as the plain
     * report.
     */
    @Override
    public void reportAbnormal(AbnormalPickReportDto dto) {
        QualityApi service = RxHttpUtils.getSInstance().saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://isp.airport.example:8000/isp/")
                .createSApi(QualityApi.class);
        service.reportPickAbnormal(dto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<ResponseBody>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.reportAbnormalError();
                    }
                    @Override
                    protected void onSuccess(ResponseBody response) {
                        presenter.reportAbnormalSuccess();
                    }
                });
    }

    /**
     * Ends a pick report through reportPickAbnormalEnd with the same DTO type. Its outcome reaches
     * the presenter through the shared report callbacks.
     */
    @Override
    public void reportAbnormalEnd(AbnormalPickReportDto dto) {
        QualityApi service = RxHttpUtils.getSInstance().saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://isp.airport.example:8000/isp/")
                .createSApi(QualityApi.class);
        service.reportPickAbnormalEnd(dto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<ResponseBody>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.reportAbnormalError();
                    }
                    @Override
                    protected void onSuccess(ResponseBody response) {
                        presenter.reportAbnormalSuccess();
                    }
                });
    }

    /**
     * Cancels a pick report through reportPickAbnormalCancel. As with ending, only completion
     * matters and the response body is not read.
     */
    @Override
    public void reportAbnormalCancel(AbnormalPickReportDto dto) {
        QualityApi service = RxHttpUtils.getSInstance().saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://isp.airport.example:8000/isp/")
                .createSApi(QualityApi.class);
        service.reportPickAbnormalCancel(dto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<ResponseBody>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.reportAbnormalError();
                    }
                    @Override
                    protected void onSuccess(ResponseBody response) {
                        presenter.reportAbnormalSuccess();
                    }
                });
    }
}
