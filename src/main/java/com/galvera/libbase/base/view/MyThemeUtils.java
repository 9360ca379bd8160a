/*
 * Maps stored integer theme codes to a Theme enum and applies the matching style resource to an
 * activity. getCurrentTheme reads the saved code from preferences, defaulting to 0.
 * mapValueToTheme turns that code into a constant and falls back to RED for unknown codes.
 * changTheme then picks the style for that constant; Activity.setTheme affects views inflated
 * after it, so it belongs before setContentView.
 */
package com.galvera.libbase.base.view;

import android.app.Activity;
import android.content.Context;

import com.galvera.libbase.R;
import com.galvera.libutils.common.SharedPreferencesHelper;

/**
 * 描述:   更换主题工具类
 */
public class MyThemeUtils {

    /**
     * Each constant's stored code equals its declaration index, from 0 for RED up to 11 for AMBER.
     */
    public enum  Theme {
        RED(0),          //红色
        BROWN(1),        //棕色
        BLUE(2),         //蓝色
        BLUE_GREY(3),  //蓝色灰
        YELLOW(4),       //黄色
        DEEP_PURPLE(5), //深紫色
        PINK(6),         //粉色
        GREEN(7),        //绿色
        DEEP_ORANGE(8), //深橙色
        GREY(9),         //灰色
        CYAN(10),        //青色
        AMBER(11);      //琥珀色
        //可以在这里继续添加自定义的主题色

        private int mValue;

        private Theme(int value) {
            this.mValue = value;
        }

        /**
         * Scans all constants in turn; a code such as 12 or -1 matches none and yields RED.
         */
        public static Theme mapValueToTheme(final int value) {
            for (Theme theme : Theme.values()) {
                if (value == theme.getIntValue()) {
                    return theme;
                }
            }
            return getDefault();
        }

        static Theme getDefault() {
            return RED;
        }

        public int getIntValue() {
            return mValue;
        }
    }

    public static void changTheme(Activity activity, Theme theme) {
        // A null activity is ignored without applying any style.
        if (activity == null) {
            return;
        }
        // RED has no case of its own and is covered by this initial value, as is any value that
        // reaches default.
        int themeId = R.style.RedTheme;           //主题色默认是红色

        switch (theme) {
            case BROWN:               //棕色
                themeId = R.style.BrownTheme;
                break;
            case BLUE:                //蓝色
                themeId = R.style.BlueTheme;
                break;
            case BLUE_GREY:           //蓝色灰
                themeId = R.style.BlueGreyTheme;
                break;
            case YELLOW:              //黄色
                themeId = R.style.YellowTheme;
                break;
            case DEEP_PURPLE:         //深紫色
                themeId = R.style.DeepPurpleTheme;
                break;
            case PINK:                //粉色
                themeId = R.style.PinkTheme;
                break;
            case GREEN:               //绿色
                themeId = R.style.GreenTheme;
                break;
            case DEEP_ORANGE:         //深橙色
                themeId = R.style.DeepOrangeTheme;
                break;
            case GREY:                //灰色
                themeId = R.style.GreyTheme;
                break;
            case CYAN:                //青色
                themeId = R.style.CyanTheme;
                break;
            case AMBER:               //琥珀色
                themeId = R.style.AmberTheme;
                break;
            default:
                break;
        }
        activity.setTheme(themeId);
    }


    /**
     * 获取当前设置的主题色
     * @param context context
     * @return 主题颜色
     */
    public static Theme getCurrentTheme(Context context) {
        // When nothing is stored, the default 0 maps to RED; the cast to int expects an integer
        // value back.
        int theme = (int) SharedPreferencesHelper.getInstance(context, "ApsesTheam").getSharedPreference("change_theme_key", 0);
        //返回对应的md-theme
        return Theme.mapValueToTheme(theme);
    }
}
