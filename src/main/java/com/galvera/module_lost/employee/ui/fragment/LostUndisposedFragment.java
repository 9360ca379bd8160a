/*
 * Shows a paged, pull-to-refresh list of lost items requested without a user filter, and opens a
 * detail screen for the tapped row. Pages are requested through loadItems, so replies arrive in
 * showList, which replaces the list for page 0 and appends later pages. pageIndex and
 * refreshPending make a refresh asked for during a load-more wait for that reply. An RxBus
 * subscription made in addBusiness refreshes the list when certain screens post a refresh event,
 * and onDestroy hands that subscription to RxBus.
 */
package com.galvera.module_lost.employee.ui.fragment;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseFragment;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libutils.common.EventMsg;
import com.galvera.libutils.common.RxBus;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_lost.R;
import com.galvera.module_lost.employee.contract.LostListContract;
import com.galvera.module_lost.employee.presenter.LostListPresenterImpl;
import com.galvera.module_lost.employee.ui.activity.LostDisposedDetailDisposeActivity;
import com.galvera.module_lost.function.adapter.LostItemAdapter;
import com.galvera.module_lost.function.bean.dto.LostItemDto;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LostUndisposedFragment extends BaseFragment implements LostListContract.LostListView  {

    private SwipeRefreshLayout refreshLayout;
    private SwipeMenuRecyclerView recyclerView;
    private LostItemAdapter adapter;
    private View emptyView;

    /**
     * Zero-based page whose reply is expected next. It is raised before a load-more and rolled
     * back by loadFail.
     */
    private int pageIndex = 0;
    /**
     * Set when refresh is called while a load-more is running. The next reply or failure clears it
     * and runs the refresh.
     */
    private boolean refreshPending;
    private int pageSize = 20;//默认20

    private LostListPresenterImpl presenter;

    private long userId;//当前操作用户ID

    /**
     * Filled in subscribeEvents and passed to RxBus in onDestroy. It stays null if addBusiness
     * never ran.
     */
    private CompositeDisposable disposables;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.lost_fragment_lost_undisposed, null);
        return view;
    }

    @Override
    protected void initView(View view) {
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));//垂直列表
        // The spinner stays on until showList handles page 0 or loadFail turns it off.
        refreshLayout.setRefreshing(true);
        // Inflated for layout params but not attached; updateList installs it when page 0 is
        // empty.
        emptyView =  getLayoutInflater().inflate(R.layout.layout_load_empty_view, (ViewGroup) refreshLayout.getParent(), false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                List<LostItemDto> dataList = adapter.getData();
                // Ignores negative positions and positions past the data, such as the empty view
                // or the load-more footer.
                if(null == dataList || position < 0 || position >= dataList.size()){
                    return;
                }
                LostItemDto dto = adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), LostDisposedDetailDisposeActivity.class);
                Bundle bundle = new Bundle();
                // The item travels as a Parcelable under the key "LostItemDto", so the detail
                // activity has to read it under that same key.
                bundle.putParcelable("LostItemDto", dto);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    @Override
    public void addBusiness() {
        userId = OperateUserInfoSPUtil.getUserId();
        adapter = new LostItemAdapter(getActivity(), "staff");
        recyclerView.setAdapter(adapter);

        loadData();//初始化，加载第一页

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // For example, after page 0 the index becomes 1 and page 1 is requested. loadFail
                // puts it back if the request fails.
                pageIndex++;
                loadData();
            }
        });

        // Subscribes only after the adapter exists, because an event calls refresh, which reads
        // the adapter.
        subscribeEvents();
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showList(ArrayList<LostItemDto> dataList) {
        // isFirst comes from pageIndex when the reply arrives: page 0 replaces the list and later
        // pages are appended.
        boolean isFirst = pageIndex == 0;
        if (isFirst) {
            updateList(true,dataList);
            // Load-more was turned off by refresh and comes back only after page 0 is applied.
            adapter.setEnableLoadMore(true);
            refreshLayout.setRefreshing(false);
        } else {
            updateList(isFirst,dataList);
            // A refresh that was asked for during this load-more runs only after the page has been
            // applied.
            if (refreshPending) {
                refreshPending = false;
                refresh();
            }
        }
    }

    @Override
    public void showMoreList(ArrayList<LostItemDto> dataList) {
    }

    @Override
    public void loadFail(String errorInfo) {
        if(null != refreshLayout){
            refreshLayout.setRefreshing(false);
        }
        // A failed load-more rolls back so the same page is asked for again. For example, a
        // failure on page 3 leaves pageIndex at 2.
        if (pageIndex > 0) {
            pageIndex--;
            adapter.loadMoreFail();
        }
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(errorInfo));
        if (refreshPending) {
            refreshPending = false;
            refresh();
        }
    }

    //-----------------------------------------

    private void loadData(){
        // A fresh presenter is built for each load, and earlier presenters still deliver their
        // pending replies here.
        presenter = new LostListPresenterImpl(this);
        presenter.loadItems(pageIndex,pageSize);
    }

    private void updateList(boolean isFirst,List<LostItemDto> dataListNew){
        //更新列表
        int newDataSize = dataListNew == null ? 0 : dataListNew.size();
        if (isFirst) {
            // A page 0 that is null or empty clears the list and shows the empty view.
            if (null != dataListNew && dataListNew.size() != 0) {
                adapter.setNewData(dataListNew);
            } else {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }
        } else {
            // Only non-empty pages are appended. The check passes unless the list is scrolling and
            // computing layout at once, and in that case the page is not added.
            if(newDataSize > 0 && (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE ||
                    !recyclerView.isComputingLayout())){
                adapter.addData(dataListNew);
            }
        }
        // Example with pageSize 20: 7 items end load-more, while 20 items let the footer request
        // the next page. A full last page therefore leads to one more request that returns empty.
        if (newDataSize < pageSize) {
            adapter.loadMoreEnd(isFirst);
        } else {
            adapter.loadMoreComplete();
        }
    }

    //下拉刷新
    private void refresh(){
        // A refresh waits for a pending load-more, whose reply would otherwise be taken as page 0.
        if (adapter.isLoading()) {
            refreshPending = true;
            return;
        }
        // Reset before loading so showList treats the reply as page 0.
        pageIndex = 0;
        // Turning load-more off stops the footer from starting a second request before page 0
        // arrives.
        adapter.setEnableLoadMore(false);
        loadData();
    }

    //----------收到相关页面的刷新事件后，刷新页面-------------

    private void subscribeEvents() {
        // A fresh holder is made each time; onSubscribe adds the bus subscription to it so
        // onDestroy can pass it on.
        disposables = new CompositeDisposable();
        RxBus.getInstance().toObservable(EventMsg.class).subscribe(new Observer<EventMsg>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(EventMsg value) {
                handleEvent(value);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void handleEvent(EventMsg msg){
        // Refreshes only when the tag equals one of three exact strings and isRefresh is true. The
        // comparison is case-sensitive, and a null tag is skipped before equals is called.
        if(null != msg.getActTag() && (msg.getActTag().equals("LostDisposedDetailDispo") ||
                msg.getActTag().equals("LostAndFoundAddActivity") ||
                msg.getActTag().equals("LostAndFoundEditActivit"))
                && msg.isRefresh()){
            refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the subscription holder to RxBus when the fragment is destroyed. The holder is
        // null if subscribeEvents never ran.
        RxBus.rxBusUnbund(disposables);
    }

}
