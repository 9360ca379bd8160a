/*
 * Window helpers for activities: hideStatusBar colors the status bar area and sets the fullscreen
 * flag that hides the bar.
 */
package com.jaldevex.android.amazinglocator.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

public class ActivityUtil {

    private ActivityUtil() {
    }

    /**
     * 隐藏状态栏,状态栏区域使用给定颜色(如 "#ffffff")。
     */
    public static void hideStatusBar(Activity activity, String color) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor exists from Lollipop on, so older devices keep their bar color.
            // Color.parseColor throws IllegalArgumentException for a string it cannot read, such
            // as "fff".
            window.setStatusBarColor(Color.parseColor(color));
        }
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}
