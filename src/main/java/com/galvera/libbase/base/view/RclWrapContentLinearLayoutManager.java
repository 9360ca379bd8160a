/*
 * LinearLayoutManager that catches an IndexOutOfBoundsException from a layout pass and logs its
 * message instead of letting it crash.
 */
package com.galvera.libbase.base.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.galvera.libutils.common.LogUtils;

/**
 * 数据在布局过程中被改动时 RecyclerView 会抛 IndexOutOfBoundsException，这里吞掉，等下一次布局
 */
public class RclWrapContentLinearLayoutManager extends LinearLayoutManager {

    public RclWrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only this exception type is caught; any other exception still propagates, and the
            // current pass ends unfinished.
            LogUtils.e("RclWrapContentLinearLayoutManager", e.getMessage());
        }
    }
}
