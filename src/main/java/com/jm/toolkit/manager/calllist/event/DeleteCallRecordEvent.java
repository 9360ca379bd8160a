package com.jm.toolkit.manager.calllist.event;

/**
 * Calls were deleted from the call list.
 */
public class DeleteCallRecordEvent {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
