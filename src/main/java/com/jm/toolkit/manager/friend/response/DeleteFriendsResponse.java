/*
 * Holds the reply to a friend-deletion request: one result per jid plus a flag for whether details
 * were returned. Each string flag reads true only when it is exactly "true"; null or any other
 * spelling gives false. A missing result list reads as a new empty list.
 */
package com.jm.toolkit.manager.friend.response;

import java.util.ArrayList;
import java.util.List;

public class DeleteFriendsResponse {
    private String isReturnDetail;
    private List<DeleteUserResult> results;

    public boolean getIsReturnDetail() {
        return "true".equals(isReturnDetail);
    }

    public void setIsReturnDetail(String isReturnDetail) {
        this.isReturnDetail = isReturnDetail;
    }

    public List<DeleteUserResult> getResults() {
        return results == null ? new ArrayList<>() : results;
    }

    public void setResults(List<DeleteUserResult> results) {
        this.results = results;
    }

    public static class DeleteUserResult {
        private String jid;
        private String isDone;
        /**
         * Defaults to an empty string, so a result with no error set returns "" rather than null.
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
