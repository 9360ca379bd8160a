/*
 * Retrieves pending friend applications from the toolkit's friend manager and passes the unwrapped
 * FriendApplyInfo list to the presenter.
 */
package com.galvera.module_gzbinstant.function.model;

import com.jm.toolkit.JMResult;
import com.jm.toolkit.JMToolkit;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.manager.friend.FriendManager;
import com.jm.toolkit.manager.friend.entity.FriendApplyInfo;
import com.galvera.module_gzbinstant.function.contract.FriendApplyContract;
import com.galvera.module_gzbinstant.function.presenter.FriendApplyPresenter;

import java.util.List;

public class FriendApplyModel implements FriendApplyContract.Model {
    @Override
    public void getFriendApplies(FriendApplyPresenter presenter) {
        FriendManager friendManager = null;
        try {
            friendManager = JMToolkit.instance().getFriendManager();
            friendManager.getFriendApplies(new IJMCallback<FriendApplyInfo.FriendApplyInfoList, JMResult>() {
                @Override
                public void onSuccess(FriendApplyInfo.FriendApplyInfoList friendApplyInfoList) {
                    // The SDK wraps the applies in a container, and only the inner list returned
                    // by getApplies, as is, reaches the presenter.
                    List<FriendApplyInfo>  applies = friendApplyInfoList.getApplies();
                    presenter.getFriendApplyListSuccess(applies);
                }

                @Override
                public void onError(JMResult jmResult) {

                }
            });
        } catch (Exception e) {
            // Setup exceptions are only printed, and the presenter is not called.
            e.printStackTrace();
            return;
        }

    }
}
