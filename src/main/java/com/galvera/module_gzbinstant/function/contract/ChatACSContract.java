/*
 * Groups the view, presenter and model roles for loading chat messages held in the local database.
 */
package com.galvera.module_gzbinstant.function.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.libdb.dto.ChatMessageEntity;
import com.galvera.module_gzbinstant.function.presenter.ChatACSPresenter;

import java.util.List;

public interface ChatACSContract {
    interface View extends IBaseView {
        void loadMessagesFromDBSuccess(List<ChatMessageEntity> entities);
    }

    interface Presenter extends IBasePresenter {
        //从数据库加载消息成功后的回调
        void loadMessagesFromDBSuccess(List<ChatMessageEntity> entities);
        //从数据库加载消息
        void loadMessagesFromDB();
    }

    /**
     * loadMessagesFromDB takes no filter, so the Model alone decides which messages return. They
     * come back through the presenter's callback, which has the same name and type as the View's.
     */
    interface Model {
        //从数据库加载消息
        void loadMessagesFromDB(ChatACSPresenter chatACSPresenter);
    }
}
