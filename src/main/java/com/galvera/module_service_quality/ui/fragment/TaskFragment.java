/*
 * Shows one list of tasks of four kinds: special, delay, passenger transit and baggage transit,
 * filled by three presenter requests. The isFinish argument from newInstance is sent, with the
 * cached service user code, to each request. Each success callback stores its result in a pending
 * list and counts up. From the third count on, setData copies every pending list into the lists
 * the adapter holds and redraws. Pull-to-refresh, the reload panel and an OK result from a detail
 * screen all call getList again, which needs the presenter created in addBusiness.
 */
package com.galvera.module_service_quality.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvera.libbase.base.BaseFragment;
import com.galvera.libutils.common.NetworkUtils;
import com.galvera.libutils.common.ServiceUserCache;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.view.RecyclerViewNoBugLinearLayoutManager;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.adapter.TaskListAdapter;
import com.galvera.module_service_quality.bean.dto.BaggageDto;
import com.galvera.module_service_quality.bean.dto.DelayItemDto;
import com.galvera.module_service_quality.bean.dto.PassengerDto;
import com.galvera.module_service_quality.bean.dto.SpecialItemDto;
import com.galvera.module_service_quality.bean.dto.TransitResponseDto;
import com.galvera.module_service_quality.contract.TaskContract;
import com.galvera.module_service_quality.presenter.TaskDelayPresenter;
import com.galvera.module_service_quality.ui.activity.SpecialDetailActivity;
import com.galvera.module_service_quality.ui.activity.TaskDelayDetailActivity;
import com.galvera.module_service_quality.ui.activity.TransitDetailActivity;
import com.galvera.qdcaresrecyclerview.GalveRaRecyclerView;
import com.galvera.qdcaresrecyclerview.listener.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务列表Fragment
 */

public class TaskFragment extends BaseFragment implements TaskContract.View {

    /**
     * Used for every detail screen started from a row. onActivityResult reloads only for this code
     * with RESULT_OK.
     */
    private Integer REQUESTCODE = 121;

    private GalveRaRecyclerView rvTask;
    private LinearLayout llNodata;
    private LinearLayout llReload;
    private LinearLayout llLoad;
    /**
     * Built in code and used as the list's empty view. setData switches its text between "无任务" and
     * blank.
     */
    private TextView noData;
    /**
     * Read from the "isFinish" argument. It stays false when there are no arguments.
     */
    private boolean isFinish;
    private TaskListAdapter adapter;
    private TaskDelayPresenter presenter;
    /**
     * The adapter is built on these four list objects, so setData clears and refills them in place
     * rather than assigning new lists.
     */
    private List<SpecialItemDto> specialItemDtoList = new ArrayList<>();
    private List<DelayItemDto> delayItemDtoList = new ArrayList<>();
    private List<PassengerDto> passengerDtoList = new ArrayList<>();
    private List<BaggageDto> baggageDtoList = new ArrayList<>();
    /**
     * Replies land here first, so the shown lists change only in setData, all four at once.
     */
    private List<SpecialItemDto> pendingSpecialList = new ArrayList<>();
    private List<DelayItemDto> pendingDelayList = new ArrayList<>();
    private List<PassengerDto> pendingPassengerList = new ArrayList<>();
    private List<BaggageDto> pendingBaggageList = new ArrayList<>();
    /**
     * Counts the successes since getList. The screen is redrawn when this reaches 3, so that one
     * notify covers the special, delay and transit lists together, and again at each later
     * success: a reply of an earlier round still on its way counts too, so the newest are shown.
     */
    private int isAllFinished = 0 ; //列表加载完成的个数

    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.quality_fragment_task, null);
    }

    @Override
    protected void initView(View view) {
        noData = new TextView(getActivity());
        llNodata = view.findViewById(R.id.ll_nodata);
        llLoad = view.findViewById(R.id.ll_load);
        llReload = view.findViewById(R.id.ll_reload);
        setRv(view);
    }

    private void setRv(View view){
        // The callback gets a type from 1 to 4 and a position that indexes that type's own list.
        // For example, type 3 at position 0 opens the first passenger task, and any other type
        // does nothing.
        adapter = new TaskListAdapter(getActivity(), specialItemDtoList, delayItemDtoList, passengerDtoList, baggageDtoList, (type, position) -> {
            switch (type){
                case 1:
                    //跳转到特保详情界面
                    SpecialDetailActivity.start(this,specialItemDtoList.get(position).getDispatchId(),REQUESTCODE);
                    break;
                case 2:
                    //跳转到延误详情
                    TaskDelayDetailActivity.start(this,delayItemDtoList.get(position).getDispatchId(),delayItemDtoList.get(position).getPlanStartTime(),REQUESTCODE);
                    break;
                case 3:
                    //跳转到旅客详情
                    TransitDetailActivity.actionStart(this,passengerDtoList.get(position).getDispatchId(),passengerDtoList.get(position).getType(),REQUESTCODE);
                    break;
                case 4:
                    //跳转到行李详情
                    TransitDetailActivity.actionStart(this,baggageDtoList.get(position).getDispatchId(),baggageDtoList.get(position).getType(),REQUESTCODE);
                    break;
                default:
                    break;
            }
        });
        rvTask = view.findViewById(R.id.rv_task);
        RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTask.getRecyclerView().setLayoutManager(manager);
        //添加分割线
        rvTask.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        rvTask.setAdapter(adapter);
        // Each request returns its whole list, so paging is off and onLoadMore does nothing.
        rvTask.setLoadMoreEnable(false);
        rvTask.setOnLoadListener(new LoadMoreListener() {
            @Override
            public void onRefresh() {
                //刷新
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    getList();
                } else {
                    ToastUtils.showLongToast(getActivity().getString(R.string.toast_not_connect));
                    if (rvTask != null) {
                        rvTask.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            isFinish = getArguments().getBoolean("isFinish");
        }
    }

    @Override
    public void initListener() {
        // The loading panel replaces the reload panel until setData or getTaskListError hides it
        // again.
        llReload.setOnClickListener(view -> {
            llLoad.setVisibility(View.VISIBLE);
            llReload.setVisibility(View.GONE);
            getList();
        });
    }

    @Override
    public void addBusiness() {
        // Created before getList, since every request goes through it.
        presenter = new TaskDelayPresenter(this);
        getList();
    }

    private void getList() {
        // Reset before the three requests go out, so each refresh again needs three successes
        // before setData runs.
        isAllFinished = 0;
        //获取特保列表
        presenter.getSpecialList(isFinish, ServiceUserCache.getServiceUserCode());
        //获取延误列表
        presenter.getDelayList(isFinish, ServiceUserCache.getServiceUserCode());
        //获取旅客行李列表
        presenter.getTransitList(isFinish, ServiceUserCache.getServiceUserCode());
    }

    /**
     * The flag travels in the arguments, where initData reads it back.
     */
    public static TaskFragment newInstance(boolean isFinish) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFinish", isFinish);
        TaskFragment fragment = new TaskFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getSpecialListSuccess(List<SpecialItemDto> specialItemDtoList) {
        // Results are held until all three arrive, then copied into the lists the adapter holds.
        pendingSpecialList.clear();
        pendingSpecialList.addAll(specialItemDtoList);
        isAllFinished ++;
        // The third success to arrive triggers setData, and so does each later one. The three
        // requests can answer in any order.
        if (isAllFinished >= 3 ){
            setData();
        }
    }

    @Override
    public void getDelayListSuccess(List<DelayItemDto> delayItemDtoList) {
        pendingDelayList.clear();
        pendingDelayList.addAll(delayItemDtoList);
        isAllFinished ++;
        if (isAllFinished >= 3 ){
            setData();
        }
    }

    /**
     * Each DTO is tagged "passenger" or "baggage" before being copied in. The click handler later
     * passes getType() to TransitDetailActivity.
     */
    @Override
    public void getTransitListSuccess(TransitResponseDto transitResponseDto) {
        pendingPassengerList.clear();
        pendingBaggageList.clear();
        // setType changes the objects inside the response, and those same objects are then added
        // to the pending lists. Both task lists must be non-null.
        for (int i = 0; i < transitResponseDto.getPassengerTasks().size(); i++) {
            transitResponseDto.getPassengerTasks().get(i).setType("passenger");
        }
        for (int i = 0; i < transitResponseDto.getBaggageTasks().size(); i++) {
            transitResponseDto.getBaggageTasks().get(i).setType("baggage");
        }
        pendingPassengerList.addAll(transitResponseDto.getPassengerTasks());
        pendingBaggageList.addAll(transitResponseDto.getBaggageTasks());
        isAllFinished ++;
        if (isAllFinished >= 3 ){
            setData();
        }
    }

    @Override
    public void getTaskListError() {
        // Any one failing request is enough to show the reload panel. The success count is left as
        // it is.
        if (rvTask.isRefreshing()){
            rvTask.setRefreshing(false);
        }
        llLoad.setVisibility(View.GONE);
        llNodata.setVisibility(View.GONE);
        llReload.setVisibility(View.VISIBLE);
    }

    private void setData(){
        if (rvTask.isRefreshing()){
            rvTask.setRefreshing(false);
        }
        specialItemDtoList.clear();
        specialItemDtoList.addAll(pendingSpecialList);
        delayItemDtoList.clear();
        delayItemDtoList.addAll(pendingDelayList);
        passengerDtoList.clear();
        passengerDtoList.addAll(pendingPassengerList);
        baggageDtoList.clear();
        baggageDtoList.addAll(pendingBaggageList);

        // Empty only when all four lists are empty. A single task of any kind shows the list
        // instead.
        if (specialItemDtoList.size()==0&&delayItemDtoList.size()==0&&passengerDtoList.size()==0&&baggageDtoList.size()==0){
            llLoad.setVisibility(View.GONE);
            llReload.setVisibility(View.GONE);
            noData.setText("无任务");
            rvTask.setEmptyView(noData);
            rvTask.setEmptyViewShowing(true);
        }else{
            // The empty view stays attached but blank and hidden.
            noData.setText("");
            rvTask.setEmptyView(noData);
            rvTask.setEmptyViewShowing(false);
        }
        // Runs in both cases, so after setData the list is visible and the load, reload and
        // no-data panels are hidden.
        llLoad.setVisibility(View.GONE);
        llReload.setVisibility(View.GONE);
        rvTask.setVisibility(View.VISIBLE);
        llNodata.setVisibility(View.GONE);
        // One notify covers all four lists, since the adapter holds them together.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results or other request codes leave the list untouched. A reload hides the
        // list and shows the loading panel until setData shows the list again.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUESTCODE){
            //刷新列表
            llLoad.setVisibility(View.VISIBLE);
            llNodata.setVisibility(View.GONE);
            llReload.setVisibility(View.GONE);
            rvTask.setVisibility(View.GONE);
            getList();
        }
    }
}
