/*
 * Fetches a user's warning history through a WarningHistoryModel and forwards the list or a
 * failure to the view. The model is constructed with this presenter so it can report back through
 * the two result methods.
 */
package com.galvera.module_service_quality.presenter;

import com.galvera.module_service_quality.bean.dto.WarningPutDto;
import com.galvera.module_service_quality.contract.WarningHistoryContract;
import com.galvera.module_service_quality.model.WarningHistoryModel;

import java.util.List;

/**
 * 功能描述:警告信息历史
 *
 */

public class WarningHistoryPresenter implements WarningHistoryContract.Presenter {
    private WarningHistoryContract.View view;
    private WarningHistoryContract.Model model;
    public WarningHistoryPresenter(WarningHistoryContract.View view){
        this.view=view;
        model=new WarningHistoryModel(this);
    }

    @Override
    public void getWarningHistoryList(String userId) {
        model.getWarningHistoryList(userId);
    }

    @Override
    public void getWarningHistorySuccess(List<WarningPutDto> warningPutDtoList) {
        // The name changes here: this presenter's getWarningHistorySuccess calls the view's
        // getWarningHistoryListSuccess.
        view.getWarningHistoryListSuccess(warningPutDtoList);
    }

    @Override
    public void getWarningHistoryListError() {
        view.getWarningHistoryListError();
    }
}
