/*
 * Shows the app's release history as a list and opens a detail screen for the tapped entry.
 * initView looks up the views, addListener attaches the handlers, and addBusiness reads the
 * isFromEmployee extra, shows one of the two toolbars and starts the request. addBusiness uses
 * both toolbars, so initView has to run first. The presenter answers through showHistoryVersion or
 * loadFail. A tap hands the chosen entry to HistoryVersionDetailActivity through its static
 * selectedVersion field, not through the Intent.
 */
package com.galvera.module_airportservice.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.constant.AppInfoConstant;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_airportservice.R;
import com.galvera.module_airportservice.adapter.HistoryVersionListAdapter;
import com.galvera.module_airportservice.bean.HistoryVersionBean;
import com.galvera.module_airportservice.contract.HistoryVersionContract;
import com.galvera.module_airportservice.d.HistoryVersionPresenter;

/**
 * 历史版本列表：本应用各版本，点一项看该版本的更新内容
 */
@Route(path = RouteConstant.HistoryVersion)
public class HistoryVersionActivity extends BaseActivity implements HistoryVersionContract.View2 {

    private SimpleToolbar simpleToolbar;
    private MyToolbar myToolbar;
    private HistoryVersionListAdapter adapter;
    /**
     * Read once in addBusiness from the launching Intent, with false as the default. It chooses
     * the toolbar and is passed on to the detail screen.
     */
    private boolean isFromEmployee;

    @Override
    public int bindLayout() {
        return R.layout.airportservice_activity_historyversion;
    }

    @Override
    public void initView(View view) {
        // The layout holds two toolbars with different back icons. Both are set up here, and
        // addBusiness later hides one of them.
        simpleToolbar = view.findViewById(R.id.toolbar);
        simpleToolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        simpleToolbar.setMainTitle("历史版本");
        myToolbar = view.findViewById(R.id.simple_toolbar);
        myToolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        myToolbar.setMainTitle("历史版本");
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HistoryVersionListAdapter(this, R.layout.airportservice_item_history_version);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void addListener() {
        simpleToolbar.setLeftTitleClickListener(v -> finish());
        myToolbar.setLeftTitleClickListener(v -> finish());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // The detail screen gets the bean through this static field. The field stays set
                // after this screen is gone, until the next tap overwrites it.
                HistoryVersionDetailActivity.selectedVersion = adapter.getData().get(position);
                Intent intent = new Intent(HistoryVersionActivity.this, HistoryVersionDetailActivity.class);
                intent.putExtra("isFromEmployee", isFromEmployee);
                startActivity(intent);
            }
        });
    }

    @Override
    public void addBusiness(Context context) {
        isFromEmployee = getIntent().getBooleanExtra("isFromEmployee", false);
        // Exactly one toolbar is visible: employee callers see myToolbar, everyone else sees
        // simpleToolbar.
        myToolbar.setVisibility(isFromEmployee ? View.VISIBLE : View.GONE);
        simpleToolbar.setVisibility(isFromEmployee ? View.GONE : View.VISIBLE);
        setEmployee(isFromEmployee);
        showLoadingDialog();
        // The dialog shown just before this call is dismissed only in showHistoryVersion and
        // loadFail, so it stays up until the presenter calls one of them.
        new HistoryVersionPresenter(this).loadHistoryVersion(AppInfoConstant.PACKAGE_NAME, "android", 0, 20);
    }

    @Override
    public void showHistoryVersion(HistoryVersionBean historyVersionBean) {
        dismissDialog();
        // A null bean becomes setNewData(null), which this adapter library treats as an empty
        // list, so the list is cleared.
        adapter.setNewData(historyVersionBean == null ? null : historyVersionBean.getContent());
    }

    @Override
    public void loadFail(String msg) {
        dismissDialog();
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(msg));
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }
}
