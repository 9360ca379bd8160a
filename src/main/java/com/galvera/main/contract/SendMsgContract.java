/*
 * Defines the MVP roles for requesting a verification code. The Presenter's sendMsg passes the
 * phone to the Model's sendCode with the concrete SendMsgPresenter, and the BaseResult reaches the
 * Presenter's getMsgSuccess and the View's sendMsgSuccess.
 */
package com.galvera.main.contract;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.main.presenter.SendMsgPresenter;

public interface SendMsgContract {
    interface View extends IBaseView {
        void sendMsgSuccess(BaseResult result);
    }

    interface Presenter extends IBasePresenter {
        void sendMsg(String phone);
        void getMsgSuccess(BaseResult result);
    }

    interface Model {
        void sendCode(String phone, SendMsgPresenter sendMsgPresenter);
    }
}
