/*
 * Callback that receives the search box text when a search is triggered.
 */
package com.galvera.libbase.base.view.searchview;

/**
 * 点击搜索（键盘搜索键或搜索按钮）的回调
 */
public interface ICallBack {
    void SearchAciton(String string);
}
