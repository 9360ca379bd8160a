/*
 * Lists the delay-service applications for one flight, refreshes them on pull or retry, and opens
 * a new application or the detail screen for a tapped item. addBusiness reads the flight extras,
 * builds the toolbar and presenter, then starts a refresh. loadData, the refresh listener, calls
 * presenter.loadDelayApply, and the presenter answers with showDelayList or showLoadError. New
 * applications are allowed only when the caller marked the flight as a same-day flight.
 */
package com.galvera.module_service_flight.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.NetworkUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.view.RecyclerViewNoBugLinearLayoutManager;
import com.galvera.module_service_flight.R;
import com.galvera.module_service_flight.adapter.ApplyDelayAdapter;
import com.galvera.module_service_flight.bean.ApplyDelayListDto;
import com.galvera.module_service_flight.contract.ApplyDelayContract;
import com.galvera.module_service_flight.presenter.ApplyDelayPresenter;
import com.galvera.module_service_flight.ui.custom.DelayApplyDialog;
import com.galvera.module_service_flight.ui.custom.EmptyView;
import com.galvera.qdcrecyclerview.QDCRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：延误申请任务列表
 */

public class DealyTaskListActivity extends BaseActivity implements ApplyDelayContract.DelayListView {
    //view
    private MyToolbar toolbar;
    private Button applyButton;//新增按钮
    /**
     * List widget with pull-to-refresh; loadData is its refresh listener, and startRefresh is used
     * throughout to start a load.
     */
    private QDCRecyclerView listView;
    private ApplyDelayAdapter adapter;
    /**
     * Placeholder view shown inside the list both for an empty result and for a load error;
     * tapping it starts a new refresh.
     */
    private EmptyView emptyView;

    private ApplyDelayPresenter presenter;

    //data
    private List<ApplyDelayListDto> dataList = new ArrayList<>();
    /**
     * Request code that onActivityResult matches before refreshing the list.
     */
    private Integer requestCode = 121;
    /**
     * Comes from the intent and defaults to false, so without the extra the add button always
     * shows the same-day-only dialog.
     */
    private boolean isTodayFlight;//是否是当天航班
    //intent数据
    private String bizKey;
    private String flightId;
    private String flightNo;

    @Override
    public int bindLayout() {
        return R.layout.flight_activity_apply_task_list;
    }

    @Override
    public void initView(View view) {
        applyButton = findViewById(R.id.btn_apply);
        emptyView = new EmptyView(this);
        //listview
        initRecycler();
    }

    private void initRecycler(){
        listView = findViewById(R.id.rv_apply_task);
        listView.setLoadMoreEnable(true);
        listView.setRefreshEnable(true);
        RecyclerViewNoBugLinearLayoutManager rvLinearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
        rvLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.getRecyclerView().setLayoutManager(rvLinearLayoutManager);
        adapter = new ApplyDelayAdapter(this, dataList);
        listView.setAdapter(adapter);
    }

    /**
     * Called from addBusiness, not initView, because the title needs flightNo, which is read from
     * the intent there.
     */
    private void initToolbar() {
        toolbar = findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle(flightNo+" 延误服务");
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        toolbar.setLeftTitleDrawable(com.galvera.libbase.R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleClickListener(this::goBack);
    }

    private void goBack(View view) {
        finish();
    }

    /**
     * 添加监听事件
     */
    @Override
    public void addListener() {
        listView.setOnRefreshListener(this::loadData);
        emptyView.setOnclickListener(this::onRetryClick);
        applyButton.setOnClickListener(this::onApplyClick);
        adapter.setOnEditListener(this::onItemClick);
    }

    //加载任务列表
    private void loadData() {
        if (NetworkUtils.isNetworkAvailable(this)){
                presenter.loadDelayApply(flightId);
        }else {
            ToastUtils.showLongToast(getString(R.string.toast_not_connect));
            if (listView!=null){
                listView.finishRefresh();
                listView.finishLoadMore();
            }
        }
    }

    private void onRetryClick(View view) {
        listView.startRefresh();
    }

    /**
     * 点击进入其他添加任务界面
     */
    private void onApplyClick(View view) {
        if (!isTodayFlight){
            DialogUtils.showClickListenerPositiveButtonDialog(this, "仅当天航班可申请任务", null);
            return;
        }
        // The new application is made in a bottom dialog that carries the bizKey; this screen does
        // not get the result back from that dialog.
        DelayApplyDialog delayApplyDialog = new DelayApplyDialog();
        delayApplyDialog.setBizKey(bizKey);
        delayApplyDialog.show(getSupportFragmentManager(),"show_DealyApplySheetDialog");
    }

    /**
     * 点击进入其他详情
     */
    private void onItemClick(int position) {
        ApplyDelayListDto delayListDto = dataList.get(position);
        if (delayListDto.getServiceCode().equals("ISP_PIF_MEAL")){
            ApplyFoodListActivity.start(this,delayListDto.getDispatchId(),flightNo,flightId);
        }else if (delayListDto.getServiceCode().equals("ISP_PIF_HOTEL")){
            ApplyHotelListActivity.start(this,delayListDto.getDispatchId(),flightNo,flightId);
        }else if (delayListDto.getServiceCode().equals("ISP_PIF_BUS")){
            ApplyBusActivity.start(this,delayListDto.getDispatchId(),flightId,"ISP_PIF_BUS");
        }
    }

    /**
     * 加载业务
     *
     */
    @Override
    public void addBusiness(Context context) {
        bizKey = getIntent().getStringExtra("bizKey");
        flightId = getIntent().getStringExtra("flightId");
        flightNo = getIntent().getStringExtra("flightNo");
        isTodayFlight = getIntent().getBooleanExtra("isTodayFlight",false);
        initToolbar();
        //初始化presenter
        presenter = new ApplyDelayPresenter(this);
        // Starts the first load through the refresh path, so the presenter must already be created
        // before this line.
        listView.startRefresh();
    }

    @Override
    public void showDelayList(List<ApplyDelayListDto> applyDelayListDtos) {
        // The list is replaced as a whole on each load, with no paging, so "no more data" is shown
        // whenever the result is not empty.
        dataList.clear();
        dataList.addAll(applyDelayListDtos);
        listView.finishRefresh();
        listView.finishLoadMore();
        if (dataList.isEmpty()){
            emptyView.setEmptyContent("该航班暂无延误服务申请纪录", R.drawable.ic_menu_nodata);
            listView.showEmptyView(emptyView);
        }else {
            listView.hideEmptyView(emptyView);
            listView.showNoMoreData("-- 我也是有底线的 --");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadError() {
        listView.finishRefresh();
        listView.finishLoadMore();
        emptyView.setEmptyContent("网络错误，请稍后重试", R.drawable.ic_net_error);
        listView.showEmptyView(emptyView);
        adapter.notifyDataSetChanged();
    }

    /**
     * 申请成功后，回调刷新界面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only for RESULT_OK on request code 121; other results leave the list as it is.
        if (resultCode == RESULT_OK&&requestCode==this.requestCode){
            listView.startRefresh();
        }
    }

    /**
     * 跳转到当前界面
     */
    public static void start(Context context, String bizKey,String flightId,String flightNo,boolean isTodayFlight){
        Intent intent = new Intent(context, DealyTaskListActivity.class);
        intent.putExtra("flightId",flightId);
        intent.putExtra("flightNo",flightNo);
        intent.putExtra("bizKey",bizKey);
        intent.putExtra("isTodayFlight",isTodayFlight);
        context.startActivity(intent);
    }
}
