/*
 * Lets the user edit one piece of text and hand it back to the screen that started this one. The
 * starting intent must carry "title" and "groupInfo" extras; initData reads them after initView
 * has built the toolbar and EditText, shows the title and pre-fills the field. The toolbar's right
 * action trims the text and returns it under "groupInfo" with RESULT_USERINFO before finishing,
 * while the back icon finishes without setting any result.
 */
package com.galvera.module_gzbinstant.function.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ViewUtils;
import com.galvera.module_gzbinstant.R;

/**
 * 功能描述：编辑描述文字
 */
public class GroupInfoEditActivity extends BaseActivity {


    /**
     * Result code the caller compares in onActivityResult; within this screen it is set only by
     * setSureInfo.
     */
    public static final int RESULT_USERINFO = 2001;

    private EditText etUserInfo;
    private String title;
    private String groupInfo;
    private MyToolbar myToolbar;

    @Override
    public int bindLayout() {
        return R.layout.gzb_activity_groupinfo_edit;
    }

    @Override
    public void initView(View view) {
        //初始化ToolBar
        myToolbar = (MyToolbar) view.findViewById(R.id.simple_toolbar);
        myToolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        myToolbar.setLeftTitleClickListener(v -> finish());

        etUserInfo = (EditText) view.findViewById(R.id.et_userinfo);

        myToolbar.setRightTitleText2("确定");
    }

    @Override
    public void addListener() {
        // Uses myToolbar, so it relies on initView having assigned it already.
        myToolbar.setRightTitle2ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSureInfo();
            }
        });
    }

    @Override
    public void addBusiness(Context mContext) {
        initData();
        initPresenter();
    }

    private void initData() {
        // getExtras() is dereferenced directly, so the activity must be started with an extras
        // bundle; title then passes through StringUtils.checkNull before display, while groupInfo
        // is set as it is.
        title = getIntent().getExtras().getString("title");
        groupInfo = getIntent().getExtras().getString("groupInfo");
        myToolbar.setMainTitle(StringUtils.checkNull(title));
        etUserInfo.setText(groupInfo);
        ViewUtils.setTextLastByEdittext(etUserInfo);
    }

    private void initPresenter() {
    }

    private void setSureInfo() {
        String sUserInfo = etUserInfo.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("groupInfo", sUserInfo);
        // The trimmed text is returned even when empty, so clearing the field reaches the caller
        // as an empty string.
        setResult(RESULT_USERINFO,intent);
        finish();
    }
}
