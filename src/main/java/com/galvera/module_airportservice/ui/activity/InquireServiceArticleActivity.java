/*
 * Shows one inquiry article taken from intent extras, with the title and time as plain text and
 * the content rendered from HTML markup; the back arrow closes the screen.
 */
package com.galvera.module_airportservice.ui.activity;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_airportservice.R;

/**
 * 问询服务-文章详情页面
 */
public class InquireServiceArticleActivity extends BaseActivity {

    private SimpleToolbar toolbar;
    private TextView titleView, timeView, contentView;

    private String title, time, content;

    @Override
    public int bindLayout() {
        return R.layout.airportservice_activity_inquire_article;
    }

    @Override
    public void initView(View view) {
        toolbar = (SimpleToolbar) view.findViewById(R.id.toolbar);
        toolbar.setMainTitle(getResources().getString(R.string.airportservice_inquireservice));
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        timeView = (TextView) view.findViewById(R.id.tv_time);
        contentView = (TextView) view.findViewById(R.id.tv_content);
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
        // All three values come from the launching intent's extras and pass through
        // StringUtils.checkNull before display. Only content goes through Html.fromHtml, so its
        // tags become styled text rather than literal characters.
        title = getIntent().getExtras().getString("title");
        time = getIntent().getExtras().getString("time");
        content = getIntent().getExtras().getString("content");

        titleView.setText(StringUtils.checkNull(title));
        timeView.setText(StringUtils.checkNull(time));
        contentView.setText(Html.fromHtml(StringUtils.checkNull(content)));
    }

}
