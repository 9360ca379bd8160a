/*
 * Fetches every chat room the toolkit returns and forwards the list to the presenter, or the error
 * message on failure.
 */
package com.galvera.module_gzbinstant.function.model;

import com.jm.toolkit.JMResult;
import com.jm.toolkit.JMToolkit;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.manager.chatroom.ChatRoomManager;
import com.jm.toolkit.manager.chatroom.entity.ChatRoom;
import com.galvera.module_gzbinstant.function.contract.GroupListContract;
import com.galvera.module_gzbinstant.function.presenter.GroupListPresenter;

import java.util.List;

public class GroupListModel implements GroupListContract.Model {
    @Override
    public void getAllChatRooms(GroupListPresenter presenter) {
        ChatRoomManager chatRoomManager = null;
        try {
            chatRoomManager = JMToolkit.instance().getChatRoomManager();
            chatRoomManager.getAllChatRooms(new IJMCallback<List<ChatRoom>, JMResult>() {
                @Override
                public void onSuccess(List<ChatRoom> chatRooms) {
                    presenter.getAllChatRoomsSuccess(chatRooms);
                }

                @Override
                public void onError(JMResult jmResult) {
                    // Concatenating with an empty string turns a null message into the text
                    // "null", so loadFail always receives a non-null string.
                    presenter.loadFail(jmResult.getMessage() + "");

                }
            });
        } catch (Exception e) {
            // Exceptions before the request starts are printed, and the presenter is not called.
            e.printStackTrace();
            return;
        }
    }
}
