/*
 * Shows the meal records of one dispatch in a pull-to-refresh list and opens ApplyFoodActivity to
 * add or edit one. addBusiness reads dispatchId, flightNo and flightId, sets the title, creates
 * ApplyListPresenter and starts a refresh. Each refresh calls loadData, which asks the presenter
 * for that dispatch's records, and showApplyList replaces the list with the sorted meals. Tapping
 * an item's edit control passes that record to ApplyFoodActivity, while the apply button passes
 * none.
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
import com.galvera.module_service_flight.adapter.ApplyFoodAdapter;
import com.galvera.module_service_flight.contract.ApplyListContract;
import com.galvera.module_service_flight.bean.ApplyFoodDto;
import com.galvera.module_service_flight.bean.ApplyListDto;
import com.galvera.module_service_flight.presenter.ApplyListPresenter;
import com.widget.qdcrecyclerview.QDCRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 餐食信息列表
 */
public class ApplyFoodListActivity extends BaseActivity implements ApplyListContract.ApplyListView {
    private QDCRecyclerView recyclerView;
    private ApplyFoodAdapter listAdapter;
    private List<ApplyFoodDto> foodList = new ArrayList<>();
    private ApplyListPresenter presenter;
    private MyToolbar toolbar;
    private Button applyButton;
    private Long dispatchId;
    private String flightNo;
    private String flightId;

    @Override
    public int bindLayout() {
        return R.layout.flight_activity_apply_food_list;
    }

    @Override
    public void initView(View view) {
        applyButton = findViewById(R.id.btn_apply);
        recyclerView = findViewById(R.id.rv_list);
        initList();
    }

    /**
     * 列表控件初始化
     */
    private void initList() {
        listAdapter = new ApplyFoodAdapter(this, foodList);
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.getRecyclerView().setLayoutManager(layoutManager);
        recyclerView.setAdapter(listAdapter);
        // Refresh is on and load-more is off, so the whole list comes from a single request.
        recyclerView.setRefreshEnable(true);
        recyclerView.setLoadMoreEnable(false);
        recyclerView.setOnRefreshListener(() -> loadData());
        listAdapter.setOnEditListener(position -> onItemClick(position));
    }

    private void loadData() {
        // Without a network the refresh is ended at once so the pull indicator does not keep
        // spinning.
        if (NetworkUtils.isNetworkAvailable(this)) {
            presenter.loadApply(dispatchId);
        } else {
            ToastUtils.showLongToast(getString(R.string.toast_not_connect));
            if (recyclerView != null) {
                recyclerView.refreshComplete();
            }
        }
    }

    private void onItemClick(int position) {
        // The meal dispatch type code is fixed. position indexes foodList, which the adapter
        // shares, so it points at the tapped record.
        ApplyFoodActivity.start(this, dispatchId, flightId, flightNo, "ISP_PIF_MEAL", foodList.get(position));
    }

    /**
     * 标题栏初始化
     */
    private void initToolbar() {
        toolbar = findViewById(R.id.simple_toolbar);
        // flightNo is only read in addBusiness, which is why the toolbar is set up there and not
        // in initView.
        toolbar.setMainTitle(flightNo + "餐食信息");
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleClickListener((view) -> onToolbarBack(view));
    }

    private void onToolbarBack(View view) {
        finish();
    }

    @Override
    public void addListener() {
        applyButton.setOnClickListener(view -> onApplyClick(view));
    }

    /**
     * 跳转至餐食录入页面
     */
    private void onApplyClick(View view) {
        ApplyFoodActivity.start(this, dispatchId, flightId, flightNo, "ISP_PIF_MEAL", null);
    }

    @Override
    public void addBusiness(Context context) {
        // 0 when the extra is absent; this value is what loadData passes to the presenter.
        dispatchId = getIntent().getLongExtra("dispatchId", 0L);
        flightNo = getIntent().getStringExtra("flightNo");
        flightId = getIntent().getStringExtra("flightId");
        initToolbar();
        presenter = new ApplyListPresenter(this);
        // Needs recyclerView already bound by initView and the presenter created on the line
        // above, since the refresh listener calls loadData.
        recyclerView.startRefresh();
    }

    public static void start(Context context, Long dispatchId, String flightNo, String flightId) {
        Intent intent = new Intent(context, ApplyFoodListActivity.class);
        intent.putExtra("dispatchId", dispatchId);
        intent.putExtra("flightNo", flightNo);
        intent.putExtra("flightId", flightId);
        context.startActivity(intent);
    }

    @Override
    public void showApplyList(ApplyListDto dto) {
        // Both loading states are ended before the data is swapped.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        foodList.clear();
        // A null meals value leaves the list empty rather than failing.
        if (dto.getMeals() != null) {
            foodList.addAll(dto.getMeals());
        }
        // Collections.sort uses ApplyFoodDto's natural ordering, so the elements must be
        // Comparable.
        Collections.sort(foodList);
        // Load-more is disabled, so the end-of-data marker is set after every successful load.
        recyclerView.setNoMoreData("已加载完全部数据");
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {

    }
}
