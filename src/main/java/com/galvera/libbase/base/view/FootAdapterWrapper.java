/*
 * Wraps another RecyclerView adapter and appends one optional footer view after its items. Item
 * count, view types, holder creation and binding all delegate to the inner adapter except at the
 * one extra last position. That position gets the FOOT type and an unbound FootViewHolder around
 * the supplied view.
 */
package com.galvera.libbase.base.view;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 描述:   底部FootView添加包装
 */
public class FootAdapterWrapper extends  RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /*底部类型*/
    private static final int FOOT = 1001;
    private static final int NORMAL = 1002;

    private RecyclerView.Adapter internalAdapter;

    /**
     * Null means no footer and no extra position.
     */
    private View mFootView;   //底部View

    public FootAdapterWrapper(RecyclerView.Adapter internalAdapter) {
        this.internalAdapter = internalAdapter;
        this.mFootView = null;
    }

    public void addFootView(View footView) {
        this.mFootView = footView;
    }


    /**
     * 一般的刷新方式，调用该方法刷新数据，切勿调用原Adapter的notifyDataSetChanged方法
     */
    public void notifyDataChanged() {
        internalAdapter.notifyDataSetChanged();
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FOOT) {
            // The same footer view instance is wrapped each time a FOOT holder is created.
            return new FootViewHolder(mFootView);
        } else {
            return internalAdapter.createViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
         if (holder instanceof FootViewHolder) {
            return;
        } else {
             // Positions pass through unchanged because the footer sits after all inner items.
             internalAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        int itemCount = internalAdapter.getItemCount();
        return mFootView != null ? itemCount + 1 : itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (mFootView == null){
            // Without a footer, every position maps straight to the inner adapter.
            return internalAdapter.getItemViewType(position);
        }

        final int typeCount = internalAdapter.getItemCount();//底部View属于最后一个

         // With 3 inner items the footer is at position 3, the one index past the inner range.
         if (typeCount == position){
            return FOOT;
        }else {
            return internalAdapter.getItemViewType(position);
        }
    }


    public class FootViewHolder extends RecyclerView.ViewHolder {

         FootViewHolder(View itemView) {
            super(itemView);
        }
    }
}
