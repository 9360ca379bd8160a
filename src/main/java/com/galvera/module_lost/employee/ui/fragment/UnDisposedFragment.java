/*
 * Shows a paged list of unhandled lost items for staff and lets a row open its detail screen.
 * addBusiness builds the adapter, fetches page 0, and wires pull-to-refresh, load-more and an
 * event-bus subscription. Every fetch goes through loadData, and the presenter answers through
 * getUndisposedLostSuccess or loadFail. The callbacks share page, loadingMore and refreshPending.
 * A refresh asked for while a load-more is in flight is held back until that load succeeds or
 * fails, so page is not reset under a running request.
 */
package com.galvera.module_lost.employee.ui.fragment;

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
import com.galvera.libutils.common.EventMsg;
import com.galvera.libutils.common.RxBus;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_lost.R;
import com.galvera.module_lost.employee.contract.DisposedOrNoListContract;
import com.galvera.module_lost.employee.presenter.DisposedOrNoListPresenter;
import com.galvera.module_lost.employee.ui.activity.LostDisposedDetailDisposeActivity;
import com.galvera.module_lost.function.adpater.LostAndFoundAdapter;
import com.galvera.module_lost.function.bean.dto.LostItemDto;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class UnDisposedFragment extends BaseFragment implements DisposedOrNoListContract.View {

    private SwipeRefreshLayout refreshLayout;
    private SwipeMenuRecyclerView rlv;
    private DisposedOrNoListPresenter presenter;
    private View notDataView;
    /**
     * Zero-based page index. A response that arrives while this is 0 replaces the list; any higher
     * value appends to it.
     */
    private int page = 0;
    /**
     * Also the end-of-data threshold: a response with fewer than 20 items stops further load-more
     * requests.
     */
    private int pageSize = 20;
    private long userId;
    private LostAndFoundAdapter adapter;
    private CompositeDisposable compositeDisposable;
    /**
     * True from a load-more request until its success or failure callback; refresh checks it to
     * decide whether to defer.
     */
    private boolean loadingMore;
    /**
     * Records a refresh that arrived during a load-more, so it can run once that load finishes or
     * fails.
     */
    private boolean refreshPending;

    @Override
    public View bindLayout(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.lost_fragment_lost_undisposed, null);
        return view;
    }

    @Override
    protected void initView(View view) {
        refreshLayout = view.findViewById(R.id.refresh_layout);
        rlv = view.findViewById(R.id.recycler_view);
        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The spinner is shown at once because addBusiness starts the first fetch; the first
        // success or failure clears it.
        refreshLayout.setRefreshing(true);
        //无数据时显示视图
        notDataView = getLayoutInflater().inflate(R.layout.layout_load_empty_view, (ViewGroup) refreshLayout.getParent(), false);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        //设置item点击事件
        rlv.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Ignores positions outside the current data, such as a click that lands after a
                // refresh replaced the list with fewer rows.
                if (position < 0 || position >= adapter.getData().size()) {
                    return;
                }
                LostItemDto lostItemDto = adapter.getData().get(position);
                Intent intent = new Intent(getActivity(),LostDisposedDetailDisposeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("LostItemDto", lostItemDto);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }


    /**
     * 加载数据
     */
    private void loadData() {
        // A new presenter is built for every request; page and pageSize are read when the call is
        // made.
        presenter = new DisposedOrNoListPresenter(this);
        presenter.getUndisposedLost(page, pageSize);
    }

    @Override
    public void addBusiness() {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(getActivity(), "Apses");
        userId = (long) sharedPreferencesHelper.getSharedPreference("userId", 0L);
        //绑定适配器
        adapter = new LostAndFoundAdapter(getActivity(), "staff");
        // The adapter must be attached before loadData, because the success callback writes into
        // it.
        rlv.setAdapter(adapter);
        loadData();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is bumped before the request; loadFail steps it back, so a retry asks for
                // the same page again.
                loadingMore = true;
                page++;
                loadData();
            }
        });

        initRxbus();
    }


    /**
     * On refresh, the list is replaced, and a null or empty result swaps in notDataView. On
     * append, only non-empty pages are added.
     */
    private void setData(boolean isRefresh, List<LostItemDto> data) {
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            if (data == null || data.size() == 0) {
                adapter.setNewData(null);
                adapter.setEmptyView(notDataView);
            } else {
                adapter.setNewData(data);
            }
        } else {
            // Because of the ||, an append is skipped only when the list is both not idle and
            // computing layout.
            if (size > 0 && (rlv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !rlv.isComputingLayout())) {
                adapter.addData(data);
            }
        }
        // With pageSize 20, a response of 12 items ends paging and a response of 20 allows another
        // request. For 40 items in total: page 0 and page 1 each return 20, then page 2 returns 0
        // and paging ends.
        if (size < pageSize) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }

    }

    @Override
    public void getUndisposedLostSuccess(ArrayList<LostItemDto> lostItemDtos) {
        // refresh() resets page to 0 before it requests, so this distinguishes refresh results
        // from appended pages.
        boolean isRefresh = page == 0 ? true : false;
        if (isRefresh) {
            setData(true, lostItemDtos);
            // Turns load-more back on after refresh() disabled it.
            adapter.setEnableLoadMore(true);
            refreshLayout.setRefreshing(false);
        } else {
            setData(isRefresh, lostItemDtos);
            loadingMore = false;
            // Runs a refresh that was held back during this load-more, now that page is no longer
            // in use.
            if (refreshPending) {
                refreshPending = false;
                refresh();
            }
        }
    }

    @Override
    public void getDisposedLostSuccess(ArrayList<LostItemDto> lostItemDtos) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loadFail(String exception) {
        // Only a failed load-more rolls page back; a failed refresh leaves page at 0.
        if (loadingMore) {
            loadingMore = false;
            page--;
            adapter.loadMoreFail();
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(exception));
        // A deferred refresh still runs after a failed load-more, so the request is not lost.
        if (refreshPending) {
            refreshPending = false;
            refresh();
        }
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    //刷新方法
    private void refresh() {
        // Defers rather than resetting page while a load-more is still waiting for its result.
        if (loadingMore) {
            refreshPending = true;
            return;
        }
        page = 0;
        adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        loadData();
    }

    //初始化Rxbus事件监听
    private void initRxbus() {
        compositeDisposable = new CompositeDisposable();
        RxBus.getInstance().toObservable(EventMsg.class)
                .subscribe(new Observer<EventMsg>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(EventMsg value) {
                        // Refreshes only for events whose tag exactly matches one of the three
                        // strings and whose refresh flag is set.
                        if (value.getActTag() != null) {
                            if (value.getActTag().equals("LostDisposedDetailDispo") || value.getActTag().equals("LostAndFoundAddActivity") || value.getActTag().equals("LostAndFoundEditActivit")) {
                                if (value.isRefresh()) {
                                    refresh();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bus subscription collected in onSubscribe, so later events no longer call
        // refresh on a destroyed fragment.
        RxBus.rxBusUnbund(compositeDisposable);
    }

}
