/*
 * Sends a friend application for a list of strings through the toolkit's friend manager and
 * reports the asynchronous outcome to the presenter. Success triggers applyFriendEventSuccess, and
 * an SDK error passes its message to loadFail. Both callbacks run after this method has already
 * returned.
 */
package com.galvera.module_gzbinstant.function.model;

import com.jm.toolkit.JMResult;
import com.jm.toolkit.JMToolkit;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.manager.friend.FriendManager;
import com.jm.toolkit.manager.friend.response.ApplyFriendsResponse;
import com.galvera.module_gzbinstant.function.contract.AddFriendContract;
import com.galvera.module_gzbinstant.function.presenter.AddFriendPresenter;

import java.util.List;

public class AddFriendModel implements AddFriendContract.Model {
    @Override
    public void applyFriends(List<String> info, AddFriendPresenter presenter) {
        FriendManager friendManager = null;
        try {
            friendManager = JMToolkit.instance().getFriendManager();
            friendManager.applyFriends(info, new IJMCallback<ApplyFriendsResponse, JMResult>() {
                @Override
                public void onSuccess(ApplyFriendsResponse applyFriendsResponse) {
                    presenter.applyFriendEventSuccess();
                }

                @Override
                public void onError(JMResult jmResult) {
                    presenter.loadFail(jmResult.getMessage());
                }
            });
        } catch (Exception e) {
            // An exception thrown while getting the manager or starting the request is only
            // printed. The presenter is not told in that case, so neither of its methods is
            // called.
            e.printStackTrace();
            return;
        }
    }
}
