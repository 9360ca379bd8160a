/*
 * Shows one message's title, send time and content, taken from intent extras. One of two toolbars
 * is shown, depending on whether the caller flagged the user as an employee. addBusiness must run
 * after initView, since it reads the view fields that initView fills. Both back buttons simply
 * finish the screen.
 */
package com.galvera.module_msgnotify.function.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libutils.common.DateTool;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_msgnotify.R;

public class MsgChildDetailActivity extends BaseActivity{

    private SimpleToolbar simpleToolbar;
    private MyToolbar myToolbar;

    /**
     * These are filled from the intent in readIntentExtras. sendTime is expected in the
     * yyyy-MM-dd'T'HH:mm:ss pattern that bindTexts parses.
     */
    private boolean fromEmployee;
    private String sendTime,msgTitle,msgContent;

    private TextView contentView,titleView,timeView;

    @Override
    public int bindLayout() {
        return R.layout.msgnotify_activity_msg_detail;
    }

    @Override
    public void initView(View view) {
        // Both toolbars are set up alike, and addBusiness hides one of them, so the back button
        // works whichever is shown.
        simpleToolbar = view.findViewById(R.id.toolbar);
        simpleToolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        simpleToolbar.setMainTitle("消息详情");
        myToolbar = view.findViewById(R.id.simple_toolbar);
        myToolbar.setMainTitle("消息详情");
        myToolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        titleView= view.findViewById(R.id.tv_title);
        contentView= view.findViewById(R.id.tv_content);
        timeView= view.findViewById(R.id.tv_time);
    }

    @Override
    public void addListener() {
        simpleToolbar.setLeftTitleClickListener(view -> onSimpleBackClick(view));
        myToolbar.setLeftTitleClickListener(view -> onMyBackClick(view));

    }

    private void onMyBackClick(View view) {
        finish();
    }

    private void onSimpleBackClick(View view) {
        finish();
    }

    @Override
    public void addBusiness(Context context) {
        //判断是否是运行人员,是否显示自定义的Toolbar
        readIntentExtras();
        // The extras must be read before this branch, otherwise fromEmployee would still be false
        // here.
        if(fromEmployee){
            myToolbar.setVisibility(View.VISIBLE);
            simpleToolbar.setVisibility(View.GONE);
            setEmployee(true);
        }else{
            myToolbar.setVisibility(View.GONE);
            simpleToolbar.setVisibility(View.VISIBLE);
            setEmployee(false);
        }
        bindTexts();
    }

    private void readIntentExtras() {
        // The launching intent must carry extras. A missing string key yields null and a missing
        // boolean yields false.
        fromEmployee=getIntent().getExtras().getBoolean("isFromEmployee");
        sendTime=getIntent().getExtras().getString("nowSendTime");
        msgTitle=getIntent().getExtras().getString("title");
        msgContent=getIntent().getExtras().getString("content");
    }

    private void bindTexts() {
        try {
            titleView.setText(StringUtils.checkNull(msgTitle));
            // The send time is converted from the T-separated pattern into the year-month-day
            // display pattern. If this throws, the catch skips the content line too, leaving it
            // unset.
            timeView.setText(DateTool.getYMDHMDNOLINE(sendTime+"", "yyyy-MM-dd'T'HH:mm:ss", "yyyy年MM月dd日 HH:mm:ss"));
            contentView.setText(StringUtils.checkNull(msgContent));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
