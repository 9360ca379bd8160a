/*
 * Defines the MVP roles for setting a password. The new password and the username go from the
 * Presenter to the Model with the concrete SetPwdPresenter, and a BaseResult2 comes back through
 * the setPwdSuccess methods of Presenter and View.
 */
package com.galvera.main.contract;

import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.main.presenter.SetPwdPresenter;

public interface SetPwdContract {
    interface View extends IBaseView {
        void setPwdSuccess(BaseResult2 result);
    }

    interface Presenter extends IBasePresenter {
        void setPwd(String setPwd, String username);
        void setPwdSuccess(BaseResult2 result);
    }

    interface Model {
        void setPwd(String setPwd, String username, SetPwdPresenter setPwdPresenter);
    }
}
