/*
 * MVP contract for push messages: the unread count, the latest-message query and the list for one
 * type. Each request goes from the Presenter to the Model, which calls back the concrete
 * RabitMqMsgPresenter, which then passes the result to the View.
 */
package com.galvera.module_home.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.libdb.dto.RabitMqMsgEntity;
import com.galvera.module_home.presenter.RabitMqMsgPresenter;

import java.util.ArrayList;

import okhttp3.ResponseBody;

public interface RabitMqMsgContract {
    interface View extends IBaseView {
        void getMsgUnReadSuccess(int bean);

        void getMsgAllTypeSuccess(ResponseBody result);

        void getMsgListByTypeSuccess(String msgType, String msgTypeName,ArrayList<RabitMqMsgEntity> list);
    }

    interface Model {
        void getMsgUnRead(long userId, RabitMqMsgPresenter presenter);

        void getMsgAllType(String userId, RabitMqMsgPresenter presenter);

        /**
         * msgType and msgTypeName are not sent to the server; the model carries them through to
         * the success callback so the view knows which type the list belongs to.
         */
        void getMsgListByType(String typeCode, String userId,
                              String msgType,String msgTypeName, RabitMqMsgPresenter presenter);
    }

    interface Presenter extends IBasePresenter{
        void getMsgUnRead(long userId);
        void getMsgUnReadSuccess(int cmn);

        void getMsgAllType(String userId);
        void getMsgAllTypeSuccess(ResponseBody result);

         void getMsgListByType(String typeCode, String userId,String msgType, String msgTypeName);
         void getMsgListByTypeSuccess(String msgType, String msgTypeName,ArrayList<RabitMqMsgEntity> list);

    }
}
