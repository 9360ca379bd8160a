/*
 * ScrollView that stops intercepting touches while its dragging flag is set, so finger moves reach
 * the child instead of scrolling. startDrag and handleDragStart set the flag, and endDrag and
 * handleDragEnd clear it. None of these methods use their position argument.
 */
package com.galvera.module_airportservice.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 内含可拖动 GridView 的 ScrollView：拖动期间不拦截触摸，手指移动交给 GridView 排序
 */
public class DragForScrollView extends ScrollView {
    private boolean dragging;

    public DragForScrollView(Context context) {
        super(context);
    }

    public DragForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startDrag(int position) {
        dragging = true;
    }

    public void endDrag(int position) {
        dragging = false;
    }

    public void handleDragStart(int position) {
        startDrag(position);
    }

    public void handleDragEnd(int position) {
        endDrag(position);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The flag is checked first, so the ScrollView's own decision is skipped during a drag and
        // applies normally otherwise.
        return !dragging && super.onInterceptTouchEvent(ev);
    }
}
