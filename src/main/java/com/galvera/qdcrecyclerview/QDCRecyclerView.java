/*
 * A vertical LinearLayout with a body on top and a footer TextView below. The body is a
 * FrameLayout in which a SwipeRefreshLayout wraps a RecyclerView, with an empty-view holder lying
 * over it. Pulling down calls the refresh listener, and scrolling down to the end calls the
 * load-more listener once, until finishLoadMore, onNoMore or resetLoadMore changes the flags. Most
 * public methods are aliases of autoRefresh, finishRefresh, onLoadingMore, finishLoadMore,
 * resetLoadMore, onNoMore, setNoMoreText, showEmptyView or hideEmptyView. Callers end a refresh
 * themselves.
 */
package com.galvera.qdcrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的列表:SwipeRefreshLayout 里的 RecyclerView,
 * 上面可盖一个空页面,下面一行"没有更多"提示。
 */
public class QDCRecyclerView extends LinearLayout {

    /** 下拉刷新、上拉加载的回调 */
    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final FrameLayout emptyHolder;
    private final TextView footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    /**
     * False by default, so load-more never fires until setLoadMoreEnable(true) is called.
     */
    private boolean loadMoreEnable;
    /**
     * Set while a load-more call is out, so further scroll events at the bottom do not repeat it.
     * finishLoadMore, onNoMore or resetLoadMore clear it.
     */
    private boolean loadingMore;
    /**
     * Set by onNoMore and cleared only by resetLoadMore; while it is set, reaching the bottom
     * loads nothing.
     */
    private boolean noMore;

    public QDCRecyclerView(Context context) {
        this(context, null);
    }

    public QDCRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        FrameLayout body = new FrameLayout(context);
        // Height 0 with weight 1 gives the body all the height the footer leaves.
        addView(body, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        refreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        body.addView(refreshLayout);
        emptyHolder = new FrameLayout(context);
        // Hidden until showEmptyView is called. It is added after refreshLayout, so it draws over
        // the list.
        emptyHolder.setVisibility(GONE);
        body.addView(emptyHolder);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        // The padding is in raw pixels, not dp.
        footer.setPadding(0, 16, 0, 16);
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        refreshLayout.setOnRefreshListener(() -> {
            if (refreshListener != null) {
                refreshListener.onRefresh();
            } else {
                // With no listener the spinner is turned off at once, because nothing else would
                // end it.
                refreshLayout.setRefreshing(false);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) returning
                // false means the end is reached.
                if (dy > 0 && !rv.canScrollVertically(1)) {
                    onLoadingMore();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshEnable(boolean enable) {
        refreshLayout.setEnabled(enable);
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    public boolean isRefreshing() {
        return refreshLayout.isRefreshing();
    }

    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    /** 显示刷新并回调刷新监听 */
    public void autoRefresh() {
        // The listener is called directly, because setRefreshing(true) alone does not fire
        // SwipeRefreshLayout's listener. The footer is hidden for the new first page.
        refreshLayout.setRefreshing(true);
        footer.setVisibility(GONE);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void startRefresh() {
        autoRefresh();
    }

    public void finishRefresh() {
        refreshLayout.setRefreshing(false);
    }

    public void stopRefresh() {
        finishRefresh();
    }

    public void refreshComplete() {
        finishRefresh();
    }

    /** 开始加载更多(已在加载、没有更多或未开启时不加载) */
    public void onLoadingMore() {
        // All four conditions must hold. loadingMore is set before the callback, so scroll events
        // during the load do not call it again.
        if (loadMoreEnable && !loadingMore && !noMore && loadMoreListener != null) {
            loadingMore = true;
            loadMoreListener.onLoadMore();
        }
    }

    public void finishLoadMore() {
        loadingMore = false;
    }

    public void stopLoadingMore() {
        finishLoadMore();
    }

    /** 重新允许加载更多(刷新第一页时) */
    public void resetLoadMore() {
        // Clears both flags and hides the footer, so the next time the list reaches its end it
        // loads again.
        loadingMore = false;
        noMore = false;
        footer.setVisibility(GONE);
    }

    public void resetLoadMoreState() {
        resetLoadMore();
    }

    /** 已全部加载:底栏显示文字,不再加载更多 */
    public void onNoMore(String text) {
        // Also clears loadingMore, so the caller need not call finishLoadMore after the last page.
        loadingMore = false;
        noMore = true;
        setNoMoreText(text);
    }

    public void showLoadAll(String text) {
        onNoMore(text);
    }

    public void setNoMoreData(String text) {
        onNoMore(text);
    }

    public void setFooterText(String text) {
        setNoMoreText(text);
    }

    public void stopLoadMore() {
        finishLoadMore();
    }

    public void loadMoreComplete() {
        finishLoadMore();
    }

    /** 列表底部显示"没有更多"的文字 */
    public void setNoMoreText(String text) {
        footer.setText(text);
        footer.setVisibility(VISIBLE);
    }

    public void showNoMoreData(String text) {
        setNoMoreText(text);
    }

    public void showNoMore(String text) {
        setNoMoreText(text);
    }

    /** 用 view 盖住列表(空数据、网络错误) */
    public void showEmptyView(View view) {
        // A view already in emptyHolder is kept as it is. Any other view is first detached from
        // its current parent, because a view can have only one parent and addView throws
        // otherwise.
        if (view.getParent() != emptyHolder) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // The holder holds one view at a time; a previous empty view is dropped.
            emptyHolder.removeAllViews();
            emptyHolder.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        // Only the footer's visibility changes; the noMore flag is left as it was.
        footer.setVisibility(GONE);
        emptyHolder.setVisibility(VISIBLE);
    }

    public void hideEmptyView(View view) {
        hideEmptyView();
    }

    public void addEmptyView(View view) {
        showEmptyView(view);
    }

    public void removeEmptyView(View view) {
        hideEmptyView();
    }

    /**
     * Only hides the holder; the view stays inside, and a later showEmptyView with the same view
     * reuses it.
     */
    public void hideEmptyView() {
        emptyHolder.setVisibility(GONE);
    }

    public void showNoMoreFooter(String text) {
        setNoMoreText(text);
    }
}
