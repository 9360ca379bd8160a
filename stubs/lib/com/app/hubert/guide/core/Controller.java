// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide): shows the pages one after another over the
// activity's content; a tap anywhere moves to the next page, after the last one the guide is removed.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

/**
 * Draws each page as a dimmed cover over android.R.id.content with plain rectangular holes for the
 * highlighted views, without the shapes, padding or enter and exit animations the library offers;
 * remove() only detaches the cover and makes none of the library's guide-changed listener calls.
 */
public class Controller {
    private final Builder builder;
    private int current = -1;
    private GuideLayout layout;

    Controller(Builder builder) {
        this.builder = builder;
    }

    void show() {
        Activity activity = builder.activity;
        if (activity == null || activity.isFinishing() || builder.guidePages.isEmpty()) {
            return;
        }
        showPage(0);
    }

    private void showPage(int index) {
        remove();
        current = index;
        GuidePage page = builder.guidePages.get(index);
        Activity activity = builder.activity;
        ViewGroup content = activity.findViewById(android.R.id.content);
        layout = new GuideLayout(activity, page);
        layout.setTag(builder.label);
        if (page.getLayoutResId() != 0) {
            View tip = LayoutInflater.from(activity).inflate(page.getLayoutResId(), layout, false);
            layout.addView(tip);
            if (page.getOnLayoutInflatedListener() != null) {
                page.getOnLayoutInflatedListener().onLayoutInflated(tip, this);
            }
        }
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNextPage();
            }
        });
        content.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void showNextPage() {
        if (current + 1 < builder.guidePages.size()) {
            showPage(current + 1);
        } else {
            remove();
        }
    }

    public void remove() {
        if (layout != null && layout.getParent() != null) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        layout = null;
    }

    /**
     * A dimmed cover with clear holes over the highlighted views.
     */
    static class GuideLayout extends FrameLayout {
        private final GuidePage page;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int[] own = new int[2];
        private final int[] target = new int[2];

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            setClickable(true);
            paint.setColor(0xB3000000);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            getLocationInWindow(own);
            for (View view : page.getHighLights()) {
                view.getLocationInWindow(target);
                float left = target[0] - own[0];
                float top = target[1] - own[1];
                path.addRect(new RectF(left, top, left + view.getWidth(), top + view.getHeight()), Path.Direction.CW);
            }
            canvas.drawPath(path, paint);
            super.onDraw(canvas);
        }
    }
}
