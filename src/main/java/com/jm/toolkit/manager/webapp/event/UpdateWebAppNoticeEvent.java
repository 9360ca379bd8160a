/*
 * Carries notice changes as items, each pairing an app jid with its new notice settings. A null
 * list or a null notice reads back as a fresh default that is not stored.
 */
package com.jm.toolkit.manager.webapp.event;

import com.jm.toolkit.manager.webapp.entity.WebAppInfo;

import java.util.ArrayList;
import java.util.List;

public class UpdateWebAppNoticeEvent {

    private List<UpdateWebAppNoticeItem> notices ;

    public List<UpdateWebAppNoticeItem> getNotices() {
        return notices == null ? new ArrayList<>() : notices;
    }

    public void setNotices(List<UpdateWebAppNoticeItem> notices) {
        this.notices = notices;
    }

    public static class UpdateWebAppNoticeItem{
        private String jid ;
        private WebAppInfo.WebAppNoticeInfo notice ;
        /**
         * Returns the jid as stored, without the getSafeString pass that WebAppInfo.getJid
         * applies, so it may be null.
         */
        public String getJid() {
            return jid;
        }

        public void setJid(String jid) {
            this.jid = jid;
        }

        public WebAppInfo.WebAppNoticeInfo getNotice() {
            return notice == null ? new WebAppInfo.WebAppNoticeInfo() : notice;
        }

        public void setNotice(WebAppInfo.WebAppNoticeInfo notice) {
            this.notice = notice;
        }
    }

}
