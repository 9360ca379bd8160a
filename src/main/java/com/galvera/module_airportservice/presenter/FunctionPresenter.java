/*
 * Loads the FunctionBean list for a user name and system flag via FunctionModel and delivers it to
 * the view. The model calls loadDataSuccess or loadFail on this presenter, and each relays
 * straight to the view.
 */
package com.galvera.module_airportservice.presenter;

import android.content.Context;

import com.galvera.module_airportservice.bean.FunctionBean;
import com.galvera.module_airportservice.contract.FunctionContract;
import com.galvera.module_airportservice.model.FunctionModel;

import java.util.ArrayList;

public class FunctionPresenter implements FunctionContract.Presenter{

    private FunctionModel model;
    private FunctionContract.View view;
    private Context context;

    public FunctionPresenter(Context context, FunctionContract.View view) {
        this.context = context;
        this.view = view;
        model = new FunctionModel();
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
    public void loadData(String username, String systemflag) {
        model.loadData(username, systemflag, this);
    }

    @Override
    public void loadDataSuccess(ArrayList<FunctionBean> data) {
        // The model-facing loadDataSuccess maps to the view's getDataSuccess, so a rename on
        // either side must keep this link.
        view.getDataSuccess(data);
    }

}
