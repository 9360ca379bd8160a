/*
 * Shows a paged list of transit passengers for one flight number and dispatch id, both read from
 * the arguments that newInstance stores. Pull-to-refresh sets page to 0 and load-more increments
 * it, and both go through loadData to TransitPersonPresenter, whose replies arrive in showPersons
 * or showMessage and switch between the list and the load, reload and no-data layouts. Tapping a
 * row's phone opens the dialer, while revoking a row sends its id to TaskPresenter, and the
 * CHANGEARRIVE reply in onBodyComplete reloads from page 0 and posts a ReportRoute event. The
 * fragment registers with EventBus in addBusiness, unregisters in onDestroy, and reloads when an
 * AbnormalRoute event arrives.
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
import com.galvera.module_service_quality.adapter.TransitNotArriveAdapter;
import com.galvera.module_service_quality.api.TaskState;
import com.galvera.module_service_quality.bean.dto.TransitPersonItemDto;
import com.galvera.module_service_quality.contract.ResponseContract;
import com.galvera.module_service_quality.contract.TransitPersonListContract;
import com.galvera.module_service_quality.route.AbnormalRoute;
import com.galvera.module_service_quality.route.ReportRoute;
import com.galvera.module_service_quality.presenter2.TaskPresenter;
import com.galvera.module_service_quality.presenter2.TransitPersonPresenter;
import com.galvera.module_service_quality.ui.activity.TransitPassengerActivity;
import com.widget.qdcrecyclerview.QDCRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransitPassengerFragment extends BaseFragment implements ResponseContract.ProgressCallback, TransitPersonListContract.Callback2 {
    private QDCRecyclerView recyclerView;
    private LinearLayout loadLayout;
    private LinearLayout reloadLayout;
    private LinearLayout noDataLayout;
    private TransitNotArriveAdapter adapter;
    private String flightNo;//航班号
    private String transferId;//转运调度id
    /**
     * Starts at 0; refreshData resets it and loadMore advances it before each request, so with
     * pageSize 20 the second request asks for page 1.
     */
    private int page;//请求页
    private int pageSize = 20;
    /**
     * Handed to the adapter at construction, so every change below is followed by
     * notifyDataSetChanged; page 0 replaces its contents and later pages append.
     */
    private List<TransitPersonItemDto> items = new ArrayList<>();
    private TransitPersonPresenter presenter;
    private TaskPresenter arrivePresenter;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.quality_fragment_transit_passenger_notarrive, null);
    }


    @Override
    protected void initView(View view) {
        noDataLayout = view.findViewById(R.id.ll_nodata);
        loadLayout = view.findViewById(R.id.ll_load);
        reloadLayout = view.findViewById(R.id.ll_reload);
        // initRecyclerView creates the adapter, so it must run before setPresenterListeners
        // attaches listeners to it.
        initRecyclerView(view);
        setPresenterListeners();
    }

    private void setPresenterListeners() {
        // 拨号
        adapter.setOnPhoneClickListener((TransitNotArriveAdapter.PhoneClickListener) this::dialPerson);
        // 撤销
        adapter.setOnRevokeListener(position -> {
            // position indexes items, the list given to the adapter; only this one person's id is
            // sent, in a single-element list.
            TransitPersonItemDto personItemDto = items.get(position);
            ArrayList<Long> ids = new ArrayList<>();
            ids.add(personItemDto.getId());
            // The CHANGEARRIVE value is passed as the task state, and onBodyComplete compares
            // requestCode with the same value to act on the reply.
            arrivePresenter.querryTask(ids, TaskState.CHANGEARRIVE.getValue());
        });
    }

    private void dialPerson(int position) {
        // An empty number stops here with a toast, so the dialer is never opened without a number.
        if (StringUtils.isEmpty(items.get(position).getMobile())) {
            ToastUtils.showLongToast("手机号为空");
            return;
        }
        // 直接跳到拨号界面
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + items.get(position).getMobile()));
        try {
            // ACTION_DIAL only opens the dialer with the number filled in and places no call; with
            // no app to handle it, startActivity throws ActivityNotFoundException, which is caught
            // below.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showLongToast("未找到拨打电话应用");
        }
    }

    @Override
    public void initData() {
        // Both values are sent unchanged with every list request, so they must be set before the
        // first refresh.
        flightNo=getArguments().getString(TransitPassengerActivity.EXTRA_FLIGHT_NO);
        transferId=getArguments().getString(TransitPassengerActivity.EXTRA_DISPATCH_ID);
    }

    /**
     * 初始化Recyclerview
     *
     * @param view
     */
    private void initRecyclerView(View view) {
        adapter = new TransitNotArriveAdapter(getActivity(), items);
        recyclerView = view.findViewById(R.id.rv_transit);
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerViewNoBugLinearLayoutManager.VERTICAL);
        recyclerView.getRecyclerView().setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshEnable(true);
        recyclerView.setLoadMoreEnable(true);
        // Both listeners end in loadData; refresh restarts at page 0 while load-more moves to the
        // next page.
        recyclerView.setOnRefreshListener(this::refreshData);
        recyclerView.setOnLoadMoreListener(this::loadMore);
    }

    private void refreshData() {
        // When offline, page and items stay as they were; the indicators stop and an empty list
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
            // The reload view appears only when there are no rows and the no-data view is not
            // already shown, so a list that was loaded before stays visible while offline.
            if (items.isEmpty() && noDataLayout.getVisibility() != View.VISIBLE) {
                reloadLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    private void loadMore() {
        // Incremented before the request: after page 0 has loaded, the next load-more asks for
        // page 1.
        page++;
        loadData();
    }

    /**
     * 从服务端加载数据
     */
    public void loadData() {
        // Sends whatever page is current, so callers set page first; presenter must already exist,
        // which addBusiness ensures before its autoRefresh.
        presenter.querryPersonList(page,pageSize,flightNo,transferId);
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
        EventBus.getDefault().register(this);
        // Both presenters are created before autoRefresh, because the refresh path calls loadData
        // and the revoke listener uses arrivePresenter.
        presenter = new TransitPersonPresenter(this);
        arrivePresenter = new TaskPresenter(this);
        recyclerView.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in addBusiness, so the bus stops delivering AbnormalRoute
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    public static TransitPassengerFragment newInstance(String flightNo, String dispatchId) {
        Bundle bundle = new Bundle();
        bundle.putString(TransitPassengerActivity.EXTRA_FLIGHT_NO, flightNo);
        bundle.putString(TransitPassengerActivity.EXTRA_DISPATCH_ID, dispatchId);
        TransitPassengerFragment transitPassengerFragment = new TransitPassengerFragment();
        transitPassengerFragment.setArguments(bundle);
        return transitPassengerFragment;
    }

    // 异常
    @Override
    public void showMessage(String string) {
        // A failed request stops both indicators and clears every row, so the reload view replaces
        // the list even if pages were loaded earlier.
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
        // Page 0 replaces the list and later pages append: 20 rows, then 15 more on page 1, leaves
        // 35 items.
        if (page == 0) {
            items.clear();
        }
        items.addAll(transitPersonItemDtos);
        if (hasMore) {
            recyclerView.showNoMoreData("已加载完全部数据");
        }
        // With no rows the no-data view replaces the list; tapping it starts a new refresh through
        // onNoDataClick.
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

    /**
     * The result and error callbacks of this interface are empty; in this class only
     * onStringComplete and onBodyComplete react to TaskPresenter replies.
     */
    @Override
    public void onStringResult(String result, int requestCode) {

    }

    @Override
    public void onBodyResult(ResponseBody responseBody, int requestCode) {

    }

    @Override
    public void onStringError(String error, int requestCode) {

    }

    @Override
    public void onBodyError(ResponseBody responseBody, int requestCode) {

    }

    @Override
    public void onStringComplete(String msg, int requestCode) {
        // Shows msg in a failure toast; the list is left as it is.
        ToastUtils.showShortToast("操作失败：" + msg);
    }

    @Override
    public void onBodyComplete(ResponseBody responseBody, int requestCode) {
        // 改签提示到达成功
        if (requestCode == TaskState.CHANGEARRIVE.getValue()) {
            // Reload from the first page so the list is replaced, not appended.
            page = 0;
            loadData();
            // Posted right after the reload is requested, before its response has arrived.
            EventBus.getDefault().post(new ReportRoute());//通知线路上报
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTransferNoArriveReportEvent(AbnormalRoute taskQueryEvent) {
        // Re-requests the current page without resetting page, so a page reached by load-more is
        // sent again.
        if (taskQueryEvent!=null){
            loadData();
        }
    }
}
