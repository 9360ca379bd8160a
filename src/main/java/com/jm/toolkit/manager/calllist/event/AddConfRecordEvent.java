package com.jm.toolkit.manager.calllist.event;

import com.jm.toolkit.manager.calllist.entity.ConfRecord;

/**
 * A conference was added to the call list.
 */
public class AddConfRecordEvent {
    private ConfRecord confRecord;

    public ConfRecord getConfRecord() {
        return confRecord;
    }

    public void setConfRecord(ConfRecord confRecord) {
        this.confRecord = confRecord;
    }
}
