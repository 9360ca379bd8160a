/*
 * Asks InquireServiceSecondModel for the articles of one plate id. The model's network observer
 * then calls back getListDataSuccess or loadFail on this presenter, and both relay to the view.
 */
package com.galvera.module_airportservice.presenter;

import com.galvera.libbase.base.BaseResult2;
import com.galvera.module_airportservice.bean.InquiresArticlesBean;
import com.galvera.module_airportservice.contract.InquireServiceSecondContract;
import com.galvera.module_airportservice.model.InquireServiceSecondModel;

import java.util.ArrayList;

public class InquireServiceSecondPresenter implements InquireServiceSecondContract.Presenter{

    private InquireServiceSecondContract.View view;
    private InquireServiceSecondModel model;

    public InquireServiceSecondPresenter(InquireServiceSecondContract.View view) {
        this.view = view;
        model = new InquireServiceSecondModel();
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void loadFail(String error) {
        view.loadFail(error);
    }

    @Override
    public void detachView() {

    }

    @Override
    public void getListData(int plateId) {
        // Passing this lets the model's observer call back into the presenter later.
        model.getListData(plateId, this);
    }

    @Override
    public void getListDataSuccess(BaseResult2<ArrayList<InquiresArticlesBean>> baseResult2) {
        // The callbacks use view without a null check, so the view given to the constructor must
        // stay usable for as long as a request can still complete.
        view.getListDataSuccess(baseResult2);
    }
}
