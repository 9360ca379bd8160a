/*
 * Gives every RecyclerView item the same left and right inset and splits the vertical gap so
 * neighbouring items share it. The outer edges of the first and last items get a full gap, and
 * every inner edge gets half.
 */
package com.galvera.libbase.base.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galvera.libutils.common.DensityUtil;

public class VerticalSpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Stored in pixels; the constructor argument is taken as dp.
     */
    private int spacing = 0;

    public VerticalSpacingItemDecoration(Context context, int spacing) {
        // Converted once here, so getItemOffsets does no density work per item.
        this.spacing = DensityUtil.dip2px(context, spacing);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        //获取当前view的position
        final int position = parent.getChildAdapterPosition(view);
        //获取recyclerView的itemCount
        final int itemCount = parent.getAdapter().getItemCount();
        //四周的设置值，首尾项的外侧间距为整份，中间项上下各半份
        outRect.left = spacing;
        outRect.right = spacing;
        // Example with a spacing of 16 px and 3 items: item 0 gets top 16 and bottom 8, item 1
        // gets 8 and 8, item 2 gets 8 and 16. A single item gets 16 on both sides. An odd spacing
        // truncates when halved, for example 15 / 2 = 7.
        if (position == 0) {
            outRect.top = spacing;
            outRect.bottom = position + 1 == itemCount ? spacing : spacing / 2;
        } else if (position + 1 == itemCount) {
            outRect.top = spacing / 2;
            outRect.bottom = spacing;
        } else {
            outRect.top = spacing / 2;
            outRect.bottom = spacing / 2;
        }
    }
}
