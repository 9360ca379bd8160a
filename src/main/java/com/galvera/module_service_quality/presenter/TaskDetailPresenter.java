/*
 * Backs the delay task detail screen: it fetches one task by id and sends start, end, accept and
 * refuse reports through a TaskDetailModel. The model is created with this presenter and calls
 * back the success, error and finish methods. Each of these forwards to the view method of the
 * same name.
 */
package com.galvera.module_service_quality.presenter;

import com.galvera.module_service_quality.bean.dto.DelayItemDto;
import com.galvera.module_service_quality.bean.dto.DelayItemReportEndDto;
import com.galvera.module_service_quality.bean.dto.DelayItemReportStartDto;
import com.galvera.module_service_quality.contract.TaskDelayDetailContract;
import com.galvera.module_service_quality.model.TaskDetailModel;

/**
 * 功能描述:延误任务详情
 */

public class TaskDetailPresenter implements TaskDelayDetailContract.Presenter {
    private TaskDelayDetailContract.View view;
    private TaskDelayDetailContract.Model model;

    public TaskDetailPresenter(TaskDelayDetailContract.View view) {
        this.view = view;
        model = new TaskDetailModel(this);
    }

    @Override
    public void getTaskDetail(Integer disId) {
        // Forwards to the model's getTaskDetial with the id unchanged; the detail or its failure
        // comes back through getTaskDetailSuccess or getTaskDetialError.
        model.getTaskDetial(disId);
    }

    @Override
    public void getTaskDetailSuccess(DelayItemDto delayItemDto) {
        view.getTaskDetailSuccess(delayItemDto);
    }

    @Override
    public void reportStart(DelayItemReportStartDto delayItemReportStartDto) {
        model.reportStart(delayItemReportStartDto);
    }

    @Override
    public void reportSuccess() {
        view.reportSuccess();
    }

    @Override
    public void reportEnd(DelayItemReportEndDto delayItemReportEndDto) {
        model.reportEnd(delayItemReportEndDto);
    }

    @Override
    public void getTaskDetialError(String msg) {
        view.getTaskDetialError(msg);
    }

    /**
     * Start and end reports share this callback and reportSuccess; this presenter has no separate
     * result for end reports.
     */
    @Override
    public void reportError() {
        view.reportError();
    }

    @Override
    public void reportAccept(DelayItemDto delayItemDto) {
        model.reportAccept(delayItemDto);
    }

    @Override
    public void reportAcceptError() {
        view.reportAcceptError();
    }

    @Override
    public void reportAcceptSuccess() {
        view.reportAcceptSuccess();
    }

    /**
     * The refusal has no error callback here; it ends only in reportRefuseFinish, which hands the
     * view a title.
     */
    @Override
    public void reportRefuse(Integer disId, String text) {
        model.reportRefuse(disId, text);
    }

    @Override
    public void reportRefuseFinish(String title) {
        view.reportRefuseFinish(title);
    }
}
