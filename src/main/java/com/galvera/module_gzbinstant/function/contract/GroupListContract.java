/*
 * Groups the view, presenter and model roles for loading every chat room as a toolkit ChatRoom
 * entry.
 */
package com.galvera.module_gzbinstant.function.contract;

import com.jm.toolkit.manager.chatroom.entity.ChatRoom;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_gzbinstant.function.presenter.GroupListPresenter;

import java.util.List;

public interface GroupListContract {
    interface View extends IBaseView {
        void getAllChatRoomsSuccess(List<ChatRoom> chatRooms);
    }

    interface Presenter extends IBasePresenter {
        //获取群列表成功得到数据的回调
        void getAllChatRoomsSuccess(List<ChatRoom> chatRooms);
        //获取数据（群列表）
        void getAllChatRooms();
    }

    /**
     * The Model receives the concrete presenter and answers through getAllChatRoomsSuccess, whose
     * list type matches the View's callback.
     */
    interface Model {
        //获取数据（群列表）
        void getAllChatRooms(GroupListPresenter groupListPrcenter);
    }
}
