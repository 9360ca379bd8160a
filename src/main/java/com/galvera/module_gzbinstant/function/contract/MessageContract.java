/*
 * Groups the view, presenter and model roles for loading messages by a LoadMessageParam and for
 * sending a message.
 */
package com.galvera.module_gzbinstant.function.contract;

import com.jm.toolkit.manager.message.entity.BaseMessage;
import com.jm.toolkit.manager.message.param.LoadMessageParam;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_gzbinstant.function.presenter.MessagePresenter;

import java.util.List;

public interface MessageContract {
    interface View extends IBaseView {
        //加载
        void loadMessagesSuccess(List<BaseMessage> messageList);
    }

    interface Presenter extends IBasePresenter {
        //加载成功的回调
        void loadMessagesSuccess(List<BaseMessage> messageList);
        //加载
        void loadMessages(LoadMessageParam loadMessageParam);
        //发送消息
        void sendMessage(BaseMessage baseMessage);
    }

    /**
     * Both calls take the concrete presenter. Loading has a success callback matching the View's,
     * but no send result callback is declared on either the presenter or the View.
     */
    interface Model {
        //加载
        void loadMessages(LoadMessageParam loadMessageParam, MessagePresenter messagePresenter);
        //发送消息
        void sendMessage(BaseMessage baseMessage, MessagePresenter messagePresenter);
    }
}
