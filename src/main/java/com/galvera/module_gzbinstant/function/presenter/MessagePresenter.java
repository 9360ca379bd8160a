/*
 * Loads and sends chat messages through MessageModel for a conversation screen. loadMessages
 * forwards a LoadMessageParam, and the resulting BaseMessage list reaches the view through
 * loadMessagesSuccess.
 */
package com.galvera.module_gzbinstant.function.presenter;

import com.jm.toolkit.manager.message.entity.BaseMessage;
import com.jm.toolkit.manager.message.param.LoadMessageParam;
import com.galvera.module_gzbinstant.function.contract.MessageContract;
import com.galvera.module_gzbinstant.function.model.MessageModel;

import java.util.List;

public class MessagePresenter implements MessageContract.Presenter{

    private MessageContract.View view;
    private MessageModel model;

    public MessagePresenter(MessageContract.View view) {
        this.view = view;
        model = new MessageModel();
    }

    @Override
    public void loadMessages(LoadMessageParam param) {
        model.loadMessages(param, this);
    }

    @Override
    public void loadMessagesSuccess(List<BaseMessage> list) {
        view.loadMessagesSuccess(list);
    }

    /**
     * No success relay for sending exists in this class, so only failures from the model come
     * back, through loadFail, which is shared with loading.
     */
    @Override
    public void sendMessage(BaseMessage message) {
        model.sendMessage(message, this);
    }

    @Override
    public void loadFail(String msg) {
        view.loadFail(msg);
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {
    }
}
