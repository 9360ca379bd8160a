package com.galvera.module_msgnotify.function.ui.activity;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.module_msgnotify.R;

/**
 * The message list for travellers (opened from a push message): the staff tab's MsgListFragment in
 * a screen of its own.
 */
@Route(path = RouteConstant.MsgListMain)
public class MsgListActivity extends BaseActivity {

    @Override
    public int bindLayout() {
        return R.layout.msgnotify_activity_msg_list;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void addListener() {
    }

    @Override
    public void addBusiness(Context context) {
        setEmployee(getIntent().getBooleanExtra("isFromEmployee", false));
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_msg_list, new MsgListFragment()).commit();
    }
}
