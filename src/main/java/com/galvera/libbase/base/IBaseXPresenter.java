/*
 * Minimal presenter contract: report whether a view is attached, and detach it.
 */
package com.galvera.libbase.base;

public interface IBaseXPresenter {

    boolean isViewAttach();

    void detachView();
}
