package com.galvera.module_service_flight.ui.custom;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galvera.libutils.common.DensityUtil;

/**
 * 功能描述：服务布局边距设置
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;//每一行多少item
    private int spacing;//item内部边框距离
    private boolean includeEdge;//是否包含封边

    /**
     * @param context     上下文
     * @param spanCount   Item 个数
     * @param spacingDp   间距
     * @param includeEdge 是否包含边缘间距
     */
    public GridSpacingItemDecoration(Context context, int spanCount, int spacingDp, boolean includeEdge) {
        this.spanCount = spanCount;
        // Spacing is converted from dp to pixels once, at construction.
        this.spacing = DensityUtil.dip2px(context, spacingDp);
        this.includeEdge = includeEdge;
    }

    /**
     * 1.如果 需要添加 边缘间距 需要考虑 边缘 与 中间间距 差值
     * 2.除了边缘之外间距 = 中间间距 - （左侧间距 + 右侧间距）
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // The column comes from the adapter position, so every item is assumed to span one column.
        // Integer division can make gaps differ by a pixel when spacing is not a multiple of
        // spanCount.
        int column = position % spanCount; // item column

        if (includeEdge) {
            // Example with spanCount 3 and spacing 12px: left/right per column are 12/4, 8/8 and
            // 4/12. Both outer edges get 12, and each inner gap is 4 + 8 = 12.
            outRect.left = spacing - spacing * column / spanCount; // 根据item的索引与个数，动态分配左侧与右侧间距，边缘间距分配给已到达边缘的item。
            outRect.right = (column + 1) * spacing / spanCount; // 右侧间距等于（index+1） / spanCount * spacing ，即 spacing / spanCount  * (index + 1)
            // Only the first row gets top spacing, while every row gets bottom spacing, so rows
            // end up exactly one spacing apart.
            if (position < spanCount) { // top edge，上侧边缘间距设为间距
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // The same example without edges gives 0/8, 4/4 and 8/0. The outer edges get 0 and
            // each inner gap is 8 + 4 = 12.
            outRect.left = spacing * column / spanCount;
            outRect.right = spacing - ( column + 1) * spacing / spanCount;
            // Top spacing applies from the second row on, with none at the bottom, so the grid has
            // no outer vertical margin.
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
