package com.galvera.qdcaresrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvera.qdcaresrecyclerview.listener.OnLoadListener;

/**
 * 带下拉刷新、上拉加载更多、空布局和"没有更多"提示的列表:滚到最后一行时请求下一页,
 * 直到 setNoMoreData;resetLoadMore 重新允许加载。
 */
public class GalveRaRecyclerView extends LinearLayout {
    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final FrameLayout emptyContainer;
    private final TextView footer;
    private OnLoadListener onLoadListener;
    private boolean loadingMore;
    private boolean noMore;

    public GalveRaRecyclerView(Context context) {
        this(context, null);
    }

    public GalveRaRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyContainer = new FrameLayout(context);
        emptyContainer.setVisibility(GONE);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setVisibility(GONE);
        addView(emptyContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshLayout.setOnRefreshListener(() -> {
            if (onLoadListener != null) {
                onLoadListener.onRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0 && !rv.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    private void loadMore() {
        if (onLoadListener != null && !loadingMore && !noMore && !refreshLayout.isRefreshing()) {
            loadingMore = true;
            onLoadListener.onLoadMore();
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.onLoadListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    public boolean isRefreshing() {
        return refreshLayout.isRefreshing();
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    public void resetLoadMore() {
        loadingMore = false;
        noMore = false;
        footer.setVisibility(GONE);
    }

    public void setNoMoreData(String text) {
        noMore = true;
        footer.setText(text);
        footer.setVisibility(VISIBLE);
    }

    public void setEmptyView(View emptyView) {
        emptyContainer.removeAllViews();
        emptyContainer.addView(emptyView);
    }

    public void setEmptyViewShowing(boolean showing) {
        emptyContainer.setVisibility(showing ? VISIBLE : GONE);
        refreshLayout.setVisibility(showing ? GONE : VISIBLE);
    }
}
