/*
 * Inflates the add-friend layout, titles the toolbar 添加好友 with a back icon, and closes the
 * activity when the toolbar's left title is tapped. The layout and toolbar setup match
 * AddFriendActivity, but this class has no input handling and no send action.
 */
package com.galvera.module_gzbinstant.function.ui.activity;

import android.content.Context;
import android.view.View;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.module_gzbinstant.R;
import com.galvera.module_gzbinstant.function.presenter.AddFriendPresenter;

/**
 * 包 名 : com.galvera.module_gzbinstant.function.ui.activity
 * 类 名 : BaseGzbInstantActivity
 */
public class BaseGzbInstantActivity extends BaseActivity {
    private AddFriendPresenter addFriendPresenter;

    private MyToolbar toolbar;

    @Override
    public int bindLayout() {
        return R.layout.gzb_activity_add_friend;
    }

    @Override
    public void initView(View view) {
        toolbar = view.findViewById(R.id.simple_toolbar);
        toolbar.setLeftTitleText("添加好友");
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
    }

    @Override
    public void addListener() {
        // The lambda is the same finish-on-back listener that AddFriendActivity sets up with an
        // anonymous class.
        toolbar.setLeftTitleClickListener(view ->finish() );
    }

    @Override
    public void addBusiness(Context mContext) {
        initPresenter();
    }




    private void initPresenter() {
    }


}
