/*
 * Splits the customer-service chat into a view and a presenter. The presenter's request methods
 * start the work, and the model calls back the presenter's matching ...Success methods. The view's
 * methods of the same names then receive the finished data: chat history, text and voice answers,
 * and the hotline number.
 */
package com.galvera.module_customerservice.function.contract;

import android.content.Context;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_customerservice.function.bean.IMMessage;
import com.galvera.module_customerservice.function.model.CsIMAns;

import java.util.List;

public interface CsIMContract {
    interface View extends IBaseView {
        void getTestDataSuccess(List<IMMessage> result);

        void sendTxtInfoSuccess(CsIMAns result);

        void sendVoiceInfoSuccess(CsIMAns result);

        void getServicePhoneSuccess(String mobilePhone);
    }

    interface Presenter extends IBasePresenter {
        void getTestData(Context context, String fileName);

        void getTestDataSuccess(List<IMMessage> data);

        void sendTxtInfo(String content);

        void sendTxtInfoSuccess(CsIMAns result);

        void sendVoiceInfo(String filePath);

        void sendVoiceInfoSuccess(CsIMAns result);

        void getServicePhone();

        void getServicePhoneSuccess(String phoneStr);
    }
}
