/*
 * Defines the MVP roles for changing a phone number. The Presenter takes the old number, the
 * verification code and the new number and passes them to the Model with the concrete
 * ChangePhonePresenter, and the BaseResult comes back through the changePhoneSuccess methods that
 * Presenter and View share.
 */
package com.galvera.main.contract;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.main.presenter.ChangePhonePresenter;

public interface ChangePhoneContract {
    interface View extends IBaseView {
        void changePhoneSuccess(BaseResult result);
    }

    interface Presenter extends IBasePresenter {
        void changePhoneNumber(String oldPhonenumber, String code, String phonenumber);
        void changePhoneSuccess(BaseResult result);
    }

    interface Model {
        void changePhoneNumber(String oldPhonenumber, String code, String phonenumber, ChangePhonePresenter changePhonePresenter);
    }
}
