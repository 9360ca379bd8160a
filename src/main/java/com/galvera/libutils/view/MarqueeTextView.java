/*
 * Single-line text view whose text scrolls as an endless marquee. Every constructor runs the same
 * setup.
 */
package com.galvera.libutils.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 不需获得焦点就一直滚动的跑马灯文字
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        super(context);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without limit.
        setMarqueeRepeatLimit(-1);
    }

    /**
     * TextView runs a marquee only on a focused or selected view. Reporting focus in every case
     * keeps the text scrolling while another view holds real focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
