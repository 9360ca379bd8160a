/*
 * Defines the MVP roles for logging out. The Presenter takes a long identifier and gives it to the
 * Model with the concrete LoginOutPresenter, and a BaseResult comes back through the
 * loginOutSuccess methods of Presenter and View.
 */
package com.galvera.main.contract;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.main.presenter.LoginOutPresenter;

public interface LoginOutContract {
    interface View extends IBaseView {
        void loginOutSuccess(BaseResult result);
    }

    interface Presenter extends IBasePresenter {
        void getLoginOut(long logout);
        void loginOutSuccess(BaseResult result);

    }

    interface Model {
        void getLoginOut(long logout,LoginOutPresenter loginOutPresenter);
    }
}
