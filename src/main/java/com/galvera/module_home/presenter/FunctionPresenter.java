/*
 * Passes the function-list request to FunctionModel with itself as the callback, then forwards the
 * result or failure to the view.
 */
package com.galvera.module_home.presenter;

import com.galvera.libbase.base.BasePresenter;
import com.galvera.libdb.dto.FunctionLAppEntity;
import com.galvera.module_home.contract.FunctionContract;
import com.galvera.module_home.model.FunctionModel;

import java.util.ArrayList;

/**
 * 首页功能入口:经 FunctionModel 取应用列表,交给页面
 */
public class FunctionPresenter extends BasePresenter<FunctionContract.View> implements FunctionContract.Presenter {
    private final FunctionModel model = new FunctionModel();

    public FunctionPresenter(FunctionContract.View view) {
        super(view);
    }

    @Override
    public void getFunction(String username, String lappType) {
        // This presenter is the model's callback, so the model calls the success and fail methods
        // below.
        model.getFunction(username, lappType, this);
    }

    @Override
    public void getFunctionSuccess(ArrayList<FunctionLAppEntity> list) {
        // Results that arrive after detachView are dropped, so a destroyed page is never updated.
        if (isViewAttach()) {
            getView().getFunctionSuccess(list);
        }
    }

    @Override
    public void loadFail(String code) {
        if (isViewAttach()) {
            getView().loadFail(code);
        }
    }
}
