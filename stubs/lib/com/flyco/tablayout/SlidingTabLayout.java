// Stand-in for FlycoTabLayout (com.flyco.tablayout): a row of title tabs bound to a ViewPager
// (titles from its adapter), each with an optional number badge.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

/**
 * Unlike the library's horizontally scrolling view, this is a LinearLayout: every tab gets an
 * equal share of the width, no indicator is drawn, no tl_* attributes are read, and titles use a
 * fixed 15sp size and fixed colors.
 */
public class SlidingTabLayout extends LinearLayout {
    private static final int TEXT_SELECT_COLOR = Color.parseColor("#181818");
    private static final int TEXT_UNSELECT_COLOR = Color.parseColor("#999999");

    private ViewPager viewPager;
    private int currentTab;
    private OnTabSelectListener listener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager vp) {
        this.viewPager = vp;
        removeAllViews();
        // There is no null check on the pager or its adapter. Where the library throws
        // IllegalStateException, a missing adapter fails here with a NullPointerException.
        for (int i = 0; i < vp.getAdapter().getCount(); i++) {
            addView(createTab(i, String.valueOf(vp.getAdapter().getPageTitle(i))), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                updateTabSelection();
            }
        });
        currentTab = vp.getCurrentItem();
        updateTabSelection();
    }

    private View createTab(final int position, String text) {
        FrameLayout tab = new FrameLayout(getContext());
        LinearLayout content = new LinearLayout(getContext());
        content.setGravity(Gravity.CENTER);
        TextView title = new TextView(getContext());
        title.setText(text);
        title.setTextSize(15);
        content.addView(title);
        MsgView msg = new MsgView(getContext());
        msg.setVisibility(GONE);
        content.addView(msg);
        tab.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTab != position) {
                    viewPager.setCurrentItem(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            }
        });
        return tab;
    }

    private LinearLayout content(int position) {
        return (LinearLayout) ((FrameLayout) getChildAt(position)).getChildAt(0);
    }

    private void updateTabSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) content(i).getChildAt(0)).setTextColor(i == currentTab ? TEXT_SELECT_COLOR : TEXT_UNSELECT_COLOR);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
        }
        updateTabSelection();
    }

    public MsgView getMsgView(int position) {
        return position < getChildCount() ? (MsgView) content(position).getChildAt(1) : null;
    }

    public void showMsg(int position, int num) {
        MsgView msg = getMsgView(position);
        if (msg != null) {
            msg.setText(num > 0 ? (num > 99 ? "99+" : String.valueOf(num)) : "");
            msg.setVisibility(VISIBLE);
        }
    }

    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        MsgView msg = getMsgView(position);
        if (msg != null) {
            LayoutParams lp = (LayoutParams) msg.getLayoutParams();
            float density = getResources().getDisplayMetrics().density;
            lp.leftMargin = (int) (leftPadding * density);
            lp.bottomMargin = (int) (bottomPadding * density);
            msg.setLayoutParams(lp);
        }
    }
}
