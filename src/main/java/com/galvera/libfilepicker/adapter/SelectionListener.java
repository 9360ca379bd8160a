/*
 * Callback interface that reports each item's new selected state (true or false) together with the
 * file whose state changed.
 */
package com.galvera.libfilepicker.adapter;

/**
 * 列表项选中状态发生改变的监听
 */
public interface SelectionListener<T> {
    void onSelectionChanged(boolean state, T file);
}
