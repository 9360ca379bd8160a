package com.jm.voiptoolkit.event;

/**
 * A media stream of a call lost the network.
 */
public class NetworkErrorEvent {
    private int streamType;

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }
}
