/*
 * Defines the MVP roles for resetting a forgotten password. The phone, the code, the new password
 * and the username go from the Presenter to the Model with the concrete ForgotPwdPresenter, and a
 * BaseResult2 comes back through the setforgotPwdSuccess methods that Presenter and View both
 * declare.
 */
package com.galvera.main.contract;

import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.main.presenter.ForgotPwdPresenter;

public interface ForgotPwdContract {
    interface View extends IBaseView {
        void setforgotPwdSuccess(BaseResult2 result);
    }

    interface Presenter extends IBasePresenter {
        void forgotPwd(String phone,String code, String password, String username);
        void setforgotPwdSuccess(BaseResult2 result);

    }

    interface Model {
        void forgotPwd(String phone,String code,String password,String username,ForgotPwdPresenter forgotPwdPresenter);
    }
}
