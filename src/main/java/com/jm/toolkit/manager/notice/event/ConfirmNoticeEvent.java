/*
 * Event carrying the confirmed Notice; the notice is null until setNotice is called.
 */
package com.jm.toolkit.manager.notice.event;

import com.jm.toolkit.manager.notice.entity.Notice;

/**
 * A notice was confirmed.
 */
public class ConfirmNoticeEvent {
    private Notice notice;

    public Notice getNotice() {
        return notice;
    }

    public void setNotice(Notice notice) {
        this.notice = notice;
    }
}
