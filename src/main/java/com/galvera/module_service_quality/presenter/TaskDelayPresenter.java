/*
 * Loads three task lists, for special passengers, delays and transits, through a TaskDelayModel
 * and relays the results to the task list view. Each request passes isCompleted and userNumber to
 * the model unchanged. The model, created with this presenter, replies through one of the success
 * methods or the shared error method.
 */
package com.galvera.module_service_quality.presenter;

import com.galvera.module_service_quality.bean.dto.DelayItemDto;
import com.galvera.module_service_quality.bean.dto.SpecialItemDto;
import com.galvera.module_service_quality.bean.dto.TransitResponseDto;
import com.galvera.module_service_quality.contract.TaskContract;
import com.galvera.module_service_quality.model.TaskDelayModel;

import java.util.List;

/**
 * 功能描述:任务清单
 *
 */

public class TaskDelayPresenter implements TaskContract.Presenter {
    private TaskContract.View view;
    private TaskContract.Model model;
    public TaskDelayPresenter(TaskContract.View view){
        this.view=view;
        model=new TaskDelayModel(this);
    }

    @Override
    public void getSpecialList(boolean isCompleted, String userNumber) {
        model.getSpecialList(isCompleted,userNumber);
    }

    @Override
    public void getSpecialListSuccess(List<SpecialItemDto> specialItemDtoList) {
        view.getSpecialListSuccess(specialItemDtoList);
    }

    @Override
    public void getDelayList(boolean isCompleted, String userNumber) {
        model.getDelayList(isCompleted,userNumber);
    }

    @Override
    public void getDelayListSuccess(List<DelayItemDto> delayItemDtoList) {
        view.getDelayListSuccess(delayItemDtoList);
    }

    @Override
    public void getTransitList(boolean isCompleted, String userNumber) {
        model.getTransitList(isCompleted,userNumber);
    }

    @Override
    public void getTransitListSuccess(TransitResponseDto transitResponseDto) {
        // The transit result arrives as one TransitResponseDto, while the other two lists arrive
        // as a List.
        view.getTransitListSuccess(transitResponseDto);
    }

    @Override
    public void getTaskListError() {
        // All three lists share this error callback, so the view cannot tell from this call which
        // request failed.
        view.getTaskListError();
    }
}
