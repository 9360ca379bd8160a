/*
 * Fills a triangle over the drawable's whole bounds, with its base on one edge and its apex at the
 * centre of the opposite edge, pointing the way chosen at construction. The colour and fill style
 * are set on the paint once, and alpha and colour filters go to the same paint.
 */
package com.galvera.libbase.base.view.easypopup;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;

/**
 * 弹窗的小三角，铺满所在 View，尖角朝 arrowDirection 指的方向
 */
public class TriangleDrawable extends Drawable {

    /**
     * Any direction other than BOTTOM, LEFT or RIGHT draws the TOP shape.
     */
    public static final int TOP = 12;
    public static final int BOTTOM = 13;
    public static final int LEFT = 14;
    public static final int RIGHT = 15;

    private final int arrowDirection;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TriangleDrawable(int arrowDirection, @ColorInt int bgColor) {
        this.arrowDirection = arrowDirection;
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // A new path on each draw, so changed bounds are picked up without caching.
        Path path = new Path();
        switch (arrowDirection) {
            case BOTTOM:
                // Base along the top edge and apex at bottom centre: bounds 0,0,20,10 give points
                // (0,0), (20,0), (10,10).
                path.moveTo(bounds.left, bounds.top);
                path.lineTo(bounds.right, bounds.top);
                path.lineTo(bounds.centerX(), bounds.bottom);
                break;
            case LEFT:
                path.moveTo(bounds.right, bounds.top);
                path.lineTo(bounds.right, bounds.bottom);
                path.lineTo(bounds.left, bounds.centerY());
                break;
            case RIGHT:
                path.moveTo(bounds.left, bounds.top);
                path.lineTo(bounds.left, bounds.bottom);
                path.lineTo(bounds.right, bounds.centerY());
                break;
            default:
                // TOP: base on the bottom edge, apex at top centre.
                path.moveTo(bounds.left, bounds.bottom);
                path.lineTo(bounds.right, bounds.bottom);
                path.lineTo(bounds.centerX(), bounds.top);
                break;
        }
        // Closing adds the third side back to the start point.
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent, because everything outside the triangle stays transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
