/*
 * Loads the list of previously published warnings of a given type and passes it, sorted, to the
 * presenter. The request uses the same cookie headers and API base as the module's other models.
 * Failure is reported only as a bare error callback, with no message.
 */
package com.galvera.module_service_quality.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.module_service_quality.api.QualityApi;
import com.galvera.module_service_quality.bean.dto.WarningPutDto;
import com.galvera.module_service_quality.contract.WarningHistoryContract;
import com.galvera.module_service_quality.presenter.WarningHistoryPresenter;

import java.util.Collections;
import java.util.List;

/**
 * 历史发布
 */

public class WarningHistoryModel implements WarningHistoryContract.Model {
    /**
     * The callback target for both outcomes, assigned once in the constructor.
     */
    private WarningHistoryPresenter presenter;
    public WarningHistoryModel(WarningHistoryPresenter presenter){
        this.presenter=presenter;
    }
    @Override
    public void getWarningHistoryList(String type) {
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://server.service.example:8000/isp/")
                .createSApi(QualityApi.class)
                .getWarningHistoryList(type)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<List<WarningPutDto>>() {
                    @Override
                    protected void onError(String msg) {
                        presenter.getWarningHistoryListError();
                    }

                    @Override
                    protected void onSuccess(List<WarningPutDto> warningPutDtos) {
                        // Sorts in place using WarningPutDto's own natural ordering, so the
                        // presenter and view receive the list already ordered.
                        Collections.sort(warningPutDtos);
                        presenter.getWarningHistorySuccess(warningPutDtos);
                    }
                });

    }
}
