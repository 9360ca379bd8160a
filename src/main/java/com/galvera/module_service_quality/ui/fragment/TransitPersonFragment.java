/*
 * Shows a paged list of people for one transfer id, read from the arguments that newInstance
 * stores under the key "transferId". Refresh sets page to 0 and load-more increments it, and both
 * call TransitPassengerPresenter through loadData; its replies arrive in showPersons or
 * showMessage, which switch between the list and the load, reload and no-data layouts. Tapping a
 * row's phone opens the dialer with that person's number. The presenter is created in addBusiness
 * before the first autoRefresh, because every load goes through it.
 */
package com.galvera.module_service_quality.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galvera.libbase.base.BaseFragment;
import com.galvera.libutils.common.NetworkUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.view.RecyclerViewNoBugLinearLayoutManager;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.adapter.TransitPersonAdapter;
import com.galvera.module_service_quality.bean.dto.TransitPersonItemDto;
import com.galvera.module_service_quality.contract.TransitPersonPageContract;
import com.galvera.module_service_quality.presenter2.TransitPassengerPresenter;
import com.widget.qdcrecyclerview.QDCRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TransitPersonFragment extends BaseFragment implements TransitPersonPageContract.View2 {
    private QDCRecyclerView recyclerView;
    private LinearLayout loadLayout;
    private LinearLayout reloadLayout;
    private LinearLayout noDataLayout;
    private TransitPersonAdapter adapter;
    private String transferId;//转运调度id
    /**
     * Starts at 0; refreshData resets it and loadMore increments it before the request, so the
     * second load asks for page 1.
     */
    private int page;//请求页
    private int pageSize = 20;
    /**
     * Handed to the adapter at construction; each change is followed by notifyDataSetChanged, and
     * page 0 replaces the contents while later pages append.
     */
    private List<TransitPersonItemDto> items = new ArrayList<>();
    private TransitPassengerPresenter presenter;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.quality_fragment_transit_person, null);
    }


    @Override
    protected void initView(View view) {
        noDataLayout = view.findViewById(R.id.ll_nodata);
        loadLayout = view.findViewById(R.id.ll_load);
        reloadLayout = view.findViewById(R.id.ll_reload);
        // The adapter is created in initRecyclerView, so that call has to come before
        // setPresenterListeners uses it.
        initRecyclerView(view);
        setPresenterListeners();
    }

    private void setPresenterListeners() {
        // 拨号
        adapter.setOnPhoneClickListener((TransitPersonAdapter.PhoneClickListener)this::dialPerson);

    }

    private void dialPerson(int position) {
        // An empty number stops here with a toast instead of opening the dialer without a number.
        if (StringUtils.isEmpty(items.get(position).getMobile())) {
            ToastUtils.showLongToast("手机号为空");
            return;
        }
        // 直接跳到拨号界面
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + items.get(position).getMobile()));
        try {
            // ACTION_DIAL only fills the number into the dialer and places no call; if no app
            // handles it, ActivityNotFoundException is caught below.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showLongToast("未找到拨打电话应用");
        }
    }

    @Override
    public void initData() {
        // The key must match the one newInstance writes; the value is sent with every list
        // request.
        transferId=getArguments().getString("transferId");
    }

    /**
     * 初始化Recyclerview
     *
     * @param view
     */
    private void initRecyclerView(View view) {
        adapter = new TransitPersonAdapter(getActivity(), items);
        recyclerView = view.findViewById(R.id.rv_transit);
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerViewNoBugLinearLayoutManager.VERTICAL);
        recyclerView.getRecyclerView().setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshEnable(true);
        recyclerView.setLoadMoreEnable(true);
        // Refresh and load-more both end in loadData and differ only in how they set page.
        recyclerView.setOnRefreshListener(this::refreshData);
        recyclerView.setOnLoadMoreListener(this::loadMore);
    }

    private void refreshData() {
        // When offline, page and items are left alone; the indicators stop and an empty list
        // shows the reload view.
        if (NetworkUtils.isNetworkAvailable(getActivity()) == true) {
            page = 0;
            loadData();
        } else {
            ToastUtils.showLongToast(getActivity().getString(R.string.toast_not_connect));
            if (recyclerView != null) {
                recyclerView.finishRefresh();
            }
            loadLayout.setVisibility(View.GONE);
            // The reload view is shown only when there are no rows and the no-data view is hidden,
            // so a list that was loaded before stays on screen offline.
            if (items.isEmpty() && noDataLayout.getVisibility() != View.VISIBLE) {
                reloadLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    private void loadMore() {
        // Incremented before the request, so after page 0 the next load-more asks for page 1.
        page++;
        loadData();
    }

    /**
     * 从服务端加载数据
     */
    public void loadData() {
        // Uses the current page, so callers set page first; presenter is created in addBusiness
        // before the first autoRefresh.
        presenter.querryTransitPersons(page,pageSize,transferId);
    }

    @Override
    public void initListener() {
        reloadLayout.setOnClickListener(this::onReloadClick);
        noDataLayout.setOnClickListener(this::onNoDataClick);
    }

    private void onReloadClick(View v) {
        // Shows the loading view and hides the reload view before asking the list to refresh.
        loadLayout.setVisibility(View.VISIBLE);
        reloadLayout.setVisibility(View.GONE);
        recyclerView.autoRefresh();
    }

    private void onNoDataClick(View v) {
        loadLayout.setVisibility(View.VISIBLE);
        reloadLayout.setVisibility(View.GONE);
        recyclerView.autoRefresh();
    }

    @Override
    public void addBusiness() {
        // Created before autoRefresh, because the refresh path calls loadData, which uses the
        // presenter.
        presenter = new TransitPassengerPresenter(this);
        recyclerView.autoRefresh();
    }

    public static TransitPersonFragment newInstance(String transferId) {
        Bundle bundle = new Bundle();
        bundle.putString("transferId", transferId);
        TransitPersonFragment transitPersonFragment = new TransitPersonFragment();
        transitPersonFragment.setArguments(bundle);
        return transitPersonFragment;
    }

    // 异常
    @Override
    public void showMessage(String string) {
        // Any failure stops both indicators and empties the list, so the reload view replaces
        // whatever was loaded before.
        recyclerView.finishRefresh();
        recyclerView.finishLoadMore();
        items.clear();
        adapter.notifyDataSetChanged();
        loadLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.VISIBLE);
    }

    // 列表
    @Override
    public void showPersons(List<TransitPersonItemDto> transitPersonItemDtos, Boolean hasMore) {
        recyclerView.finishRefresh();
        recyclerView.finishLoadMore();
        // Page 0 replaces the list and later pages append: 20 rows, then 8 on page 1, gives 28
        // items.
        if (page == 0) {
            items.clear();
        }
        items.addAll(transitPersonItemDtos);
        if (hasMore) {
            recyclerView.showNoMoreData("已加载完全部数据");
        }
        // With no rows the no-data view takes the list's place; tapping it starts a new refresh.
        if (items.size() == 0) {
            loadLayout.setVisibility(View.GONE);
            reloadLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            loadLayout.setVisibility(View.GONE);
            reloadLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }
}
