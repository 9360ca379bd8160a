/*
 * Wraps another RecyclerView adapter and puts one optional header view before its items. When a
 * header is set, position 0 gets the HEAD type and an unbound HeadViewHolder. Every other position
 * is shifted down by one before it is passed to the inner adapter for its view type and binding.
 */
package com.galvera.libbase.base.view;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 描述:   头部HeadView添加包装
 */
public class HeadAdapterWrapper extends  RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /*头部类型*/
    private static final int HEAD = 1001;
    private static final int NORMAL = 1002;

    private RecyclerView.Adapter internalAdapter;

    /**
     * Null means no header and no position shift.
     */
    private View mHeadView;   //头部View

    public HeadAdapterWrapper(RecyclerView.Adapter internalAdapter) {
        this.internalAdapter = internalAdapter;
        this.mHeadView = null;
    }
    
    public void addHeadView(View headView) {
        this.mHeadView = headView;
    }


    /**
     * 一般的刷新方式，调用该方法刷新数据，切勿调用原Adapter的notifyDataSetChanged方法
     */
    public void notifyDataChanged() {
        // The inner adapter is notified first, then this wrapper, so the list rereads the count
        // that includes the header slot.
        internalAdapter.notifyDataSetChanged();
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEAD) {
            return new HeadViewHolder(mHeadView);
        } else {
            return internalAdapter.createViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
         if (holder instanceof HeadViewHolder) {
            return;
        } else {
             // 头部占据第一个位置，数据位置需减一
             internalAdapter.onBindViewHolder(holder, mHeadView != null ? position - 1 : position);
        }
    }

    @Override
    public int getItemCount() {
        int itemCount = internalAdapter.getItemCount();
        // Adds one slot for the header, so 5 inner items give 6 rows.
        return mHeadView != null ? itemCount + 1 : itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeadView == null){
            return internalAdapter.getItemViewType(position);
        }

         if (position == 0){
            return HEAD;
        }else {
            // Row 1 maps to inner item 0 and row 5 to inner item 4.
            return internalAdapter.getItemViewType(position - 1);
        }
    }


    public class HeadViewHolder extends RecyclerView.ViewHolder {

         HeadViewHolder(View itemView) {
            super(itemView);
        }
    }
}
