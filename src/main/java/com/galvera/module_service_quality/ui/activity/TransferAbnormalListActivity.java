/*
 * Shows the abnormalities recorded for one dispatch and opens the editor screen to create one or
 * to change a tapped row. onResume starts a load every time the screen comes to the front, so the
 * list also refreshes after the editor closes. Pull-to-refresh, the reload view and the empty view
 * send the same query by dispatch id. The presenter answers through showAbnormalList or
 * onRequestStart, which toggle between the loading, empty, reload and list views. abnormalList is
 * shared with the adapter, and adapter positions index straight into it.
 */
package com.galvera.module_service_quality.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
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
import com.galvera.module_service_quality.contract.AbnormalListPageContract;
import com.galvera.module_service_quality.presenter2.AbnormalNumPresenter;
import com.galvera.qdcaresrecyclerview.GalveRaRecyclerView;
import com.galvera.qdcaresrecyclerview.listener.OnLoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 转运异常-异常列表
 */

public class TransferAbnormalListActivity extends BaseActivity implements AbnormalListPageContract.View2 {

    //数据层
    private AbnormalNumPresenter listPresenter;//异常列表P层
    /**
     * The adapter holds this same list object, so it is refilled in place rather than replaced.
     */
    private List<AbnormalListDto> abnormalList = new ArrayList<>();
    private AbnormalListAdapter adapter;
    private String type;
    /**
     * Converted with Long.valueOf before each query, so a null or non-numeric id throws when
     * loading.
     */
    private String dispatchId;//调派ID
    private String dispatchCode;//调派编码

    //UI层
    private MyToolbar toolbar;
    private GalveRaRecyclerView recyclerView;
    private Button newButton;//新建按钮
    private LinearLayout emptyLayout;//无数据
    private LinearLayout loadingLayout;//正在加载
    private LinearLayout reloadLayout;//重新加载

    @Override
    public int bindLayout() {
        return R.layout.quality_activity_abnormai_list;
    }

    @Override
    public void initView(View view) {
        recyclerView = (GalveRaRecyclerView) findViewById(R.id.rv_abn_list);
        newButton = (Button) findViewById(R.id.btn_new);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_nodata);
        loadingLayout = (LinearLayout) findViewById(R.id.ll_load);
        reloadLayout = (LinearLayout) findViewById(R.id.ll_reload);
        toolbar = (MyToolbar) findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle("异常列表");
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        toolbar.setLeftTitleDrawable(com.galvera.libbase.R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleClickListener(v -> onBackClick(v));

        initRecycler();
    }

    private void onBackClick(View view){
        finish();
    }

    /**
     * 初始化列表
     */
    private void initRecycler(){
        RecyclerViewNoBugLinearLayoutManager mLayoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.getRecyclerView().setLayoutManager(mLayoutManager);
        // Load-more is off because one query returns the whole list for the dispatch.
        recyclerView.setLoadMoreEnable(false);
        adapter = new AbnormalListAdapter(this, abnormalList, new AbnormalListAdapter.ItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onItemClick(int position) {
                // Adapter positions line up with abnormalList because the adapter was built on
                // that same list.
                AbnormalListDto dto = abnormalList.get(position);
                // Passing false opens the editor in edit mode with the tapped record.
                TransferAbnormalActivity.start(TransferAbnormalListActivity.this,false,dispatchId,dto,dispatchCode);
            }

            @Override
            public void onItemLongClick(int position) {

            }
        },"yyyy-MM-dd HH:mm");
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void addListener() {
        reloadLayout.setOnClickListener(view -> onReloadClick(view));
        emptyLayout.setOnClickListener(view -> onEmptyClick(view));
        newButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Create mode sends no record, so the editor shows the reason spinner instead.
                TransferAbnormalActivity.start(TransferAbnormalListActivity.this,true,dispatchId,null,dispatchCode);
            }
        });
        recyclerView.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onRefresh() {
                // The network is checked before querying. When offline, the refresh indicator is
                // stopped here, because no presenter callback will stop it.
                if(NetworkUtils.isNetworkAvailable(TransferAbnormalListActivity.this)){
                    listPresenter.loadAbnormalById(Long.valueOf(dispatchId));
                }else {
                    ToastUtils.showLongToast(TransferAbnormalListActivity.this.getString(R.string.toast_not_connect));
                    if(recyclerView != null){
                        recyclerView.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    private void onReloadClick(View view){
        // Only the loading view stays visible while the query runs; a callback then chooses the
        // next view.
        reloadLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        listPresenter.loadAbnormalById(Long.valueOf(dispatchId));
    }

    private void onEmptyClick(View view){
        reloadLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        listPresenter.loadAbnormalById(Long.valueOf(dispatchId));
    }

    @Override
    protected void onResume() {
        // Runs on the first show and on every return from the editor, so new or changed records
        // appear without a manual refresh.
        super.onResume();
        reloadLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        // Depends on addBusiness having created listPresenter and read dispatchId before the first
        // onResume.
        listPresenter.loadAbnormalById(Long.valueOf(dispatchId));
    }

    @Override
    public void addBusiness(Context context) {
        type = getIntent().getStringExtra("type");
        dispatchId = getIntent().getStringExtra("dispatchId");
        dispatchCode = getIntent().getStringExtra("dispatchCode");
        listPresenter = new AbnormalNumPresenter(this);
    }

    public static void start(Context context,String dispatchId,String dispatchCode){
        Intent intent = new Intent(context, TransferAbnormalListActivity.class);
        intent.putExtra("dispatchId",dispatchId);
        intent.putExtra("dispatchCode",dispatchCode);
        context.startActivity(intent);
    }

    @Override
    public void showAbnormalList(List<AbnormalListDto> list) {
        reloadLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        // Stops the pull-to-refresh indicator when the load came from a pull gesture.
        if(recyclerView.isRefreshing()){
            recyclerView.setRefreshing(false);
        }

        // On an empty result the list view is hidden. abnormalList is only replaced when the
        // result has rows.
        if(list.size() == 0){
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Cleared and refilled in place so the adapter's reference stays valid before
            // notifyDataSetChanged.
            abnormalList.clear();
            abnormalList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestStart() {
        // Shows the empty view rather than the reload view; tapping it runs the same query again
        // through onEmptyClick.
        reloadLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }
}
