package com.galvera.qdcaresrecyclerview.listener;

/**
 * 同 OnLoadListener:下拉刷新与上拉加载回调
 */
public interface LoadMoreListener extends OnLoadListener {
}
