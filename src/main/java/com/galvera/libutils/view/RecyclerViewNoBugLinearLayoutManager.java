/*
 * Linear layout manager that catches IndexOutOfBoundsException thrown while children are laid out,
 * prints it and turns off predictive item animations.
 */
package com.galvera.libutils.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 数据在布局过程中变化时,RecyclerView 会抛 IndexOutOfBoundsException(Inconsistency detected);
 * 这里吞掉该异常并关闭预测动画
 */
public class RecyclerViewNoBugLinearLayoutManager extends LinearLayoutManager {

    public RecyclerViewNoBugLinearLayoutManager(Context context) {
        super(context);
    }

    public RecyclerViewNoBugLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public RecyclerViewNoBugLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The exception is printed and not rethrown, so the layout pass ends at the point of
        // failure instead of crashing the app. Any other exception type still propagates.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * With false, RecyclerView skips the pre-layout pass that predictive animations need, so item
     * changes no longer get those appearing or disappearing animations.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
