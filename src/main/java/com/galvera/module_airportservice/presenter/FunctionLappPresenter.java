/*
 * Loads the FunctionLAppEntity list for a user name and system flag via FunctionLappModel and
 * delivers it to the view. The model calls loadDataSuccess or loadFail on this presenter. Both
 * pass their results straight through to the view.
 */
package com.galvera.module_airportservice.presenter;

import android.content.Context;

import com.galvera.libdb.dto.FunctionLAppEntity;
import com.galvera.module_airportservice.contract.FunctionLappContract;
import com.galvera.module_airportservice.model.FunctionLappModel;

import java.util.ArrayList;

public class FunctionLappPresenter implements FunctionLappContract.Presenter{

    private FunctionLappModel model;
    private FunctionLappContract.View view;
    private Context context;

    public FunctionLappPresenter(Context context, FunctionLappContract.View view) {
        this.context = context;
        this.view = view;
        model = new FunctionLappModel();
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
    public void loadDataSuccess(ArrayList<FunctionLAppEntity> data) {
        // The model-facing name loadDataSuccess maps to the view's getDataSuccess, so the two
        // sides use different names for the same event.
        view.getDataSuccess(data);
    }

}
