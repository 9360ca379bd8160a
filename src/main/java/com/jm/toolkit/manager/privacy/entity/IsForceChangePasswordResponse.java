package com.jm.toolkit.manager.privacy.entity;

/**
 * Whether the user must change the password.
 */
public class IsForceChangePasswordResponse {
    private boolean forceChange;

    public boolean isForceChange() {
        return forceChange;
    }

    public void setForceChange(boolean forceChange) {
        this.forceChange = forceChange;
    }
}
