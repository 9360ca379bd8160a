/*
 * Groups the view, presenter and model roles for loading the list of friend requests as
 * FriendApplyInfo entries.
 */
package com.galvera.module_gzbinstant.function.contract;

import com.jm.toolkit.manager.friend.entity.FriendApplyInfo;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_gzbinstant.function.presenter.FriendApplyPresenter;

import java.util.List;

public interface FriendApplyContract {
    interface View extends IBaseView {
        //获取好友申请消息成功
        void getFriendApplyListSuccess(List<FriendApplyInfo> friendApplyInfos);
    }

    interface Presenter extends IBasePresenter {
        //获取好友申请列表成功的回调
        void getFriendApplyListSuccess(List<FriendApplyInfo> friendApplyInfos);
        //加载好友申请列表
        void getFriendApplies();
    }

    /**
     * getFriendApplies takes no argument beyond the presenter, whose getFriendApplyListSuccess has
     * the same signature as the View's callback.
     */
    interface Model {
        //加载好友申请列表
        void getFriendApplies(FriendApplyPresenter friendApplyPresenter);
    }
}
