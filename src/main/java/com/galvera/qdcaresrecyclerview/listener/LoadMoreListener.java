package com.galvera.qdcaresrecyclerview.listener;

/**
 * 下拉刷新与上拉加载更多(同 OnLoadListener)
 */
public interface LoadMoreListener extends OnLoadListener {
}
