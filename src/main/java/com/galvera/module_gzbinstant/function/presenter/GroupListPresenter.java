/*
 * Fetches every ChatRoom through GroupListModel and passes the list to the view. getAllChatRooms
 * gives the model this presenter as the callback target. getAllChatRoomsSuccess and loadFail then
 * pass the rooms or the error text to the view unchanged.
 */
package com.galvera.module_gzbinstant.function.presenter;

import com.jm.toolkit.manager.chatroom.entity.ChatRoom;
import com.galvera.module_gzbinstant.function.contract.GroupListContract;
import com.galvera.module_gzbinstant.function.model.GroupListModel;

import java.util.List;

public class GroupListPresenter implements GroupListContract.Presenter {

    private GroupListContract.View view;
    private GroupListModel model;

    /**
     * Keeps the view for callbacks and builds a new model for each presenter instance.
     */
    public GroupListPresenter(GroupListContract.View view) {
        this.view = view;
        model = new GroupListModel();
    }

    @Override
    public void getAllChatRooms() {
        model.getAllChatRooms(this);
    }

    @Override
    public void getAllChatRoomsSuccess(List<ChatRoom> list) {
        view.getAllChatRoomsSuccess(list);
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
