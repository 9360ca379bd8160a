/*
 * Drives the special-passenger task detail screen: it asks a SpecialDetailModel for a dispatch's
 * detail and sends start, end, accept and refuse reports. The model is created with this presenter
 * and answers through the success, error and finish methods. Each of these calls the same-named
 * view method with its argument unchanged. The presenter holds no state beyond the view and model
 * set in the constructor.
 */
package com.galvera.module_service_quality.presenter;

import com.galvera.module_service_quality.bean.dto.DelayItemReportEndDto;
import com.galvera.module_service_quality.bean.dto.DelayItemReportStartDto;
import com.galvera.module_service_quality.bean.dto.SpecialDetailDto;
import com.galvera.module_service_quality.contract.SpecialDetailContract;
import com.galvera.module_service_quality.model.SpecialDetailModel;

/**
 * 功能描述:特殊旅客任务详情
 *
 */

public class SpecialDetailPresenter implements SpecialDetailContract.Presenter {
    private SpecialDetailContract.View view;
    private SpecialDetailContract.Model model;
    public SpecialDetailPresenter(SpecialDetailContract.View view){
        this.view=view;
        model=new SpecialDetailModel(this);
    }

    @Override
    public void getSpecialDetail(Long dispatchId) {
        model.getSpecialDetail(dispatchId);
    }

    @Override
    public void getSpecialDetailError() {
        view.getSpecialDetailError();
    }

    @Override
    public void getSpecialDetailSuccess(SpecialDetailDto specialDetailDto) {
        view.getSpecialDetailSuccess(specialDetailDto);
    }

    @Override
    public void reportStart(DelayItemReportStartDto delayItemReportStartDto) {
        model.reportStart(delayItemReportStartDto);
    }

    /**
     * Start and end reports have no separate callbacks here, so both outcomes can reach the view
     * only through reportError and reportSuccess.
     */
    @Override
    public void reportError() {
        view.reportError();
    }

    @Override
    public void reportSuccess() {
        view.reportSuccess();
    }

    @Override
    public void reportEnd(DelayItemReportEndDto delayItemReportEndDto) {
        model.reportEnd(delayItemReportEndDto);
    }

    /**
     * Keyed by an Integer id, while the detail fetch takes a Long dispatchId; the outcome returns
     * only as reportRefuseFinish with a title, since this presenter has no refuse-error callback.
     */
    @Override
    public void reportRefuse(Integer disId, String text) {
        model.reportRefuse(disId,text);
    }

    @Override
    public void reportAccept(SpecialDetailDto specialDetailDto) {
        model.reportAccept(specialDetailDto);
    }

    @Override
    public void reportAcceptError() {
        view.reportAcceptError();
    }

    @Override
    public void reportAcceptSuccess() {
        view.reportAcceptSuccess();
    }

    @Override
    public void reportRefuseFinish(String title) {
        view.reportRefuseFinish(title);
    }
}
