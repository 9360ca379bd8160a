package com.jm.toolkit.manager.search;

import com.jm.toolkit.JMResult;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.manager.search.entity.SearchMessageResult;
import com.jm.toolkit.utils.JsonHandlers;

import java.util.List;

/**
 * Java side of the native search module.
 */
public class SearchManager {

    public void initialize() {
    }

    public void shutdown() {
    }

    /**
     * Messages whose text holds the key; filter is a mask of message kinds (1 text); an empty
     * session searches all sessions.
     */
    public int searchMessages(String key, int filter, String session, IJMCallback<List<SearchMessageResult>, JMResult> callback) {
        return JNIsearchMessages(key, filter, session, JsonHandlers.addListCallbackHandler("searchMessages", SearchMessageResult.class, callback));
    }

    native int JNIsearchMessages(String key, int filter, String session, int callbackId);
}
