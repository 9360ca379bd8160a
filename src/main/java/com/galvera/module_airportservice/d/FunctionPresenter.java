/*
 * Loads a function list through FunctionListModel, filtered by a notice flag and a module code. It
 * relays the ArrayList of FunctionBean, or an error message, to the view.
 */
package com.galvera.module_airportservice.d;

import android.content.Context;

import com.galvera.module_airportservice.bean.FunctionBean;
import com.galvera.module_airportservice.contract.FunctionListContract;
import com.galvera.module_airportservice.model.FunctionListModel;

import java.util.ArrayList;

public class FunctionPresenter implements FunctionListContract.Presenter {

    private Context context;
    private FunctionListContract.View2 view;
    private FunctionListModel model;

    public FunctionPresenter(Context context, FunctionListContract.View2 view){
        this.context = context;
        this.view = view;
        this.model = new FunctionListModel();
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {

    }

    public void loadFunctions(String noticeFlag, String moduleCode) {
        // Both strings go to the model unchanged. Nothing here validates them, so null or empty
        // values reach the model as given.
        model.loadFunctionList(noticeFlag,moduleCode,this);
    }

    public void showFunctions(ArrayList<FunctionBean> functions) {
        view.showFunctionList(functions);
    }

    @Override
    public void loadFail(String errorMsg) {
        view.loadFail(errorMsg);
    }
}
