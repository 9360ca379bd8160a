/*
 * Item decoration that spreads a fixed gap between the cells of a grid so every column ends up the
 * same width, optionally with the same gap along the outer edges. It assumes items fill the
 * columns left to right in adapter order.
 */
package com.galvera.module_service_quality.ui.custom;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galvera.libutils.common.DensityUtil;

/**
 * GridView间距设置
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int columnCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(Context context, int columnCount, int spacing, boolean includeEdge) {
        this.columnCount = columnCount;
        // The caller passes spacing in dp. It is converted to pixels once here, so all later
        // arithmetic is in px.
        this.spacing = DensityUtil.dip2px(context, spacing);
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The column is derived from the adapter position; for example, position 7 with 3 columns
        // is column 1.
        int position = parent.getChildAdapterPosition(view);
        int column = position % columnCount;
        if (includeEdge) {
            // Each cell gives up a share of the gap so that neighbouring shares add up to spacing.
            // With 3 columns and 30px, the left/right offsets are 30/10, 20/20 and 10/30, so every
            // inner gap is 10+20=30 and both outer edges also get 30.
            outRect.left = spacing - column * spacing / columnCount;
            outRect.right = (column + 1) * spacing / columnCount;
            if (position < columnCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Without edges, the outer sides get 0. For 3 columns and 30px, left/right are 0/20,
            // 10/10 and 20/0, so inner gaps are still 30, and only rows after the first get a top
            // gap.
            outRect.left = column * spacing / columnCount;
            outRect.right = spacing - (column + 1) * spacing / columnCount;
            if (position >= columnCount) {
                outRect.top = spacing;
            }
        }
    }

}
