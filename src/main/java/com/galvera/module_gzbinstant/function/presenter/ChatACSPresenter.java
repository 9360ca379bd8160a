/*
 * Loads stored ChatMessageEntity records through ChatACSModel and passes them to the view.
 * loadMessagesFromDB gives the model this presenter as the callback target.
 * loadMessagesFromDBSuccess and loadFail then pass the list or the error text to the view
 * unchanged.
 */
package com.galvera.module_gzbinstant.function.presenter;

import com.galvera.libdb.dto.ChatMessageEntity;
import com.galvera.module_gzbinstant.function.contract.ChatACSContract;
import com.galvera.module_gzbinstant.function.model.ChatACSModel;

import java.util.List;

public class ChatACSPresenter implements ChatACSContract.Presenter{

    private ChatACSContract.View view;
    private ChatACSModel model;

    /**
     * Keeps the view for callbacks and builds a new model for each presenter instance.
     */
    public ChatACSPresenter(ChatACSContract.View view) {
        this.view = view;
        model = new ChatACSModel();
    }

    @Override
    public void loadMessagesFromDB() {
        model.loadMessagesFromDB(this);
    }

    @Override
    public void loadMessagesFromDBSuccess(List<ChatMessageEntity> list) {
        view.loadMessagesFromDBSuccess(list);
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
