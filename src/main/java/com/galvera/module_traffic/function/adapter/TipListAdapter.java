/*
 * Feeds location input tips to TwoLineListAdapter, with the tip's name as the title line.
 */
package com.galvera.module_traffic.function.adapter;

import android.content.Context;

import com.amap.api.services.help.Tip;

import java.util.ArrayList;

/**
 * 输入提示列表:每行地点名与所在区域、地址
 */
public class TipListAdapter extends TwoLineListAdapter<Tip> {

    public TipListAdapter(Context context, ArrayList<Tip> tips) {
        super(context, tips);
    }

    @Override
    protected CharSequence title(Tip tip) {
        return tip.getName();
    }

    @Override
    protected CharSequence detail(Tip tip) {
        // District and address are joined with no separator, and a null part shows as the text
        // "null", because Java string concatenation writes nulls that way.
        return tip.getDistrict() + tip.getAddress();
    }
}
