package com.jm.toolkit.manager.JSONRPC.entity;

/**
 * The servers of a tenant.
 */
public class GetDomainResponse {
    private String domain;
    private String server;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }
}
