/*
 * Sends the toolkit setup, server address, login and conversation-list calls from a screen to
 * GzbLoginModel. setServerAddress, getLogin and getAllConversations pass this presenter as the
 * callback target. The only success relay here is getAllConversationsSuccess, which gives the
 * Conversation list to the view. Failures from any call reach the view through loadFail.
 */
package com.galvera.module_gzbinstant.function.presenter;

import com.jm.toolkit.manager.conversation.entity.Conversation;
import com.galvera.module_gzbinstant.function.contract.GzbLoginContract;
import com.galvera.module_gzbinstant.function.model.GzbLoginModel;

import java.util.List;

public class GzbLoginPresenter implements GzbLoginContract.Presenter {

    private GzbLoginContract.View view;
    private GzbLoginModel model;

    public GzbLoginPresenter(GzbLoginContract.View view) {
        this.view = view;
        model = new GzbLoginModel();
    }

    @Override
    public void initToolkit() {
        // No callback is passed here, so the result of the toolkit setup never reaches the view
        // through this presenter.
        model.initToolkit();
    }

    @Override
    public void setServerAddress(String IP, int port, String IP2, int port2) {
        // The two address and port pairs go to the model in the same order they arrive.
        model.setServerAddress(IP, port, IP2, port2, this);
    }

    @Override
    public void getLogin(String account, String pw) {
        model.getLogin(account, pw, this);
    }

    @Override
    public void getAllConversations() {
        model.getAllConversations(this);
    }

    @Override
    public void getAllConversationsSuccess(List<Conversation> list) {
        view.getAllConversationsSuccess(list);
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
