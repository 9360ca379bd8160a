/*
 * MVP contract for loading function apps: the View receives the list, the Model fetches it and
 * reports back to a concrete FunctionPresenter, and the Presenter both starts the request and
 * relays the success result.
 */
package com.galvera.module_home.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.libdb.dto.FunctionLAppEntity;
import com.galvera.module_home.presenter.FunctionPresenter;

import java.util.ArrayList;

public interface FunctionContract {
    interface View extends IBaseView {
        void getFunctionSuccess(ArrayList<FunctionLAppEntity> list);
    }

    interface Model {
        void getFunction(String username, String lappType, FunctionPresenter presenter);
    }

    interface Presenter extends IBasePresenter{
        void getFunction(String username, String lappType);
        void getFunctionSuccess(ArrayList<FunctionLAppEntity> list);
    }
}
