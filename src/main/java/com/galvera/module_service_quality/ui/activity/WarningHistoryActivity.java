/*
 * Shows the current user's manual warning history in a pull-to-refresh list with load-more turned
 * off. addBusiness starts a refresh, and the refresh listener calls presenter.loadWarnings with
 * the user id. The presenter answers with showWarnings when data arrives, or with onRequestStart,
 * which shows a failure placeholder. records is the list the adapter renders, so each result is
 * copied into it in place before the adapter is notified. The placeholder also acts as a retry
 * button that restarts the refresh.
 */
package com.galvera.module_service_quality.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.adapter.WarningHistoryAdapter;
import com.galvera.module_service_quality.bean.dto.WarningPutDto;
import com.galvera.module_service_quality.contract.WarningListContract;
import com.galvera.module_service_quality.presenter2.WarningPresenter;
import com.galvera.module_service_quality.ui.custom.EmptyView;
import com.galvera.qdcrecyclerview.QDCRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 手动预警历史。
 */

public class WarningHistoryActivity extends BaseActivity implements WarningListContract.View2 {

    private MyToolbar toolbar;                  //标题栏
    private EmptyView emptyView;                //空展位图
    private QDCRecyclerView recyclerView;       //RecyclerView
    private WarningPresenter presenter;         //P
    private WarningHistoryAdapter adapter;      //适配器
    private String userId;                      //用户id
    private List<WarningPutDto> records;        //手动预警历史列表

    @Override
    public int bindLayout() {
        // Sets the status bar color while the layout id is returned.
        setStatusBarColor(R.color.white);
        return R.layout.quality_activity_warning_history;
    }

    @Override
    public void initView(View view) {
        records = new ArrayList<>();
        toolbar = (MyToolbar) findViewById(R.id.simple_toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        toolbar.setLeftTitleDrawable(com.galvera.libbase.R.drawable.selector_top_icon_back);
        toolbar.setMainTitle("手动预警历史");
        toolbar.setLeftTitleClickListener((v) -> {
            onBackClick(v);
        });
        recyclerView = (QDCRecyclerView) findViewById(R.id.rv_history_list);
        emptyView = new EmptyView(this);
        // Only pull-to-refresh is used; the history arrives as one full list.
        recyclerView.setRefreshEnable(true);
        recyclerView.setLoadMoreEnable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.getRecyclerView().setLayoutManager(layoutManager);
        adapter = new WarningHistoryAdapter(this, records);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 返回按钮回退事件。
     *
     * @param v 响应动作的view
     */
    private void onBackClick(View v) {
        finish();
    }

    @Override
    public void initParams(Bundle bundle, BaseActivity activity) {
        super.initParams(bundle, activity);
        SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance(this, "Apses");
        // A missing user id becomes "0", which is then sent to loadWarnings.
        userId = String.valueOf(prefs.getSharedPreference("userId", 0L));
    }

    @Override
    public void addBusiness(Context context) {
        presenter = new WarningPresenter(this);
        // Needs recyclerView from initView and the presenter created on the line above, since the
        // refresh leads to loadHistory.
        recyclerView.startRefresh();
    }

    @Override
    public void addListener() {
        recyclerView.setOnRefreshListener(() -> loadHistory());                         //添加RecyclerView::刷新事件
        emptyView.setOnclickListener(v -> onEmptyRetryClick(v));           //添加EmptyView::重试事件
    }

    /**
     * 点击空占位图重新刷新数据。
     *
     * @param v 响应动作的view
     */
    private void onEmptyRetryClick(View v) {
        // Restarts the same refresh as a pull-down, which ends in loadHistory.
        recyclerView.startRefresh();
    }

    /**
     * 加载手动预警预警记录。
     */
    private void loadHistory() {
        presenter.loadWarnings(userId);
    }

    /**
     * 加载失败时展示空占位图。
     */
    @Override
    public void onRequestStart() {
        // Both indicators are completed so the list is not left spinning after the failure.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        emptyView.setContent("获取手动预警历史记录失败", R.drawable.img_document_nodate);
        recyclerView.showEmptyView(emptyView);
    }

    /**
     * 展示预警记录列表。
     *
     * @param warnings 手动预警记录列表数据
     */
    @Override
    public void showWarnings(List<WarningPutDto> warnings) {
        // Guards against a result arriving when the list view has not been set up.
        if (recyclerView == null) return;
        records.clear();
        records.addAll(warnings);
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // An empty result shows a different message from the failure placeholder; a non-empty one
        // hides the placeholder and sets the end-of-list text.
        if (records.isEmpty()) {
            emptyView.setContent("无手动预警提交历史记录", R.drawable.img_document_nodate);
            recyclerView.showEmptyView(emptyView);
        } else {
            recyclerView.hideEmptyView(emptyView);
            recyclerView.setNoMoreText("-- 我也是有底线的 --");
        }
        // Runs in both branches so the adapter reflects the refilled records.
        adapter.notifyDataSetChanged();
    }
}
