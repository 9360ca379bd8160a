/*
 * Groups the view, presenter and model roles for sending friend requests to a list of ids.
 */
package com.galvera.module_gzbinstant.function.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_gzbinstant.function.presenter.AddFriendPresenter;

import java.util.List;

public interface AddFriendContract {
    interface View extends IBaseView {
        //申请成功
        void applyFriendEventSuccess();
    }

    /**
     * applyFriends goes to the Model together with the concrete presenter, whose
     * applyFriendEventSuccess mirrors the View method of the same name.
     */
    interface Presenter extends IBasePresenter {
        //申请成功的回调
        void applyFriendEventSuccess();
        //申请好友
        void applyFriends(List<String> ids);
    }

    interface Model {
        //申请好友
        void applyFriends(List<String> ids, AddFriendPresenter addFriendPresenter);
    }
}
