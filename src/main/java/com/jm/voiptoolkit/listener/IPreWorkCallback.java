package com.jm.voiptoolkit.listener;

/**
 * Work to do before an incoming call rings and before it is answered.
 */
public interface IPreWorkCallback {

    void preWork();

    void preAccept();

    String getClassName();
}
