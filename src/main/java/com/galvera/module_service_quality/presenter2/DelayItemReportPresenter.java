/*
 * Drives a delay report whose detail comes from a SpecialDetailContract model. Detail is loaded by
 * Long id and shown as a SpecialDetailDto. The start, the end and state changes are sent to the
 * model, and request and save phases are mapped onto the view's callbacks.
 */
package com.galvera.module_service_quality.presenter2;

import com.galvera.module_service_quality.bean.dto.DelayItemReportEndDto;
import com.galvera.module_service_quality.bean.dto.DelayItemReportStartDto;
import com.galvera.module_service_quality.bean.dto.SpecialDetailDto;
import com.galvera.module_service_quality.contract.SpecialDetailContract;

public class DelayItemReportPresenter {
    private SpecialDetailContract.View2 view;
    private SpecialDetailContract.Presenter model;
    public DelayItemReportPresenter(SpecialDetailContract.View2 view) {
        this.view = view;
        // The model is a SpecialTaskPresenter that receives this object; view is assigned first,
        // so early callbacks have a target.
        model = new com.galvera.module_service_quality.presenter.SpecialTaskPresenter(this);
    }

    public void loadDetail(Long id) {
        model.loadDetail(id);
    }

    public void showLoading() {
        view.onRequestStart();
    }

    public void showSpecialDetail(SpecialDetailDto dto) {
        view.showDetail(dto);
    }

    public void showMessage(String message) {
        view.showMessage(message);
    }

    public void hideLoading() {
        view.onRequestFinish();
    }

    public void submitDelayStart(DelayItemReportStartDto dto) {
        model.submitDelayStart(dto);
    }

    /**
     * reportId and operType are passed to model.updateStatus in the same order.
     */
    public void loadDelayReport(Integer reportId, String operType) {
        model.updateStatus(reportId, operType);
    }

    /**
     * showNoData, showEmpty and showError each map to exactly one save callback on the view:
     * onSaveStart, onSaveError and onSaveFinish.
     */
    public void showNoData() {
        view.onSaveStart();
    }

    public void showEmpty() {
        view.onSaveError();
    }

    /**
     * The whole detail DTO is saved through saveDetail. The end of the delay goes separately
     * through submitDelayEnd with its own DTO.
     */
    public void updateDelayState(SpecialDetailDto dto) {
        model.saveDetail(dto);
    }

    public void updateDelayEnd(DelayItemReportEndDto dto) {
        model.submitDelayEnd(dto);
    }

    public void showError() {
        view.onSaveFinish();
    }
}
