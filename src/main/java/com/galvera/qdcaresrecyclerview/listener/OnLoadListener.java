package com.galvera.qdcaresrecyclerview.listener;

/**
 * 下拉刷新与上拉加载更多的回调
 */
public interface OnLoadListener {
    void onRefresh();

    void onLoadMore();
}
