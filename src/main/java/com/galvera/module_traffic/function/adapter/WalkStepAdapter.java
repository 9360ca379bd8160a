/*
 * Feeds walking-route steps to TwoLineListAdapter, with the instruction as title and the formatted
 * step distance as detail.
 */
package com.galvera.module_traffic.function.adapter;

import android.content.Context;

import com.amap.api.services.route.WalkStep;
import com.galvera.module_traffic.function.f.RouteFormatUtils;

import java.util.List;

/**
 * 步行路线的各段:每行行走指示与距离
 */
public class WalkStepAdapter extends TwoLineListAdapter<WalkStep> {

    public WalkStepAdapter(Context context, List<WalkStep> steps) {
        super(context, steps);
    }

    @Override
    protected CharSequence title(WalkStep step) {
        return step.getInstruction();
    }

    @Override
    protected CharSequence detail(WalkStep step) {
        // The cast drops the fractional metres before formatting, so 1530.9 becomes 1530 and shows
        // as "1.5公里".
        return RouteFormatUtils.formatLength((int) step.getDistance());
    }
}
