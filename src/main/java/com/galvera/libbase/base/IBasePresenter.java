/*
 * Extends the attach/detach presenter contract with a failure callback that takes a code.
 */
package com.galvera.libbase.base;

public interface IBasePresenter extends IBaseXPresenter {

    void loadFail(String code);
}
