/*
 * Lists the special-passenger services for one flight and passenger, and opens either a record's
 * detail screen or a rating dialog from the list. Pull-to-refresh, the first load in addBusiness
 * and the empty view's retry tap all go through recyclerView.autoRefresh, whose listener asks the
 * presenter for services by bizKey, idNumber and passengerName. Results arrive in
 * showSpecialDetails, which refills the services list that the adapter shares. A rating whose
 * submission succeeds ends in hideLoading, which starts another refresh.
 */
package com.galvera.module_flightinfo.flightquery.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.view.RecyclerViewNoBugLinearLayoutManager;
import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.flightquery.adapter.SpecialServiceAdapter;
import com.galvera.module_flightinfo.flightquery.bean.dto.SpecialDetailDto;
import com.galvera.module_flightinfo.flightquery.contract.SpecialDetailContract;
import com.galvera.module_flightinfo.flightquery.presenter.SpecialDetailPresenter;
import com.galvera.module_flightinfo.flightquery.ui.custom.EmptyView;
import com.galvera.module_flightinfo.flightquery.ui.custom.dialog.DelayEvaluateDialog;
import com.galvera.qdcrecyclerview.QDCRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * [延误服务]
 */
public class SpecialServiceListActivity extends BaseActivity implements SpecialDetailContract.SpecialDetailView {

    private SpecialServiceAdapter adapter;
    /**
     * The adapter holds this same instance, so the list is refilled in place and positions from
     * onItemClick index straight into it.
     */
    private List<SpecialDetailDto> services = new ArrayList<>();
    private SimpleToolbar toolbar;
    private QDCRecyclerView recyclerView;
    private EmptyView emptyView;
    private SpecialDetailPresenter presenter;
    private String bizKey;
    private String flightNo;
    private String passengerName;
    private String idNumber;

    @Override
    public int bindLayout() {
        return R.layout.flightinfo_activity_special_list;
    }

    @Override
    public void initView(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        toolbar.setLeftTitleClickListener(this::onBackClick);
        recyclerView = (QDCRecyclerView)findViewById(R.id.rv_service);
        recyclerView.setRefreshEnable(true);
        // Load-more is off, so one query supplies the whole list.
        recyclerView.setLoadMoreEnable(false);
        RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.getRecyclerView().setLayoutManager(manager);
        emptyView = new EmptyView(this);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void addListener() {
        adapter = new SpecialServiceAdapter(this, services, new SpecialServiceAdapter.SpecialListener() {
            @Override
            public void onEvaluate(int flightId, Long id) {
                // A submitted rating goes through the presenter with the item's flightId and id.
                // Success arrives in hideLoading, which refreshes the list.
                new DelayEvaluateDialog(SpecialServiceListActivity.this,
                        (delayLevel, desc) -> submitDelay(flightId, id, delayLevel, desc))
                        .show();
            }

            private void submitDelay(int flightId, Long id, int delayLevel, String desc) {
                presenter.querySpecialDetails(flightId, delayLevel, desc, id);
            }

            @Override
            public void onItemClick(int position) {
                // Passes the record itself to the detail screen, which shows it without fetching
                // anything more.
                SpecialDetailActivity.start(SpecialServiceListActivity.this, services.get(position));
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setOnRefreshListener(this::loadServices);
        emptyView.setOnclickListener(this::onEmptyRetryClick);
    }

    private void loadServices() {
        // flightNo is not sent; it is used only in the title and messages.
        presenter.querySpecialByFlight(bizKey,idNumber,passengerName);
    }

    private void onEmptyRetryClick(View view) {
        recyclerView.autoRefresh();
    }

    @Override
    public void addBusiness(Context context) {
        // Extras are read under the keys start writes; the name extra is stored as passengerName.
        bizKey = getIntent().getStringExtra("bizKey");
        flightNo = getIntent().getStringExtra("flightNo");
        passengerName = getIntent().getStringExtra("name");
        idNumber = getIntent().getStringExtra("idNumber");
        toolbar.setMainTitle(flightNo+"特殊旅客");
        // The presenter is created before autoRefresh because loadServices, the refresh listener,
        // calls it directly.
        presenter = new SpecialDetailPresenter(this);
        recyclerView.autoRefresh();
    }

    public static void start(Context context, String bizKey, String flightNo, String name, String idNumber) {
        // Start this activity
        Intent intent = new Intent(context, SpecialServiceListActivity.class);
        intent.putExtra("bizKey", bizKey);
        intent.putExtra("name", name);
        intent.putExtra("flightNo", flightNo);
        intent.putExtra("idNumber", idNumber);
        context.startActivity(intent);
    }

    @Override
    public void showLoading() {
        // Ends the refresh and shows the empty view with the load-failure message. Tapping that
        // view retries through autoRefresh.
        recyclerView.stopRefresh();
        emptyView.setTvNoData("获取特殊旅客服务失败，请稍后重试");
        recyclerView.showEmptyView(emptyView);
    }

    @Override
    public void hideLoading() {
        // Shows the submit-success toast and reloads the list after a rating.
        ToastUtils.showShortToast("提交成功");
        recyclerView.autoRefresh();
    }

    @Override
    public void showSpecialDetails(List<SpecialDetailDto> list) {
        // The incoming list must be non-null, since addAll rejects null. Contents are replaced in
        // place so the adapter sees them.
        services.clear();
        services.addAll(list);

        recyclerView.stopRefresh();
        // An empty result shows the empty view with the not-found message and also pops a dialog
        // with the same text. A non-empty result hides the empty view and shows the end-of-list
        // footer.
        if (services.isEmpty()) {
            emptyView.setTvNoData("在" + flightNo + "航班下未查询到您的延误服务");
            recyclerView.showEmptyView(emptyView);
        } else {
            recyclerView.hideEmptyView();
            recyclerView.showNoMoreData("-- 我也是有底线的 --");
        }
        adapter.notifyDataSetChanged();
        if (services.size()==0) {
            // Only a confirm button is given, with a null listener.
            DialogUtils.showClickListenerDialog(this,
                    "在" + flightNo + "航班下未查询到您的延误服务",
                    "确定", null, true);
        }
    }
}
