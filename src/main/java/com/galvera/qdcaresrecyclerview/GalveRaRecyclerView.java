/*
 * Adapts QDCRecyclerView to one OnLoadListener and one stored empty view. setOnLoadListener splits
 * the listener into the base refresh and load-more callbacks. setEmptyView must come before
 * setEmptyViewShowing(true), which otherwise hides the overlay.
 */
package com.galvera.qdcaresrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galvera.qdcaresrecyclerview.listener.OnLoadListener;
import com.galvera.qdcrecyclerview.QDCRecyclerView;

/**
 * 下拉刷新、上拉加载列表,一个监听同时收刷新与加载,空页面由调用方给出并开关。
 */
public class GalveRaRecyclerView extends QDCRecyclerView {

    private View emptyView;

    public GalveRaRecyclerView(Context context) {
        super(context);
    }

    public GalveRaRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadListener(OnLoadListener listener) {
        setOnRefreshListener(listener::onRefresh);
        setOnLoadMoreListener(listener::onLoadMore);
    }

    public void setEmptyView(View view) {
        emptyView = view;
    }

    public void setEmptyViewShowing(boolean showing) {
        if (showing && emptyView != null) {
            showEmptyView(emptyView);
        } else {
            // The base hideEmptyView ignores its argument, so a null emptyView does no harm here.
            hideEmptyView(emptyView);
        }
    }
}
