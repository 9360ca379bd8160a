/*
 * Serves as the base for the picker's RecyclerView adapters, holding the context, the backing list
 * and an optional selection listener that subclasses call when a row's selection changes.
 */
package com.galvera.libfilepicker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView适配器基类，提供一些常用的操作
 */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {


    protected Context context;
    protected ArrayList<T> items;//数据集合
    protected SelectionListener<T> selectionListener;//选中状态发生改变的监听器


    public BaseListAdapter(Context context, ArrayList<T> mData) {
        this.context = context;
        // The list is kept by reference, so replaceItems also changes the list the caller passed
        // in.
        this.items = mData;
    }

    /**
     * Clears and refills the same list object, then redraws every row; passing getItems() itself
     * would leave it empty, because it is cleared before copying.
     */
    public void replaceItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public void setSelectionListener(SelectionListener<T> listener) {
        selectionListener = listener;
    }
}
