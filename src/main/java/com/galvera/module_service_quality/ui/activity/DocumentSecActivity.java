/*
 * Second level of the lookup: lists the child dictionary entries of the parentDictCode it is
 * started with, using DictSelectPresenter and DictAdapter in a pull-to-refresh list. start writes
 * the parent code and title into the Intent, initView reads them back, and addBusiness creates the
 * presenter and makes the first load. The presenter callbacks switch between the no-data, list and
 * retry panels the same way the top level does. Tapping an entry opens DocumentThiActivity with
 * that entry's own code, its parent code and its name.
 */
package com.galvera.module_service_quality.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.NetworkUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.adapter.DictAdapter;
import com.galvera.module_service_quality.bean.dto.DictDto;
import com.galvera.module_service_quality.contract.DictPageContract;
import com.galvera.module_service_quality.presenter2.DictSelectPresenter;
import com.widget.qdcrecyclerview.QDCRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 函数功能描述: 标准查询 第二页
 */
public class DocumentSecActivity extends BaseActivity implements DictPageContract.View2 {

    private MyToolbar toolbar;
    private QDCRecyclerView recyclerView;
    /**
     * Passed to DictAdapter and indexed by click position in openThirdLevel; showDicts refills
     * this same instance.
     */
    private List<DictDto> dictList = new ArrayList<>();
    private DictAdapter adapter;
    private LinearLayout noDataLayout;
    private LinearLayout reloadLayout;
    private LinearLayout loadLayout;

    /**
     * Read from the Intent in initView and passed to loadDictItems by every load here: the first
     * one, pull-to-refresh and reload.
     */
    private String parentDictCode;
    /**
     * Toolbar title from the "tbNname" extra; that key must match the one start writes.
     */
    private String title;

    private DictSelectPresenter presenter;
    @Override
    public int bindLayout() {
        return R.layout.quality_activity_document_sec;
    }

    @Override
    public void initView(View contentView) {
        // Extras are read before the title is set; if the page is started without these extras,
        // both values are null.
        parentDictCode = getIntent().getStringExtra("parentDictCode");
        title = getIntent().getStringExtra("tbNname");

        toolbar = (MyToolbar) findViewById(R.id.simple_toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        toolbar.setLeftTitleDrawable(com.galvera.libbase.R.drawable.selector_top_icon_back);
        toolbar.setMainTitle(title);
        //返回
        toolbar.setLeftTitleClickListener(v -> onBackClick(v));


        recyclerView = findViewById(R.id.rv_doucment);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_nodata);
        loadLayout = (LinearLayout) findViewById(R.id.ll_load);
        reloadLayout = (LinearLayout) findViewById(R.id.ll_reload);
        initRecyclerView();
    }

    /**
     * 函数功能描述: 返回上一级页面
     * @param view
     */
    private void onBackClick(View view) {
        finish();
    }

    private void initRecyclerView(){
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        // The layout manager goes on the inner RecyclerView, while the adapter and the refresh
        // flags go on the QDCRecyclerView wrapper.
        recyclerView.getRecyclerView().setLayoutManager(lm);
        adapter = new DictAdapter(this, dictList, (position) -> openThirdLevel(position));
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshEnable(true);
        // Only pull-to-refresh is on; each load asks for all children of parentDictCode at once.
        recyclerView.setLoadMoreEnable(false);
    }

    /**
     * 函数功能描述: 进入标准第三级页面
     * @param position
     */
    private void openThirdLevel(int position) {
        // Passes the tapped entry's dictCode and parentDictCode, the pair the third level loads
        // documents by, and its name as that page's title.
        DocumentThiActivity.start(this, dictList.get(position).getDictCode(),dictList.get(position).getParentDictCode(), dictList.get(position).getDictName());
    }


    @Override
    public void addListener() {
        recyclerView.setOnRefreshListener(()->refreshData());
        reloadLayout.setOnClickListener(v -> onReloadClick(v));
    }

    /**
     * 函数功能描述: 下拉刷新数据
     */
    private void refreshData() {
        // With no network, no request is sent, so the spinner is stopped here; otherwise showDicts
        // or onRequestFinish stops it.
        if (NetworkUtils.isNetworkAvailable(this)) {
            presenter.loadDictItems(parentDictCode);
        } else {
            ToastUtils.showLongToast(getString(R.string.toast_not_connect));
            if (recyclerView != null) {
                recyclerView.finishRefresh();
            }
        }
    }

    /**
     * 函数功能描述: 触发重新加载
     * @param view
     */
    private void onReloadClick(View view) {
        // Shows the loading panel while the same parentDictCode load repeats.
        loadLayout.setVisibility(View.VISIBLE);
        reloadLayout.setVisibility(View.GONE);
        presenter.loadDictItems(parentDictCode);
    }

    @Override
    public void addBusiness(Context mContext) {
        presenter = new DictSelectPresenter(this);
        // Runs the first load with the code read in initView, so initView must come first.
        presenter.loadDictItems(parentDictCode);
    }


    /**
     * The only place that writes the extras initView reads; the keys in the two methods must stay
     * in step.
     */
    public static void start(Context context, String parentDictCode, String title) {
        Intent intent = new Intent(context, DocumentSecActivity.class);
        intent.putExtra("parentDictCode", parentDictCode);
        intent.putExtra("tbNname", title);
        context.startActivity(intent);
    }


    @Override
    public void onRequestStart() {
        // Leaves only the no-data panel visible.
        loadLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDicts(List<DictDto> data) {
        loadLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);


        // Refills the shared list in place, then notifies the adapter so it redraws.
        dictList.clear();
        dictList.addAll(data);
        adapter.notifyDataSetChanged();

        // Ends both the refresh and load-more indicators, whichever started the request.
        recyclerView.finishRefresh();
        recyclerView.finishLoadMore();
        recyclerView.setNoMoreText("已加载完全部数据");
    }



    @Override
    public void onRequestFinish() {
        // Leaves only the retry panel visible and stops both indicators, so a failed refresh does
        // not keep spinning.
        loadLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        recyclerView.finishRefresh();
        recyclerView.finishLoadMore();
    }
}
