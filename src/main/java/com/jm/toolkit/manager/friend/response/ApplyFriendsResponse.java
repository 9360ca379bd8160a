/*
 * Holds the reply to a friend-application request: a flag for whether details are returned, plus
 * one result per target jid. String flags become booleans by exact comparison with "true", so
 * null, "TRUE" or "1" all read as false. getResults returns a new empty list when none was set.
 */
package com.jm.toolkit.manager.friend.response;

import java.util.ArrayList;
import java.util.List;

public class ApplyFriendsResponse {
    private String isReturnDetail;
    private List<ApplyUserResult> results;

    public boolean getIsReturnDetail() {
        return "true".equals(isReturnDetail);
    }

    public void setIsReturnDetail(String isReturnDetail) {
        this.isReturnDetail = isReturnDetail;
    }

    public List<ApplyUserResult> getResults() {
        return results == null ? new ArrayList<>() : results;
    }

    public void setResults(List<ApplyUserResult> results) {
        this.results = results;
    }

    public static class ApplyUserResult {
        private String jid;
        private String isDone;
        /**
         * Starts as an empty string, so getError gives null only if setError stored null.
         */
        private String error = "";

        public String getJid() {
            return jid;
        }

        public void setJid(String jid) {
            this.jid = jid;
        }

        public boolean getIsDone() {
            return "true".equals(isDone);
        }

        public void setIsDone(String isDone) {
            this.isDone = isDone;
        }

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }
    }
}
