package com.galvera.module_traffic.function.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.help.Tip;

import java.util.ArrayList;

/**
 * 输入提示列表:每行地点名与所在区域、地址
 */
public class TipListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Tip> tips;

    public TipListAdapter(Context context, ArrayList<Tip> tips) {
        this.context = context;
        this.tips = tips;
    }

    @Override
    public int getCount() {
        return tips.size();
    }

    @Override
    public Tip getItem(int position) {
        return tips.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        Tip tip = tips.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(tip.getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(tip.getDistrict() + tip.getAddress());
        return convertView;
    }
}
