/*
 * Lists the special-passenger applications already filed for one flight, identified by the
 * "flightId" and "bizKey" extras set by start. Loads run through pull-to-refresh: the refresh
 * listener calls loadData, which asks SpecialApplyListPresenter for the list when a network is
 * available. The presenter reports back through showSpecialApplyList or showLoadError. The apply
 * button opens ApplySpecialTaskActivity for a result, and a RESULT_OK reply refreshes the list.
 */
package com.galvera.module_service_flight.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.NetworkUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.view.RecyclerViewNoBugLinearLayoutManager;
import com.galvera.module_service_flight.R;
import com.galvera.module_service_flight.adapter.SpecialApplyListAdapter;
import com.galvera.module_service_flight.bean.SpecialApplyListDto;
import com.galvera.module_service_flight.contract.SpecialApplyListContract;
import com.galvera.module_service_flight.presenter.SpecialApplyListPresenter;
import com.galvera.module_service_flight.ui.custom.EmptyView;
import com.galvera.qdcrecyclerview.QDCRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 航班已申请特殊旅客列表
 */

public class SpecialTaskListActivity extends BaseActivity implements SpecialApplyListContract.SpecialApplyListView {

    private QDCRecyclerView recyclerView;
    private MyToolbar toolbar;
    private String flightId;
    private Button applyButton;
    private EmptyView emptyView;
    private String bizKey;
    private SpecialApplyListAdapter adapter;
    /**
     * Request code passed to ApplySpecialTaskActivity.start and matched again in onActivityResult
     * to decide whether to refresh.
     */
    private Integer requestCode = 121;
    private SpecialApplyListPresenter presenter;
    /**
     * Backing list shared by reference with SpecialApplyListAdapter. Each successful load replaces
     * its whole contents.
     */
    private List<SpecialApplyListDto> applyList = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.flight_activity_apply_task_list;
    }

    @Override
    public void initView(View view) {
        applyButton = (Button) findViewById(R.id.btn_apply);
        // The empty view is created in code and attached to or removed from the list depending on
        // each load result.
        emptyView = new EmptyView(this);
        applyButton.setText("申请新的特殊旅客派\u2f2f");
        initToolbar();
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView = (QDCRecyclerView) findViewById(R.id.rv_apply_task);
        // Load-more is enabled, but only a refresh listener is registered; the whole list comes
        // back in one request.
        recyclerView.setLoadMoreEnable(true);
        recyclerView.setRefreshEnable(true);
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.getRecyclerView().setLayoutManager(layoutManager);
        adapter = new SpecialApplyListAdapter(this, applyList);
        recyclerView.setAdapter(adapter);
    }

    private void initToolbar() {
        toolbar = (MyToolbar) findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle("特殊旅客快速派\u2f2f");
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        toolbar.setLeftTitleDrawable(com.galvera.libbase.R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleClickListener(view -> onBackClick(view));
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void addListener() {
        recyclerView.setOnRefreshListener(()-> loadData());
        emptyView.setOnclickListener(view -> onEmptyViewClick(view));
        applyButton.setOnClickListener(view -> onApplyClick(view));
    }

    private void loadData() {
        // Offline, no request is made: a toast is shown and both the refresh and load-more
        // indicators are stopped so they do not keep spinning.
        if(NetworkUtils.isNetworkAvailable(this)) {
            presenter.loadApplyList(flightId);
        } else {
            ToastUtils.showLongToast(getString(R.string.toast_not_connect));
            if(recyclerView != null) {
                recyclerView.finishRefresh();
                recyclerView.finishLoadMore();
            }
        }
    }

    private void onEmptyViewClick(View view) {
        // Tapping the empty view starts the same refresh path as a pull, so it retries through
        // loadData.
        recyclerView.autoRefresh();
    }

    /**
     * 申请新的特殊旅客派工
     * @param view
     */
    private void onApplyClick(View view) {
        // Passes the flight's id and bizKey, plus requestCode 121, so a successful application can
        // trigger a refresh here on return.
        ApplySpecialTaskActivity.start(this, flightId, bizKey, requestCode);
    }

    @Override
    public void addBusiness(Context context) {
        flightId = getIntent().getStringExtra("flightId");
        bizKey = getIntent().getStringExtra("bizKey");
        presenter = new SpecialApplyListPresenter(this);
        // The first load is started as a refresh, so it goes through the listener set in
        // addListener and then loadData.
        recyclerView.autoRefresh();
    }

    @Override
    public void showSpecialApplyList(List<SpecialApplyListDto> list) {
        // Replaces the whole list and then stops both indicators, whichever one started the load.
        applyList.clear();
        applyList.addAll(list);
        recyclerView.finishRefresh();
        recyclerView.finishLoadMore();
        // An empty result shows the empty view with a "no special passenger application records
        // for this flight" message. Otherwise the empty view is removed and an end-of-list footer
        // is set.
        if (applyList.isEmpty()) {
            emptyView.setEmptyContent("该航班暂无特殊旅客申请纪录",R.drawable.ic_menu_nodata);
            recyclerView.addEmptyView(emptyView);
        } else {
            recyclerView.removeEmptyView(emptyView);
            recyclerView.setFooterText("-- 我也是有底线的 --");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadError() {
        recyclerView.finishRefresh();
        recyclerView.finishLoadMore();
        // On error the empty view shows a network-error message and icon. applyList is not
        // cleared, so rows from an earlier successful load remain.
        emptyView.setEmptyContent("网络错误，请稍后重试", R.drawable.ic_net_error);
        recyclerView.addEmptyView(emptyView);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result and the request code must match, so other results reaching this activity
        // do not trigger a reload.
        if(resultCode == RESULT_OK && requestCode == this.requestCode) {
            recyclerView.autoRefresh();
        }
    }

    /**
     * Entry point that puts the two extras addBusiness reads; both may be null if the caller
     * passes null.
     */
    public static void start(Context context, String flightId, String bizKey) {
        Intent intent = new Intent(context, SpecialTaskListActivity.class);
        intent.putExtra("flightId", flightId);
        intent.putExtra("bizKey", bizKey);
        context.startActivity(intent);
    }
}
