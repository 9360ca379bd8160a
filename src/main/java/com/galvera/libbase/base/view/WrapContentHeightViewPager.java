/*
 * Sizes a ViewPager to its tallest child: each page is measured with unbounded height, the largest
 * height is kept, and it is passed on as an exact height before the normal measure pass.
 */
package com.galvera.libbase.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 高度随最高的页面撑开的 ViewPager（放在滚动布局里用），同样可禁止滑动
 */
public class WrapContentHeightViewPager extends NoScrollViewPager {

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An UNSPECIFIED height lets each page report its natural height instead of being
            // clamped by the parent's spec.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // With no children, or only zero-height ones, the parent's original height spec is kept.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
