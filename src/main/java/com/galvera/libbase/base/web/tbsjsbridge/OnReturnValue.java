/*
 * Callback that receives one value of type T through onValue.
 */
package com.galvera.libbase.base.web.tbsjsbridge;

public interface OnReturnValue<T> {
    void onValue(T value);
}
