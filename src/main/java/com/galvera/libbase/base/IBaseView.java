/*
 * View contract that shows or hides loading and reports a failure code or message.
 */
package com.galvera.libbase.base;

public interface IBaseView extends IBaseXView {
    void showLoading();

    void hideLoading();

    void loadFail(String codeOrMessage);
}
