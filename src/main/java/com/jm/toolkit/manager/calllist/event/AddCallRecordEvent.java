/*
 * Event payload carrying a single CallDetailRecord through one getter and setter. The field stays
 * null until setCallDetailRecord is called.
 */
package com.jm.toolkit.manager.calllist.event;

import com.jm.toolkit.manager.calllist.entity.CallDetailRecord;

/**
 * A call was added to the call list.
 */
public class AddCallRecordEvent {
    private CallDetailRecord callDetailRecord;

    public CallDetailRecord getCallDetailRecord() {
        return callDetailRecord;
    }

    public void setCallDetailRecord(CallDetailRecord callDetailRecord) {
        this.callDetailRecord = callDetailRecord;
    }
}
