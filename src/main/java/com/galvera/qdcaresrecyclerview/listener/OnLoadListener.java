/*
 * Callbacks for pull-to-refresh and for loading the next page.
 */
package com.galvera.qdcaresrecyclerview.listener;

/**
 * GalveRaRecyclerView 的下拉刷新与上拉加载回调
 */
public interface OnLoadListener {
    void onRefresh();

    void onLoadMore();
}
