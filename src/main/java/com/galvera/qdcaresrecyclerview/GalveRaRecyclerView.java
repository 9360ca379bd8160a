package com.galvera.qdcaresrecyclerview;

import android.content.Context;
import android.graphics.Color;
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
 * 下拉刷新、滑到底部加载更多的列表:列表下方的底栏显示"加载中"或"没有更多"的文字,空视图盖在列表上
 */
public class GalveRaRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private final TextView footerView;
    private final FrameLayout emptyLayout;
    private OnLoadListener onLoadListener;
    private boolean loadMoreEnable = true;
    private boolean loadingMore;
    private boolean noMore;
    private String noMoreText = "没有更多了";

    public GalveRaRecyclerView(Context context) {
        this(context, null);
    }

    public GalveRaRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        swipeRefreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(swipeRefreshLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setTextColor(Color.GRAY);
        footerView.setPadding(0, 16, 0, 16);
        footerView.setVisibility(GONE);
        content.addView(footerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyLayout = new FrameLayout(context);
        emptyLayout.setVisibility(GONE);
        addView(emptyLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (onLoadListener != null) {
                onLoadListener.onRefresh();
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0 && atBottom()) {
                    onLoadingMore();
                }
            }
        });
    }

    private boolean atBottom() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        return manager instanceof LinearLayoutManager && adapter != null && adapter.getItemCount() > 0
                && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= adapter.getItemCount() - 1;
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
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public boolean isRefreshing() {
        return swipeRefreshLayout.isRefreshing();
    }

    public void setRefreshEnable(boolean enable) {
        swipeRefreshLayout.setEnabled(enable);
    }

    public void setLoadMoreEnable(boolean enable) {
        this.loadMoreEnable = enable;
    }

    /** 开始加载更多(已在加载、没有更多或未开启时不加载) */
    public void onLoadingMore() {
        if (!loadMoreEnable || loadingMore || noMore || onLoadListener == null) {
            return;
        }
        loadingMore = true;
        footerView.setText("加载中...");
        footerView.setVisibility(VISIBLE);
        onLoadListener.onLoadMore();
    }

    /** 本次加载更多结束 */
    public void loadMoreComplete() {
        loadingMore = false;
        if (!noMore) {
            footerView.setVisibility(GONE);
        }
    }

    public void finishLoadMore() {
        loadMoreComplete();
    }

    public void stopLoadingMore() {
        loadMoreComplete();
    }

    /** 重新允许加载更多(刷新第一页时) */
    public void resetLoadMore() {
        loadingMore = false;
        noMore = false;
        footerView.setVisibility(GONE);
    }

    public void resetLoadMoreState() {
        resetLoadMore();
    }

    /** 已全部加载:底栏显示文字,不再加载更多 */
    public void onNoMore(String text) {
        loadingMore = false;
        noMore = true;
        footerView.setText(text == null ? noMoreText : text);
        footerView.setVisibility(VISIBLE);
    }

    public void showLoadAll(String text) {
        onNoMore(text);
    }

    public void setNoMoreData(String text) {
        onNoMore(text);
    }

    public void setNoMoreText(String text) {
        this.noMoreText = text;
        if (noMore) {
            footerView.setText(text);
        }
    }

    /** 空视图(替换之前的) */
    public void setEmptyView(View emptyView) {
        if (emptyView.getParent() == emptyLayout) {
            return;
        }
        emptyLayout.removeAllViews();
        if (emptyView.getParent() != null) {
            ((android.view.ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        emptyLayout.addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setEmptyViewShowing(boolean showing) {
        emptyLayout.setVisibility(showing ? VISIBLE : GONE);
    }
}
