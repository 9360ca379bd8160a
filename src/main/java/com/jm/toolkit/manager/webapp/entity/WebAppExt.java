/*
 * Holder of a web app extension entry: a jid, a name, a url and two ints, availableClient and
 * availableSession. The nested ExtType enum pairs its constant Session with the int 1.
 */
package com.jm.toolkit.manager.webapp.entity;

/**
 * An extension menu of a web application.
 */
public class WebAppExt {
    private String jid;
    private String name;
    private String url;
    /**
     * Both ints stay 0 until set; the class gives no meaning to their values and only stores them.
     */
    private int availableClient;
    private int availableSession;

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getAvailableClient() {
        return availableClient;
    }

    public void setAvailableClient(int availableClient) {
        this.availableClient = availableClient;
    }

    public int getAvailableSession() {
        return availableSession;
    }

    public void setAvailableSession(int availableSession) {
        this.availableSession = availableSession;
    }

    /**
     * The constructor ties each constant to a fixed int, so Session.getValue() returns 1; Session
     * is the enum's only constant.
     */
    public enum ExtType {
        Session(1);

        private final int value;

        ExtType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
