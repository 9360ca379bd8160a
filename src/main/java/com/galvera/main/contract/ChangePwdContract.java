/*
 * Defines the MVP roles for changing a password. The old password, the new password and the
 * username go from the Presenter to the Model along with the concrete ChangePwdPresenter, and a
 * BaseResult2 comes back through the matching changePwdSuccess methods.
 */
package com.galvera.main.contract;

import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.main.presenter.ChangePwdPresenter;

public interface ChangePwdContract {
    interface View extends IBaseView {
        void changePwdSuccess(BaseResult2 result);
    }

    interface Presenter extends IBasePresenter {
        void changePwd(String oldPwd, String newPwd, String username);
        void changePwdSuccess(BaseResult2 result);
    }

    interface Model {
        void changePwd(String oldPwd, String newPwd, String username, ChangePwdPresenter changePwdPresenter);
    }
}
