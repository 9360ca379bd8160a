/*
 * Event carrying a list of friend applications; when unset, getApplies returns a fresh empty list
 * that is not stored back.
 */
package com.jm.toolkit.manager.friend.event;

import com.jm.toolkit.manager.friend.entity.FriendApplyInfo;

import java.util.ArrayList;
import java.util.List;

public class UpdateFriendApplyListEvent {

    private List<FriendApplyInfo> applies;

    public List<FriendApplyInfo> getApplies() {
        return applies == null ? new ArrayList<>() : applies;
    }

    public void setApplies(List<FriendApplyInfo> applies) {
        this.applies = applies;
    }
}
