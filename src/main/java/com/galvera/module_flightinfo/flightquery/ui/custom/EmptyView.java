/*
 * Builds a placeholder in code, with an icon, a message line and a retry button stacked vertically
 * and centred. Callers set the message with setTvNoData and attach the retry action with
 * setOnclickListener. The activity passes it to the list's showEmptyView.
 */
package com.galvera.module_flightinfo.flightquery.ui.custom;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvera.libutils.common.DensityUtil;
import com.galvera.libutils.common.LogUtils;
import com.galvera.qdcrecyclerview.qdcaresrecyclerview.R;

/**
 * Description :  占位图
 */
public class EmptyView extends LinearLayout {

    private TextView tvNoData;
    private Button retryButton;
    /**
     * Kept so that initViews, which runs from the constructor, can build child views and convert
     * dp values.
     */
    private Context context;

    public EmptyView(Context context) {
        super(context);
        this.context = context;
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER);
        initViews();
    }

    private void initViews(){
        // 140 is given in raw pixels, unlike the dp-converted margins below.
        LayoutParams imgParams = new LayoutParams(140,140);
        ImageView image = new ImageView(context);
        image.setImageResource(R.drawable.ic_hourglass_empty_gray_24dp);
        image.setLayoutParams(imgParams);
        addView(image);

        tvNoData = new TextView(context);
        // setTextSize with a bare float uses sp units.
        tvNoData.setTextSize(16f);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        textParams.setMargins(0,DensityUtil.dip2px(context,4),0,0);
        tvNoData.setLayoutParams(textParams);
        addView(tvNoData);

        retryButton = new Button(context);
        retryButton.setText("重新加载");
        retryButton.setBackgroundResource(com.galvera.module_flightinfo.R.drawable.flightinfo_shape_bg_empty_btn);
        retryButton.setTextColor(context.getResources().getColor(com.galvera.libutils.R.color.white));
        // Height is 40dp converted to pixels, with 16dp above and 24dp below.
        LayoutParams btnParams = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(context,40));
        btnParams.setMargins(0,DensityUtil.dip2px(context,16),0,DensityUtil.dip2px(context,24));
        retryButton.setLayoutParams(btnParams);
        addView(retryButton);

    }

    public void setTvNoData(String tvNoData) {
        this.tvNoData.setText(tvNoData);
    }

    /**
     * Only the retry button gets the listener, not the whole view. A null listener leaves any
     * earlier listener in place and only logs.
     */
    public void setOnclickListener(OnClickListener onclick){
        if(onclick != null){
            retryButton.setOnClickListener(onclick);
        }else {
            LogUtils.i("未实例化刷新方法");
        }
    }



}
