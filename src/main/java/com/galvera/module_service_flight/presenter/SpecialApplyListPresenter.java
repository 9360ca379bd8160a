/*
 * Passes a user id to the loader's loadSpecialApplyList. The loader keeps this presenter and
 * returns either a list of SpecialApplyListDto through showApplyList or a failure through
 * showError; both go to the view unchanged.
 */
package com.galvera.module_service_flight.presenter;

import com.galvera.module_service_flight.bean.SpecialApplyListDto;
import com.galvera.module_service_flight.contract.SpecialApplyListContract;
import com.galvera.module_service_flight.remote.SpecialApplyListLoader;

import java.util.List;

/**
 * Loads a user's special apply list. It is backed by SpecialApplyListLoader, not
 * SpecialApplyRepository.
 */
public class SpecialApplyListPresenter {
    private SpecialApplyListContract.SpecialApplyListPresenter delegate;
    private SpecialApplyListContract.SpecialApplyListView view;

    public SpecialApplyListPresenter(SpecialApplyListContract.SpecialApplyListView view){
        this.view = view;
        delegate = new SpecialApplyListLoader(this);
    }

    public void loadApplyList(String userId) {
        delegate.loadSpecialApplyList(userId);
    }
    /**
     * Failures carry no message to the view.
     */
    public void showError(){view.showLoadError();}


    public void showApplyList(List<SpecialApplyListDto> applyList){
        view.showSpecialApplyList(applyList);
    }
}
