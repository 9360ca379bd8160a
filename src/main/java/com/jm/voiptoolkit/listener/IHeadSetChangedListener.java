package com.jm.voiptoolkit.listener;

/**
 * Told when a headset comes or goes.
 */
public interface IHeadSetChangedListener {

    void onWiredHeadSetPlugin();

    void onWiredHeadSetPullOut();

    void onBtHeadSetConnected();

    void onBtHeadSetDisconnected();
}
