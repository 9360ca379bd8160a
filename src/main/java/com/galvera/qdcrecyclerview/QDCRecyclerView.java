package com.galvera.qdcrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galvera.qdcaresrecyclerview.GalveRaRecyclerView;
import com.galvera.qdcaresrecyclerview.listener.OnLoadListener;

/**
 * 下拉刷新、加载更多的列表(刷新与加载更多各一个监听),空视图与"没有更多"的底栏
 */
public class QDCRecyclerView extends GalveRaRecyclerView {
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public QDCRecyclerView(Context context) {
        this(context, null);
    }

    public QDCRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnLoadListener(new OnLoadListener() {
            @Override
            public void onRefresh() {
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                } else {
                    setRefreshing(false);
                }
            }

            @Override
            public void onLoadMore() {
                if (onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMore();
                } else {
                    loadMoreComplete();
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    /** 显示刷新并回调刷新监听 */
    public void startRefresh() {
        setRefreshing(true);
        resetLoadMore();
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    public void autoRefresh() {
        startRefresh();
    }

    public void stopRefresh() {
        setRefreshing(false);
    }

    public void refreshComplete() {
        stopRefresh();
    }

    public void finishRefresh() {
        stopRefresh();
    }

    public void stopLoadMore() {
        loadMoreComplete();
    }

    public void showNoMore(String text) {
        onNoMore(text);
    }

    public void showNoMoreData(String text) {
        onNoMore(text);
    }

    public void showNoMoreFooter(String text) {
        onNoMore(text);
    }

    public void setFooterText(String text) {
        setNoMoreText(text);
    }

    public void addEmptyView(View emptyView) {
        showEmptyView(emptyView);
    }

    public void showEmptyView(View emptyView) {
        setEmptyView(emptyView);
        setEmptyViewShowing(true);
    }

    public void hideEmptyView(View emptyView) {
        setEmptyViewShowing(false);
    }

    public void removeEmptyView(View emptyView) {
        hideEmptyView(emptyView);
    }
}
