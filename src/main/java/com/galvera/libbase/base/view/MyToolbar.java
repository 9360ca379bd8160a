/*
 * Toolbar variant that keeps the parent's API and applies staff colors right after construction.
 * setToolbarBaseDrawable lets callers change the background later.
 */
package com.galvera.libbase.base.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.galvera.libbase.R;

/**
 * 员工端标题栏：与 SimpleToolbar 相同的接口，员工端配色
 */
public class MyToolbar extends SimpleToolbar {

    public MyToolbar(Context context) {
        this(context, null);
    }

    public MyToolbar(Context context, AttributeSet attrs) {
        // Every constructor ends in the three-argument one, so the colors are applied however the
        // view is created.
        this(context, attrs, 0);
    }

    public MyToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These run after super(...) returns, so they replace the background and title colors in
        // place at that point.
        setToolbarBackGroundResource(R.color.views_toolbar_staff_bg);
        int textColor = ContextCompat.getColor(context, R.color.views_toolbar_staff_text);
        setMainTitleColor(textColor);
        setLeftTitleColor(textColor);
        setLeftTitle2Color(textColor);
        setRightTitleColor(textColor);
        setRightTitle2Color(textColor);
    }

    /**
     * 设置标题栏底色
     */
    public void setToolbarBaseDrawable(@DrawableRes int resId) {
        setToolbarBackGroundResource(resId);
    }
}
