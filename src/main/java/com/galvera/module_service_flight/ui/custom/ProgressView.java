/*
 * Shows a loading placeholder, built in code as a ProgressBar centered in a vertical layout.
 */
package com.galvera.module_service_flight.ui.custom;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.galvera.libutils.common.DensityUtil;

/**
 * 功能描述：空布局进度条
 */
public class ProgressView extends LinearLayout {

    private Context context;

    public ProgressView(Context context) {
        super(context);
        this.context = context;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        initViews();
    }

    private void initViews() {
        // 32 dp is converted to pixels so the spinner keeps the same size on every screen density.
        LayoutParams progressParams = new LayoutParams(DensityUtil.dip2px(context, 32),
                DensityUtil.dip2px(context, 32));
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setLayoutParams(progressParams);
        addView(progressBar);
    }
}
