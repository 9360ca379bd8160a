/*
 * Defines the view and presenter roles for loading messages: the view receives either a typed list
 * or the raw latest-message body, and the presenter adds nothing to IBasePresenter.
 */
package com.galvera.module_msgnotify.function.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.libdb.dto.RabitMqMsgEntity;

import java.util.ArrayList;

import okhttp3.ResponseBody;

public interface MsgContract {
    interface MsgView extends IBaseView {
        void showList(ArrayList<RabitMqMsgEntity> list);
        //一次接口调用和返回的只有最新的分类消息的一条.
        void showLatest(ResponseBody body) ;
    }

    interface MsgPresenter extends IBasePresenter {

    }

}
