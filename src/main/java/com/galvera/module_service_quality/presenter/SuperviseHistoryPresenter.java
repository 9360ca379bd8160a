/*
 * Fetches a user's supervision history records through a SuperviseHistoryModel and hands the list
 * or a failure to the view. The model is built with this presenter and reports back through one of
 * the two result methods.
 */
package com.galvera.module_service_quality.presenter;

import com.galvera.module_service_quality.bean.dto.SupervisePutDto;
import com.galvera.module_service_quality.contract.SuperviseHistoryContract;
import com.galvera.module_service_quality.model.SuperviseHistoryModel;

import java.util.List;

/**
 * 功能描述:服务质量历史记录
 *
 */

public class SuperviseHistoryPresenter implements SuperviseHistoryContract.Presenter {

    private SuperviseHistoryContract.View view;
    private SuperviseHistoryContract.Model model;
    public SuperviseHistoryPresenter(SuperviseHistoryContract.View view){
        this.view=view;
        model=new SuperviseHistoryModel(this);
    }

    @Override
    public void getSuperciseHistoryList(String userId) {
        // The userId goes to the model unchanged and this method returns nothing; the view gets
        // the list only through getSuperciseHistoryListSuccess.
        model.getSuperciseHistoryList(userId);
    }

    @Override
    public void getSuperciseHistoryListSuccess(List<SupervisePutDto> supervisePutDtoList) {
        view.getSuperciseHistoryListSuccess(supervisePutDtoList);
    }

    @Override
    public void getSuperciseHistoryListError() {
        view.getSuperciseHistoryListError();
    }
}
