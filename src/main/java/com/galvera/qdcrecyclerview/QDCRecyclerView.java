package com.galvera.qdcrecyclerview;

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

/**
 * A list with pull-to-refresh, an empty view shown in its place and a "no more" footer.
 */
public class QDCRecyclerView extends LinearLayout {
    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final FrameLayout emptyContainer;
    private final TextView footer;
    private OnRefreshListener onRefreshListener;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public QDCRecyclerView(Context context) {
        this(context, null);
    }

    public QDCRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        emptyContainer = new FrameLayout(context);
        emptyContainer.setVisibility(GONE);
        addView(emptyContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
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
        this.onRefreshListener = listener;
    }

    public void setRefreshEnable(boolean enable) {
        refreshLayout.setEnabled(enable);
    }

    /** Pages come in one piece here: there is nothing more to load. */
    public void setLoadMoreEnable(boolean enable) {
    }

    /** Shows the refresh circle and refreshes as a pull would. */
    public void autoRefresh() {
        refreshLayout.setRefreshing(true);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshLayout.setRefreshing(false);
    }

    public void stopRefresh() {
        refreshLayout.setRefreshing(false);
    }

    /** The empty view takes the list's place. */
    public void showEmptyView(View emptyView) {
        emptyContainer.removeAllViews();
        if (emptyView.getParent() != null) {
            ((android.view.ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        emptyContainer.addView(emptyView);
        emptyContainer.setVisibility(VISIBLE);
        refreshLayout.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    public void hideEmptyView() {
        emptyContainer.setVisibility(GONE);
        refreshLayout.setVisibility(VISIBLE);
    }

    public void showNoMoreFooter(String text) {
        footer.setText(text);
        footer.setVisibility(VISIBLE);
    }

    public void showNoMore(String text) {
        showNoMoreFooter(text);
    }

    public void showNoMoreData(String text) {
        showNoMoreFooter(text);
    }
}
