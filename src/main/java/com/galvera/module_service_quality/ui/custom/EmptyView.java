/*
 * A placeholder view for lists with no data, built entirely in code as a vertical, centred column:
 * an icon, a message line and a retry text that acts as a button. The constructor builds the
 * children once. After that, setContent swaps the message and icon, and setOnclickListener wires
 * the retry action, so callers configure the view after construction.
 */
package com.galvera.module_service_quality.ui.custom;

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

public class EmptyView extends LinearLayout {

    /**
     * Kept so buildViews can convert dp to px and create the child views after the super
     * constructor has run.
     */
    private Context context;
    /**数据加载失败ICON图标*/
    private ImageView iconView;
    /**数据加载失败message*/
    private TextView messageView;
    /**刷新按钮*/
    private TextView retryButton;


    public EmptyView(Context context) {
        super(context);
        this.context=context;
        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.CENTER);

        // The children are created in the constructor so setContent and setOnclickListener find
        // non-null views as soon as the object exists.
        buildViews();
    }

    private void buildViews() {

        // The icon is fixed at 50dp square, converted to pixels for the current screen density.
        // Its image stays the default hourglass resource until setContent replaces it.
        LayoutParams layoutParams = new LayoutParams(DensityUtil.dip2px(context,50), DensityUtil.dip2px(context,50  ));
        iconView = new ImageView(context);
        iconView.setImageResource(R.drawable.ic_hourglass_empty_gray_24dp);
        iconView.setLayoutParams(layoutParams);
        this.addView(iconView);

        messageView = new TextView(context);
        messageView.setTextSize(16);
        messageView.setTextColor(Color.parseColor("#FFB2B2B2"));
        // Each child gets a fresh LayoutParams object rather than reusing the previous one, so the
        // margins set next do not change the icon's params.
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DensityUtil.dip2px(context,4), 0, 0);
        messageView.setLayoutParams(layoutParams);
        this.addView(messageView);

        retryButton = new TextView(context);
        retryButton.setText("重新加载");
        retryButton.setTextSize(13);
        retryButton.setGravity(Gravity.CENTER);
        retryButton.setTextColor(context.getResources().getColor(com.galvera.module_service_quality.R.color.primary));
        // The retry target has a fixed 80x34dp box with its text centred, 8dp of space above it
        // and 24dp below.
        layoutParams = new LayoutParams(DensityUtil.dip2px(context,80), DensityUtil.dip2px(context,34));
        layoutParams.setMargins(0, DensityUtil.dip2px(context,8), 0, DensityUtil.dip2px(context,24));
        retryButton.setLayoutParams(layoutParams);
        this.addView(retryButton);
    }

    /**
     * Both the text and the image are replaced on every call. The icon argument must be a drawable
     * resource id.
     */
    public void setContent(String content, int icon) {
        messageView.setText(content);
        iconView.setImageResource(icon);

    }

    /**数据加载刷新*/
    public void setOnclickListener(View.OnClickListener onclickListener){
        // The method name has a lowercase c, so it is separate from View.setOnClickListener and
        // wires only the retry text, not the whole view. A null listener is only logged and leaves
        // any earlier listener attached.
        if(onclickListener!=null){
            retryButton.setOnClickListener(onclickListener);
        }else{
            LogUtils.i("未实例化刷新方法");
        }
    }
}
