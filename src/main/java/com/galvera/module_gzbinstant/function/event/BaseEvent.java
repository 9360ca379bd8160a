/*
 * Base for event types that carry an optional CustormResponse, which stays null until setResponse
 * is called.
 */
package com.galvera.module_gzbinstant.function.event;

public class BaseEvent {
    CustormResponse response;

    public CustormResponse getResponse() {
        return response;
    }

    public void setResponse(CustormResponse response) {
        this.response = response;
    }
}
