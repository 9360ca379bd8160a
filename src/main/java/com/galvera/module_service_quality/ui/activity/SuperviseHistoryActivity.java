/*
 * Shows the current user's supervision records in a pull-to-refresh list. addBusiness creates the
 * presenter and starts a refresh, whose listener asks the presenter for the records of the stored
 * user id; results come back through showSupervises, and onRequestStart switches to the reload
 * panel. records is shared with the adapter and replaced whole on each result. Each handler leaves
 * exactly one of the loading, reload, list and empty views visible.
 */
package com.galvera.module_service_quality.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.adapter.SuperviseHistoryAdapter;
import com.galvera.module_service_quality.bean.dto.SupervisePutDto;
import com.galvera.module_service_quality.contract.SuperviseListContract;
import com.galvera.module_service_quality.presenter2.SupervisePresenter;
import com.galvera.qdcrecyclerview.QDCRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务监察历史记录
 */

public class SuperviseHistoryActivity extends BaseActivity implements SuperviseListContract.View2{

    private MyToolbar toolbar;
    private QDCRecyclerView historyList;
    private LinearLayout loadLayout;
    private LinearLayout reloadLayout;
    private LinearLayout noDataLayout;

    /**
     * The adapter holds this list, so it is changed in place and followed by a notify call.
     */
    private List<SupervisePutDto> records = new ArrayList<>();
    private SuperviseHistoryAdapter historyAdapter;

    private SupervisePresenter presenter;
    private String userId;

    @Override
    public int bindLayout() {
        setStatusBarColor(R.color.white);
        return R.layout.quality_activity_supervise_history;
    }

    @Override
    public void initView(View view) {
        toolbar = findViewById(R.id.simple_toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        toolbar.setLeftTitleDrawable(com.galvera.libbase.R.drawable.selector_top_icon_back);
        toolbar.setMainTitle("服务监察历史");
        toolbar.setLeftTitleClickListener((v) -> onBackClick(v));
        noDataLayout = (LinearLayout) findViewById(R.id.ll_nodata);
        loadLayout = (LinearLayout) findViewById(R.id.ll_load);
        reloadLayout = (LinearLayout) findViewById(R.id.ll_reload);
        historyList = (QDCRecyclerView) findViewById(R.id.rv_history_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        historyList.setRefreshEnable(true);
        historyList.setLoadMoreEnable(true);
        // Pulling down, or calling startRefresh, runs loadHistory.
        historyList.setOnRefreshListener(() -> loadHistory());
        historyList.getRecyclerView().setLayoutManager(layoutManager);
        historyAdapter = new SuperviseHistoryAdapter(this, records);
        historyList.setAdapter(historyAdapter);
    }

    /**
     * 导航栏返回按钮监听
     */
    private void onBackClick(View v) {
        finish();
    }

    /**
     * 加载监察历史
     */
    private void loadHistory() {
        // presenter is created in addBusiness before the first startRefresh, so the refresh
        // listener never runs before it exists.
        presenter.loadSupervise(userId);
    }

    @Override
    public void addListener() {
        reloadLayout.setOnClickListener((v) -> retry(v));
    }

    @Override
    public void initParams(Bundle params, BaseActivity activity) {
        super.initParams(params, activity);
        SharedPreferencesHelper instance = SharedPreferencesHelper.getInstance(this, "Apses");
        // A missing id becomes the string "0", as the long default 0 is converted.
        this.userId = String.valueOf(instance.getSharedPreference("userId", 0L));
    }

    @Override
    public void addBusiness(Context context) {
        presenter = new SupervisePresenter(this);
        historyList.startRefresh();
    }

    @Override
    public void onRequestStart() {
        // Both spinners are stopped and only the reload panel is shown; tapping it calls retry.
        historyList.stopRefresh();
        historyList.stopLoadMore();
        loadLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.VISIBLE);
        historyList.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
    }

    @Override
    public void showSupervises(List<SupervisePutDto> supervisePutDtos) {
        // Results replace the list rather than appending, and showNoMore is set right away because
        // all records arrive in one call.
        records.clear();
        records.addAll(supervisePutDtos);
        historyAdapter.notifyDataSetChanged();
        loadLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.GONE);
        historyList.stopRefresh();
        historyList.stopLoadMore();
        historyList.showNoMore("到底了");
        // An empty result hides the list and shows the no-data layout instead.
        if(records.size() == 0){
            historyList.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        } else{
            historyList.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 重试
     */
    private void retry(View v) {
        // The loading view is shown before the refresh; the refresh listener then calls
        // loadHistory.
        loadLayout.setVisibility(View.VISIBLE);
        reloadLayout.setVisibility(View.GONE);
        historyList.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        historyList.startRefresh();
    }
}
