/*
 * Requests a verification message for a phone number. sendMsg forwards the number to the model's
 * sendCode along with this presenter, and the reply is relayed to the view through getMsgSuccess
 * or loadFail.
 */
package com.galvera.main.presenter;

import com.galvera.libbase.base.BaseResult;
import com.galvera.main.contract.SendMsgContract;
import com.galvera.main.model.SendMsgModel;

public class SendMsgPresenter implements SendMsgContract.Presenter {

    private SendMsgContract.View view;
    private SendMsgModel model;

    public SendMsgPresenter(SendMsgContract.View view) {
        this.view = view;
        model = new SendMsgModel();
    }



    @Override
    public void sendMsg(String phone) {
        model.sendCode(phone,this);
    }

    @Override
    public void getMsgSuccess(BaseResult baseResult) {
        view.sendMsgSuccess(baseResult);
    }

    @Override
    public void loadFail(String message) {
        view.loadFail(message);
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {

    }
}
