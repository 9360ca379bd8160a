/*
 * Relays the IM chat screen's requests to its model and the model's answers back to the view,
 * passing this presenter as the callback object on every model call. Four flows share this
 * pattern: loading a message list from a named file through a Context, sending text, sending a
 * voice file by path, and fetching the service phone number. Any of them can end in loadFail.
 */
package com.galvera.module_customerservice.function.presenter;

import android.content.Context;

import com.galvera.module_customerservice.function.bean.IMMessage;
import com.galvera.module_customerservice.function.contract.CsIMContract;
import com.galvera.module_customerservice.function.model.CsIMAns;
import com.galvera.module_customerservice.function.model.CsIMModel;

import java.util.List;

/**
 * <p>描述：IM聊天界面P</p>
 */
public class CsIMPresenter implements CsIMContract.Presenter {

    private CsIMContract.View view;


    private CsIMModel model ;

    public CsIMPresenter(CsIMContract.View view) {
        model = new CsIMModel();
        this.view = view;
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {

    }

    @Override
    public void getTestData(Context context, String fileName) {
        // The file name and Context go straight to the model, and the resulting List<IMMessage> is
        // forwarded to the view untouched.
        model.getTestData(context, fileName,this);
    }

    @Override
    public void getTestDataSuccess(List<IMMessage> data) {
        view.getTestDataSuccess(data);
    }

    @Override
    public void sendTxtInfo(String content) {
        model.sendTxtInfo(content,this);
    }

    @Override
    public void sendTxtInfoSuccess(CsIMAns result) {
        view.sendTxtInfoSuccess(result);
    }

    @Override
    public void sendVoiceInfo(String filePath) {
        model.sendVoiceInfo(filePath,this);
    }

    /**
     * Text and voice replies both arrive as CsIMAns but through separate success methods, so the
     * view can tell which send each answers.
     */
    @Override
    public void sendVoiceInfoSuccess(CsIMAns result) {
        view.sendVoiceInfoSuccess(result);
    }
    @Override
    public void getServicePhone() {
        model.getServicePhone(this);
    }

    @Override
    public void getServicePhoneSuccess(String phoneStr) {
        view.getServicePhoneSuccess(phoneStr);
    }

    @Override
    public void loadFail(String msg) {
        view.loadFail(msg);
    }
}
