/*
 * Carries one public boolean, isConnected, which the constructor sets. The field is not final, so
 * any receiver can change it.
 */
package com.galvera.libbase.base.event;

/**
 * 网络发生变化的event
 */

public class NetworkChangeEvent {
    public boolean isConnected;
    public NetworkChangeEvent(boolean isConnected){
        this.isConnected=isConnected;
    }
}
