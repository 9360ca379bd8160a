/*
 * Network layer for SpecialAbnormalPresenter's abnormal-situation reporting. getReson loads the
 * list of abnormal reasons for a dispatch code, and reportAbnormalStart and reportAbnormalEnd send
 * the caller's AbnormalSpecialReportDto to the start and end endpoints. Every method is an
 * asynchronous RxHttpUtils request to QualityApi that returns at once, and outcomes arrive as
 * presenter calls. Start and end share one success callback and one error callback, so the
 * presenter cannot tell from the callback which report finished.
 */
package com.galvera.module_service_quality.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.module_service_quality.api.QualityApi;
import com.galvera.module_service_quality.bean.dto.AbnormalDto;
import com.galvera.module_service_quality.bean.dto.AbnormalSpecialReportDto;
import com.galvera.module_service_quality.contract.SpecialAbnormalContract;
import com.galvera.module_service_quality.presenter.SpecialAbnormalPresenter;

import java.util.List;

import okhttp3.ResponseBody;

public class SpecialAbnormalModel implements SpecialAbnormalContract.Model {
    /**
     * Set once by the constructor; the callbacks use it without a null check, so it must not be
     * null.
     */
    private SpecialAbnormalPresenter presenter;

    public SpecialAbnormalModel(SpecialAbnormalPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getReson(String dispatchCode) {
        // The dispatch code is sent unchanged. A successful list, including an empty one, goes
        // straight to the presenter without filtering.
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(),"Apses_service","service_cookie"))
                .baseUrl("http://service.example:8000/service/")
                .createSApi(QualityApi.class)
                .getAbnReson(dispatchCode)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<List<AbnormalDto>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Failures are ignored here
                    }

                    @Override
                    protected void onSuccess(List<AbnormalDto> list) {
                        // This is the only callback getReson ever makes, so the presenter hears
                        // about the reasons only when the request succeeds.
                        presenter.getResonSuccess(list);
                    }
                });
    }

    @Override
    public void reportAbnormalStart(AbnormalSpecialReportDto abnormalSpecialReportDto) {
        // The DTO is sent as given and nothing is filled in here, unlike
        // PickDetailModel.reportAccept, which builds its own payload with user code and time.
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(),"Apses_service","service_cookie"))
                .baseUrl("http://service.example:8000/service/")
                .createSApi(QualityApi.class)
                .reportSpeAbnormalStart(abnormalSpecialReportDto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<ResponseBody>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.reportAbnormalError();
                    }

                    @Override
                    protected void onSuccess(ResponseBody pponseBody) {
                        // The response body is ignored; whatever RxServiceCommonObserver treats as
                        // success counts as an accepted report.
                        presenter.reportAbnormalSuccess();
                    }
                });
    }

    @Override
    public void reportAbnormalEnd(AbnormalSpecialReportDto abnormalSpecialReportDto) {
        // Identical to reportAbnormalStart apart from the endpoint, so any change to the request
        // setup has to be made in both methods.
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(),"Apses_service","service_cookie"))
                .baseUrl("http://service.example:8000/service/")
                .createSApi(QualityApi.class)
                .reportSpeAbnormalEnd(abnormalSpecialReportDto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<ResponseBody>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Errors from the end report reach the same presenter method as start
                        // errors, and the message string is dropped.
                        presenter.reportAbnormalError();
                    }

                    @Override
                    protected void onSuccess(ResponseBody pponseBody) {
                        presenter.reportAbnormalSuccess();
                    }
                });
    }
}
