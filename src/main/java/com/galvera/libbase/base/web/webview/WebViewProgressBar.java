/*
 * Draws a 5-pixel bar along the top edge of the view, as long as the given percentage of its
 * width. setProgress stores the value and calls invalidate so onDraw runs again.
 */
package com.galvera.libbase.base.web.webview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.galvera.libbase.R;

public class WebViewProgressBar extends View {

    private Paint paint;
    /**
     * 当前进度百分比
     */
    private int progress = 1;
    private static final int[] colors = new int[]{};
    private static final int HEIGHT = 5;

    public WebViewProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public WebViewProgressBar(Context context) {
        super(context);
        initPaint(context);
    }

    // 进度条画笔，两个构造方法共用
    private void initPaint(Context context) {
        paint = new Paint(Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setAntiAlias(true);
        int color = context.getResources().getColor(R.color.bg_F4A724);
        paint.setColor(color);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Multiplying before dividing keeps integer precision. For example, width 1080 at progress
        // 50 gives a right edge of 540, and at progress 1 gives 10 rather than 0.
        canvas.drawRect(0, 0, getWidth() * progress / 100, HEIGHT, paint);
    }
}
