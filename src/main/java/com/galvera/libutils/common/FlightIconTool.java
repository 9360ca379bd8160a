/*
 * Maps an airline code or flight number to a drawable resource id by building the resource name,
 * and falls back to a default icon.
 */
package com.galvera.libutils.common;

import android.content.Context;

import com.galvera.libutils.R;

import java.util.Locale;

/**
 * 航空公司二字码对应的图标
 */
public class FlightIconTool {

    /**
     * 取 drawable "libutils_airline_" + 二字码小写(航班号取前两位);没有该图标时用默认图标
     */
    public static int getIconResourceID(Context context, String iata) {
        if (StringUtils.isEmpty(iata) || iata.trim().length() < 2) {
            return R.drawable.libutils_airline_default;
        }
        // Takes the first two characters after trimming and lowercases them with Locale.ROOT, so "
        // CA1234" becomes "libutils_airline_ca".
        String code = iata.trim().substring(0, 2).toLowerCase(Locale.ROOT);
        // getIdentifier returns 0 when no drawable with that name is packaged, and that case
        // selects the default icon.
        int id = context.getResources().getIdentifier("libutils_airline_" + code, "drawable", context.getPackageName());
        return id == 0 ? R.drawable.libutils_airline_default : id;
    }
}
