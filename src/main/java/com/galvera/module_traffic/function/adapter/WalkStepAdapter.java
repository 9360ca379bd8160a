package com.galvera.module_traffic.function.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.route.WalkStep;
import com.galvera.module_traffic.function.f.RouteFormatUtils;

import java.util.List;

/**
 * 步行路线的各段:每行行走指示与距离
 */
public class WalkStepAdapter extends BaseAdapter {
    private final Context context;
    private final List<WalkStep> steps;

    public WalkStepAdapter(Context context, List<WalkStep> steps) {
        this.context = context;
        this.steps = steps;
    }

    @Override
    public int getCount() {
        return steps.size();
    }

    @Override
    public WalkStep getItem(int position) {
        return steps.get(position);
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
        WalkStep step = steps.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(step.getInstruction());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(RouteFormatUtils.formatLength((int) step.getDistance()));
        return convertView;
    }
}
