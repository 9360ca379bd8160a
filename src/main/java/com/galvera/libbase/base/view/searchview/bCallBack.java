/*
 * Callback called when the search bar's back button is clicked.
 */
package com.galvera.libbase.base.view.searchview;

/**
 * 点击返回的回调
 */
public interface bCallBack {
    void BackAciton();
}
