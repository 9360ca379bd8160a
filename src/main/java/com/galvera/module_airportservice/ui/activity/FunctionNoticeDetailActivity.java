/*
 * Shows a notice passed as the "notice" string extra, placing it in the title view; the content
 * and time views are found but not filled. addBusiness reads the extra and then shows it, so the
 * launching intent has to carry an extras bundle, and a missing "notice" value simply leaves the
 * title unset.
 */
package com.galvera.module_airportservice.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_airportservice.R;

public class FunctionNoticeDetailActivity extends BaseActivity {


    private SimpleToolbar toolbar;
    private TextView titleText,contentText,timeText;
    private String notice;
    @Override
    public int bindLayout() {
        return R.layout.airportservice_activity_notice_detail;
    }

    @Override
    public void initView(View view) {

        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        toolbar.setMainTitle("详情");
        titleText = view.findViewById(R.id.tv_title);
        contentText = view.findViewById(R.id.tv_content);
        timeText = view.findViewById(R.id.tv_time);



    }

    @Override
    public void addListener() {
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void addBusiness(Context context) {
        readNotice();
        showNotice();

    }

    /**
     * getExtras() is dereferenced directly, so the activity must be started with extras present.
     */
    private void readNotice(){
        notice = getIntent().getExtras().getString("notice");
    }
    private void showNotice(){
        if (notice!=null){
            titleText.setText(StringUtils.checkNull(notice));
        }
    }
}
