/*
 * Builds in code a centered vertical column with a 50 dp placeholder icon, a grey message line and
 * a "重新加载" text that serves as a retry button, for use when loaded data is empty. The message is
 * blank and the icon is a default hourglass until setEmptyContent replaces both. The retry text
 * does nothing when tapped until setOnclickListener gives it a listener.
 */
package com.galvera.module_service_flight.ui.custom;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvera.libutils.common.DensityUtil;
import com.galvera.libutils.common.LogUtils;
import com.galvera.qdcrecyclerview.qdcaresrecyclerview.R;

/**
 * 功能描述：获取数据为空页面
 */
public class EmptyView extends LinearLayout {

    private TextView messageView;
    private ImageView iconView;
    private TextView retryButton;
    private Context context;

    public EmptyView(Context context) {
        super(context);
        this.context = context;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        initViews();
    }

    private void initViews() {
        //占位图片
        LinearLayout.LayoutParams iconParam = new LayoutParams(DensityUtil.dip2px(context, 50), DensityUtil.dip2px(context, 50));
        iconView = new ImageView(context);
        iconView.setImageResource(R.drawable.ic_hourglass_empty_gray_24dp);
        iconView.setLayoutParams(iconParam);
        addView(iconView);

        //显示信息
        messageView = new TextView(context);
        messageView.setTextSize(16);
        messageView.setTextColor(Color.parseColor("#FFB2B2B2"));
        LayoutParams messageParam = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        messageParam.setMargins(0, DensityUtil.dip2px(context, 4), 0, 0);
        messageView.setLayoutParams(messageParam);
        addView(messageView);

        //重新加载按钮
        retryButton = new TextView(context);
        retryButton.setText("重新加载");
        retryButton.setTextSize(13);
        retryButton.setGravity(Gravity.CENTER);
        // The text color comes from the flight module's resources, while the default icon comes
        // from the R class imported from the recycler view library.
        retryButton.setTextColor(context.getResources().getColor(com.galvera.module_service_flight.R.color.primary));
        LayoutParams retryParams = new LayoutParams(DensityUtil.dip2px(context, 80),
                DensityUtil.dip2px(context, 34));
        // The bottom margin of 24 dp keeps space below the retry text inside the centered column.
        retryParams.setMargins(0, DensityUtil.dip2px(context, 8), 0, DensityUtil.dip2px(context, 24));
        retryButton.setLayoutParams(retryParams);
        addView(retryButton);
    }

    /**
     * imageId must be a drawable resource id; both the message and the icon are replaced on each
     * call.
     */
    public void setEmptyContent(String message,int imageId){
        messageView.setText(message);
        iconView.setImageResource(imageId);
    }

    /**
     * A null listener is only logged, so any listener set earlier stays on the retry text.
     */
    public void setOnclickListener(View.OnClickListener onclickListener) {
        if (onclickListener != null)
            retryButton.setOnClickListener(onclickListener);
        else
            LogUtils.i("未实例化刷新方法");
    }
}
