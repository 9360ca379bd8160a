package com.jm.toolkit.manager.calllist.event;

/**
 * A conference was deleted from the call list.
 */
public class DeleteConfRecordEvent {
    private String confSerial;

    public String getConfSerial() {
        return confSerial;
    }

    public void setConfSerial(String confSerial) {
        this.confSerial = confSerial;
    }
}
