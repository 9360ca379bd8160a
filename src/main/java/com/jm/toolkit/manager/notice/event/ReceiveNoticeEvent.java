/*
 * Event carrying the received Notice; the notice is null until setNotice is called.
 */
package com.jm.toolkit.manager.notice.event;

import com.jm.toolkit.manager.notice.entity.Notice;

/**
 * A notice arrived.
 */
public class ReceiveNoticeEvent {
    private Notice notice;

    public Notice getNotice() {
        return notice;
    }

    public void setNotice(Notice notice) {
        this.notice = notice;
    }
}
