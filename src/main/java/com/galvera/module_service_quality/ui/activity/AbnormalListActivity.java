/*
 * Lists the abnormal records already reported for one dispatch, and opens the matching detail
 * screen for a tapped record or a new one, chosen by the "type" extra. addBusiness reads the
 * extras and creates the presenter, which onResume needs. onResume shows the loading panel and
 * reloads through presenter.loadDetail each time the screen comes to the front, so returning from
 * a detail screen refreshes the list. The presenter's callbacks switch among the loading, no-data,
 * reload and list panels, and pull-to-refresh, the reload panel and the no-data panel all trigger
 * the same load.
 */
package com.galvera.module_service_quality.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.NetworkUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.view.RecyclerViewNoBugLinearLayoutManager;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.adapter.AbnormalListAdapter;
import com.galvera.module_service_quality.bean.dto.AbnormalListDto;
import com.galvera.module_service_quality.contract.AbnormalListContract;
import com.galvera.module_service_quality.presenter2.AbnormalListPresenter;
import com.galvera.qdcaresrecyclerview.GalveRaRecyclerView;
import com.galvera.qdcaresrecyclerview.listener.OnLoadListener;

import java.util.ArrayList;
import java.util.List;

public class AbnormalListActivity extends BaseActivity implements AbnormalListContract.View2 {

    private GalveRaRecyclerView recyclerView;
    private Button btnNew;
    private LinearLayout llNoData;
    private LinearLayout llLoad;
    private LinearLayout llReload;
    private AbnormalListAdapter listAdapter;

    //计划id
    private Integer dispatchId;
    // 异常类型：delay、special、pick
    private String type;
    private String bizKey;
    private String dispatchCode;
    private Integer dispatchOrder;
    private AbnormalListPresenter presenter;
    /**
     * The same list instance is passed to the adapter, so it is updated in place and adapter
     * positions index into it.
     */
    private List<AbnormalListDto> abnormalListDtos = new ArrayList<AbnormalListDto>();
    private MyToolbar toolbar;

    @Override
    public int bindLayout() {
        return R.layout.quality_activity_abnormai_list;
    }

    @Override
    public void initView(View view) {
        recyclerView = (GalveRaRecyclerView) findViewById(R.id.rv_abn_list);
        btnNew = (Button) findViewById(R.id.btn_new);
        llNoData = (LinearLayout) findViewById(R.id.ll_nodata);
        llLoad = (LinearLayout) findViewById(R.id.ll_load);
        llReload = (LinearLayout) findViewById(R.id.ll_reload);
        toolbar = (MyToolbar) findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle("异常列表");
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        toolbar.setLeftTitleDrawable(com.galvera.libbase.R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleClickListener(v -> {
            onBackClick(v);
        });
        initRecycler();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void initRecycler() {
        RecyclerViewNoBugLinearLayoutManager mLayoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayout.VERTICAL);
        recyclerView.getRecyclerView().setLayoutManager(mLayoutManager);
        // Only pull-to-refresh is used, because loadDetail returns the whole list in one call.
        recyclerView.setLoadMoreEnable(false);
        // Each tap opens the detail screen in edit mode with the tapped record; the "pick" screen
        // takes dispatchId in place of bizKey and dispatchOrder. The adapter formats times as
        // "yyyy-MM-dd HH:mm:ss".
        listAdapter = new AbnormalListAdapter(this, abnormalListDtos, new AbnormalListAdapter.ItemClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.N)
            public void onItemClick(int position) {
                AbnormalListDto dto = abnormalListDtos.get(position);
                if (type.equals("delay")) {
                    AbnormalActivity.start(AbnormalListActivity.this, false, bizKey, dispatchCode, dispatchOrder, dto);
                } else if (type.equals("special")) {
                    SpecialAbnormalActivity.launch(AbnormalListActivity.this, false, bizKey, dispatchCode, dispatchOrder, dto);
                } else if (type.equals("pick")) {
                    PickAbnomalActivity.launch(AbnormalListActivity.this, false, dispatchId, dispatchCode, dto);
                }
            }

            @Override
            public void onItemLongClick(int position) {

            }
        }, "yyyy-MM-dd HH:mm:ss");
        recyclerView.setAdapter(listAdapter);
    }

    @Override
    public void addListener() {
        llReload.setOnClickListener(v -> {
            onReloadClick(v);
        });
        llNoData.setOnClickListener(v -> {
            onNoDataClick(v);
        });
        btnNew.setOnClickListener(v -> {
            onNewClick(v);
        });

        recyclerView.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onRefresh() {
                // Without a network connection the refresh spinner is stopped by hand, since no
                // presenter callback will arrive to stop it.
                if (NetworkUtils.isNetworkAvailable(AbnormalListActivity.this)) {
                    presenter.loadDetail(Long.valueOf(dispatchId));
                } else {
                    ToastUtils.showLongToast(getString(R.string.toast_not_connect));
                    if (recyclerView != null) recyclerView.setRefreshing(false);
                }

            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    /**
     * Swaps to the loading panel before reloading, the same sequence that onNoDataClick and
     * onResume use.
     */
    private void onReloadClick(View v) {
        llReload.setVisibility(View.GONE);
        llLoad.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        presenter.loadDetail(Long.valueOf(dispatchId));
    }

    private void onNoDataClick(View v) {
        llReload.setVisibility(View.GONE);
        llLoad.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        presenter.loadDetail(Long.valueOf(dispatchId));
    }

    /**
     * Opens the detail screen for the current type in create mode with no record.
     */
    private void onNewClick(View v) {
        if (type.equals("delay")) {
            AbnormalActivity.start(AbnormalListActivity.this, true, bizKey, dispatchCode, dispatchOrder, null);
        } else if (type.equals("special")) {
            SpecialAbnormalActivity.launch(AbnormalListActivity.this, true, bizKey, dispatchCode, dispatchOrder, null);
        } else if (type.equals("pick")) {
            PickAbnomalActivity.launch(AbnormalListActivity.this, true, dispatchId, dispatchCode, null);
        }
    }

    /**
     * Reloading on each resume shows records added or changed on a detail screen after the user
     * comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        llReload.setVisibility(View.GONE);
        llLoad.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        presenter.loadDetail(Long.valueOf(dispatchId));
    }

    @Override
    public void addBusiness(Context context) {
        type = getIntent().getStringExtra("type");
        dispatchId = getIntent().getIntExtra("dispatchId", 0);
        bizKey = getIntent().getStringExtra("bizKey");
        dispatchCode = getIntent().getStringExtra("dispatchCode");
        dispatchOrder = getIntent().getIntExtra("dispatchOrder", 0);
        presenter = new AbnormalListPresenter(this);
    }

    /**
     * The extra keys must match the ones addBusiness reads.
     */
    public static void start(Context context, String type, Integer dispatchId, String bizKey, String dispatchCode, Integer dispatchOrder) {
        Intent intent = new Intent(context, AbnormalListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("dispatchId", dispatchId);
        intent.putExtra("bizKey", bizKey);
        intent.putExtra("dispatchCode", dispatchCode);
        intent.putExtra("dispatchOrder", dispatchOrder);
        context.startActivity(intent);
    }

    /**
     * Hides the loading and reload panels and stops any refresh; an empty result shows the no-data
     * panel, otherwise the shared list is replaced and the adapter notified.
     */
    @Override
    public void showAbnormalList(List<AbnormalListDto> dtos) {
        llReload.setVisibility(View.GONE);
        llLoad.setVisibility(View.GONE);
        if (recyclerView.isRefreshing()) {
            recyclerView.setRefreshing(false);
        }
        if (dtos.size() == 0) {
            llNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            llNoData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            abnormalListDtos.clear();
            abnormalListDtos.addAll(dtos);
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the no-data panel with the list hidden; tapping that panel starts another load.
     */
    @Override
    public void onRequestStart() {
        llReload.setVisibility(View.GONE);
        llLoad.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }
}
