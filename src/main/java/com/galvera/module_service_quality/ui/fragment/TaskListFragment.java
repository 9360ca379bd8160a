/*
 * Fragment that shows, in one list, the service user's dispatch tasks of four kinds: special
 * passenger, delay, transit and transit passenger. The isFinish argument picks pending or finished
 * tasks. loadTasks fires three queries through ItemPresenter, one of which fills both transit
 * lists. Each success or error callback replaces its own lists in place and counts one reply in
 * loadCount. refreshView runs once three replies have arrived; it switches between the empty text
 * and the list, hides the loading layouts and notifies the adapter. Tapping a special or delay
 * item opens its detail page for a result, and a RESULT_OK answer with the same request code
 * reloads all three queries.
 */
package com.galvera.module_service_quality.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvera.libbase.base.BaseFragment;
import com.galvera.libbase.base.view.VerticalSpacingItemDecoration;
import com.galvera.libutils.common.NetworkUtils;
import com.galvera.libutils.common.ServiceUserCache;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.view.RecyclerViewNoBugLinearLayoutManager;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.adapter.DispatchTaskAdapter;
import com.galvera.module_service_quality.bean.dto.DelayItemDto;
import com.galvera.module_service_quality.bean.dto.SpecialItemDto;
import com.galvera.module_service_quality.bean.dto.TransitItemDto;
import com.galvera.module_service_quality.contract.TransitItemContract;
import com.galvera.module_service_quality.presenter2.ItemPresenter;
import com.galvera.module_service_quality.ui.activity.SpecialDetailActivity;
import com.galvera.module_service_quality.ui.activity.TaskDelayDetailActivity;
import com.galvera.module_service_quality.ui.activity.TransitPassengerActivity;
import com.galvera.qdcaresrecyclerview.GalveRaRecyclerView;
import com.galvera.qdcaresrecyclerview.listener.OnLoadListener;

import java.util.ArrayList;
import java.util.List;

public class TaskListFragment extends BaseFragment implements TransitItemContract.View2 {

    /**
     * 用于展示代办未完成任务是false，其余的传true
     */
    private boolean finished;
    /**
     * Created in addBusiness; loadTasks dereferences it, so no load can start before that.
     */
    private ItemPresenter presenter;

    private DispatchTaskAdapter adapter;
    private LinearLayout noDataLayout;
    private LinearLayout loadLayout;
    private LinearLayout reloadLayout;
    private GalveRaRecyclerView recyclerView;
    private TextView emptyView;
    /**
     * Passed when starting the special and delay detail pages and checked in onActivityResult
     * before reloading.
     */
    private Integer requestCode=121;

    /**
     * These four lists are handed to the adapter in initRecyclerView and are only cleared and
     * refilled, never reassigned.
     */
    private List<SpecialItemDto> specialItems = new ArrayList<>();
    private List<DelayItemDto> delayItems = new ArrayList<>();
    private List<TransitItemDto> transitItems = new ArrayList<>();
    private List<TransitItemDto> transitPassengerItems = new ArrayList<>();

    /**
     * Number of replies received since the last loadTasks. 3 means every query has answered, with
     * data or with an error; more means replies of an earlier loadTasks came in too.
     */
    private int loadCount = 0;

    /**
     * 绑定布局
     *
     * @param inflater
     * @return
     */
    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.quality_fragment_task, null);
    }

    /**
     * 初始化View(数据请求之前)
     *
     * @param view
     */
    @Override
    protected void initView(View view) {
        // Built in code rather than from the layout; refreshView sets its text and decides whether
        // it shows.
        emptyView = new TextView(getActivity());
        noDataLayout = (LinearLayout) view.findViewById(R.id.ll_nodata);
        loadLayout = (LinearLayout) view.findViewById(R.id.ll_load);
        reloadLayout = (LinearLayout) view.findViewById(R.id.ll_reload);
        initRecyclerView(view);
    }

    /**
     * 初始化recyclerView
     *
     */
    private void initRecyclerView(View view) {

        // The first argument selects the list: 1 special, 2 delay, 3 transit, 4 transit passenger,
        // and position indexes into that list.
        adapter = new DispatchTaskAdapter(getActivity(), specialItems, delayItems, transitItems, transitPassengerItems, new DispatchTaskAdapter.OnItemActionListener() {
            @Override
            public void onItemAction(int view, int position) {
                switch (view){
                    case 1:
                        // Started for a result with requestCode, so a RESULT_OK return triggers a
                        // reload in onActivityResult.
                        SpecialDetailActivity.start(TaskListFragment.this, specialItems.get(position).getDispatchId(),requestCode);
                        break;
                    case 2:
                        //启动延误详情页面
                        TaskDelayDetailActivity.start(TaskListFragment.this,delayItems.get(position).getDispatchId(),delayItems.get(position).getPlanStartTime(),requestCode);
                        break;
                    case 3:
                        //启动中转旅客页面
                        TransitPassengerActivity.launch(getActivity(),transitItems.get(position).getArrFlightNo(),transitItems.get(position).getDispatchId()+"",transitItems.get(position).getDispatchName(),transitItems.get(position).getDispatchCode());
                        break;
                    case 4:
                        //启动中转旅客页面
                        TransitPassengerActivity.launch(getActivity(),transitPassengerItems.get(position).getArrFlightNo(),transitPassengerItems.get(position).getDispatchId()+"",transitPassengerItems.get(position).getDispatchName(),transitPassengerItems.get(position).getDispatchCode());                        break;

                }
            }
        });
        recyclerView = (GalveRaRecyclerView) view.findViewById(R.id.rv_task);
        RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.getRecyclerView().setLayoutManager(manager);
        recyclerView.getRecyclerView().addItemDecoration(new VerticalSpacingItemDecoration(getActivity(), 16));
        recyclerView.setAdapter(adapter);
        // Only pull-to-refresh loads data; the load-more callback below is empty.
        recyclerView.setLoadMoreEnable(false);
        recyclerView.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onRefresh() {
                // Without a network, it shows a toast and stops the refresh spinner, and loadTasks
                // is not called.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    loadTasks();
                } else {
                    ToastUtils.showLongToast(getActivity().getString(R.string.toast_not_connect));
                    if(null!=recyclerView){
                        recyclerView.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onLoadMore() {

            }
        });
    }


    /**
     * 初始化数据(数据请求流程)
     */
    @Override
    public void initData() {
        if (getArguments() != null) {
            // With no arguments, finished keeps its default false, which means pending tasks.
            finished = getArguments().getBoolean("isFinish");
        }
    }

    /**
     * 初始化监听
     */
    @Override
    public void initListener() {
        reloadLayout.setOnClickListener(view -> onReloadClick(view));
    }


    private void onReloadClick(View view) {
        loadLayout.setVisibility(View.VISIBLE);
        reloadLayout.setVisibility(View.GONE);
        loadTasks();
    }

    @Override
    public void addBusiness() {
        // The presenter gets this fragment as its view, then the first load starts.
        presenter = new ItemPresenter(this);
        loadTasks();
    }

    /**
     * 加载任务列表数据
     */
    private void loadTasks() {
        // Resets the reply count before the three queries go out. Example: the replies bring it to
        // 1, 2 and then 3, and refreshView runs on the third, whichever query answers last.
        loadCount = 0;
        // All three queries use the same finished flag and cached user code; their replies may
        // arrive in any order.
        presenter.applySpecialFlag(finished, ServiceUserCache.getServiceUserCode());
        presenter.applyDelayFlag(finished, ServiceUserCache.getServiceUserCode());
        presenter.applyTransitFlag(finished,ServiceUserCache.getServiceUserCode());
    }


    /**
     * Stores isFinish in the arguments, where initData reads it back.
     */
    public static TaskListFragment newInstance(boolean isFinish) {

        Bundle args = new Bundle();
        args.putBoolean("isFinish", isFinish);
        TaskListFragment fragment = new TaskListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void showSpecialItems(List<SpecialItemDto> tasks) {
        this.specialItems.clear();
        this.specialItems.addAll(tasks);
        loadCount++;
        // Every success or error callback adds one. The view updates once the count reaches 3,
        // and again for each later reply (one of an earlier batch still on its way when
        // loadTasks started again), so the lists it changed are shown.
        if (loadCount >= 3) {
            refreshView();
        }
    }

    @Override
    public void showDelayItems(List<DelayItemDto> tasks) {
        this.delayItems.clear();
        this.delayItems.addAll(tasks);
        loadCount++;
        // Same rule as showSpecialItems: refresh only from the third counted reply on.
        if (loadCount >= 3)
            refreshView();
    }

    @Override
    public void showTransitItemError() {
        // Clears delayItems and shows the delay-list failure text, so this is the error path of
        // the delay query; it still counts one reply.
        this.delayItems.clear();
        loadCount++;
        if (loadCount >= 3) {
            refreshView();
        }
        ToastUtils.showLongToast("获取延误服务任务列表失败");
    }

    @Override
    public void showSpecialItemError() {
        // An error empties the special list, so stale items are not shown, and counts as a reply.
        specialItems.clear();
        loadCount++;
        if (loadCount >= 3) {
            refreshView();
        }
        ToastUtils.showLongToast("获取特殊旅客任务列表失败");
    }



    @Override
    public void showTransitItemsError() {
        // The transit query fills two lists, so its failure clears both and counts once.
        transitItems.clear();
        transitPassengerItems.clear();
        loadCount++;
        if (loadCount >= 3) {
            refreshView();
        }
        ToastUtils.showLongToast("获取中转任务列表失败");
    }

    @Override
    public void showTransitItems(List<TransitItemDto> transitItems, List<TransitItemDto> transitPassengerItems) {
        // One reply fills both transit lists and adds only one to loadCount.
        this.transitItems.clear();
        this.transitPassengerItems.clear();
        this.transitItems.addAll(transitItems);
        this.transitPassengerItems.addAll(transitPassengerItems);
        loadCount++;
        if (loadCount >= 3) {
            refreshView();
        }

    }

    private void refreshView() {
        // Ends a pull-to-refresh spinner, if one is showing.
        if (recyclerView.isRefreshing()) {
            recyclerView.setRefreshing(false);
        }
        // The empty text shows only when all four lists are empty. Example: zero special items and
        // two delay items show the list instead.
        if (specialItems.size() == 0 && delayItems.size() == 0 && transitItems.size()==0 && transitPassengerItems.size()==0) {

            loadLayout.setVisibility(View.GONE);
            reloadLayout.setVisibility(View.GONE);
            emptyView.setText("无任务");
            recyclerView.setEmptyView(emptyView);
            recyclerView.setEmptyViewShowing(true);
        } else {
            emptyView.setText("");
            recyclerView.setEmptyView(emptyView);
            recyclerView.setEmptyViewShowing(false);
        }
        // The loading and reload layouts are hidden in both branches, and the list is made visible
        // even when it shows only the empty view.
        loadLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * 详情页返回成功后重新加载任务
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, or a cancelled result, leave the list untouched. On a match the
        // list is hidden and the loading layout shown until refreshView runs again.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            loadLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            reloadLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            loadTasks();
        }

    }
}
