/*
 * Read-only page of version history entries, each with a version string, an update timestamp and
 * update notes.
 */
package com.galvera.module_airportservice.bean;

import java.util.List;

/**
 * 历史版本分页结果
 */
public class HistoryVersionBean {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String version;
        /**
         * A primitive long, so a missing value reads as 0.
         */
        private long updateTimestamp;
        private String updateContent;

        public String getVersion() {
            return version;
        }

        public long getUpdateTimestamp() {
            return updateTimestamp;
        }

        public String getUpdateContent() {
            return updateContent;
        }
    }
}
