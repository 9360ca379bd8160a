/*
 * Fragment that shows a paged list of transit flights, 20 per page, loaded through
 * TransitFlightPresenter. A refresh resets pageIndex to 0, and load-more advances it by one.
 * showFlights replaces the list for page 0 and appends for later pages. showMessage is the failure
 * path: it empties the list and shows the reload layout. Tapping a flight opens the transit
 * passenger page with the flight's transfer id and arrival flight number. The first load starts
 * from addBusiness through autoRefresh.
 */
package com.galvera.module_service_quality.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galvera.libbase.base.BaseFragment;
import com.galvera.libbase.base.view.VerticalSpacingItemDecoration;
import com.galvera.libutils.common.NetworkUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.view.RecyclerViewNoBugLinearLayoutManager;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.adapter.TransitFlightAdapter2;
import com.galvera.module_service_quality.bean.dto.TransitFlightItemDto;
import com.galvera.module_service_quality.contract.TransitFlightContract;
import com.galvera.module_service_quality.presenter2.TransitFlightPresenter;
import com.galvera.module_service_quality.ui.activity.TransitPersonActivity;
import com.widget.qdcrecyclerview.QDCRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TransitFlightFragment extends BaseFragment implements TransitFlightContract.View2 {
    private TransitFlightAdapter2 adapter;
    private TransitFlightPresenter presenter;
    private LinearLayout noDataLayout;
    private LinearLayout loadLayout;
    private LinearLayout reloadLayout;
    private QDCRecyclerView recyclerView;

    /**
     * Page size sent with every request. pageIndex starts at 0 and is the page asked for next.
     */
    private int pageSize = 20;
    private int pageIndex;
    private List<TransitFlightItemDto> flights = new ArrayList<>();

    /**
     * 绑定布局
     *
     * @param inflater
     * @return
     */
    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.quality_fragment_transit_flight, null);
    }

    /**
     * 初始化View
     *
     * @param view
     */
    @Override
    protected void initView(View view) {
        noDataLayout = (LinearLayout) view.findViewById(R.id.ll_nodata);
        loadLayout = (LinearLayout) view.findViewById(R.id.ll_load);
        reloadLayout = (LinearLayout) view.findViewById(R.id.ll_reload);
        initRecyclerView(view);
        bindItemListeners();
    }

    /**
     * The adapter is given the flights list, which is later only cleared and appended, never
     * reassigned.
     */
    private void initRecyclerView(View view) {
        adapter = new TransitFlightAdapter2(getActivity(), flights);
        recyclerView = (QDCRecyclerView) view.findViewById(R.id.rv_transit);
        RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.getRecyclerView().setLayoutManager(manager);
        recyclerView.getRecyclerView().addItemDecoration(new VerticalSpacingItemDecoration(getActivity(), 16));
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshEnable(true);
        recyclerView.setLoadMoreEnable(true);
        recyclerView.setOnRefreshListener(() -> onRefreshRequested());
        recyclerView.setOnLoadMoreListener(()->onLoadMore());
    }




    /**
     * 刷新
     */
    private void onRefreshRequested() {
        // A refresh always asks for page 0. Without a network, it shows a toast and ends the
        // spinner, and pageIndex stays as it was.
        if(NetworkUtils.isNetworkAvailable(getActivity())){
            pageIndex = 0;
            loadFlights();
        }else{
            ToastUtils.showLongToast(getActivity().getString(R.string.toast_not_connect));
            if (recyclerView != null) {
                recyclerView.refreshComplete();
            }
        }
    }

    /**
     * 加载更多
     */
    private void onLoadMore() {
        // Increments before loading. After a refresh of page 0, two load-mores request pages 1 and
        // 2.
        pageIndex++;
        loadFlights();
    }

    /**
     * 加载航班列表数据
     */
    public void loadFlights() {
        // Uses presenter, which addBusiness creates; pageIndex and pageSize are sent as they
        // stand.
        presenter.loadTransitFlight(pageIndex, pageSize);
    }

    /**
     * 跳转到中转旅客页面 点击事件
     */
    private void bindItemListeners() {
        adapter.setOnItemClickListener(i->openTransitPerson(i));
    }


    private void openTransitPerson(int position) {
        // A flight without a transfer id opens nothing and shows a retry toast; otherwise the id
        // is passed as a string.
        if (flights.get(position).getTransferId() != null) {
            TransitPersonActivity.launch(getActivity(), String.valueOf(flights.get(position).getTransferId()), flights.get(position).getArrFlightNo());
        } else {
            ToastUtils.showLongToast("数据错误，请稍后重试");
        }
    }


    /**
     * 初始化数据
     */
    @Override
    public void initData() {
    }

    /**
     * 初始化监听
     */
    @Override
    public void initListener() {
        reloadLayout.setOnClickListener(view ->onReloadClick(view));
        // A tap on the no-data layout acts the same as a tap on the reload layout.
        noDataLayout.setOnClickListener(view -> onNoDataClick(view));
    }

    private void onReloadClick(View view) {
        loadLayout.setVisibility(View.VISIBLE);
        reloadLayout.setVisibility(View.GONE);
        recyclerView.autoRefresh();
    }

    private void onNoDataClick(View view) {
        loadLayout.setVisibility(View.VISIBLE);
        reloadLayout.setVisibility(View.GONE);
        recyclerView.autoRefresh();
    }

    @Override
    public void addBusiness() {
        // The presenter is created before autoRefresh, since the refresh path reaches loadFlights,
        // which dereferences it.
        presenter = new TransitFlightPresenter(this);
        recyclerView.autoRefresh();
    }

    public static TransitFlightFragment newInstance() {

        Bundle args = new Bundle();
        TransitFlightFragment fragment = new TransitFlightFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showMessage(String message) {
        // Ends both spinners, empties the list and shows the reload layout; the message text
        // itself is not displayed.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        flights.clear();
        adapter.notifyDataSetChanged();
        loadLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFlights(List<TransitFlightItemDto> items, Boolean isLast) {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // Page 0 replaces the list, and later pages append. Example: a refresh returns 20 flights
        // and a load-more returns 5, leaving 25.
        if (pageIndex == 0) {
            flights.clear();
        }
        flights.addAll(items);

        if(isLast){
            // Marks the end of the data when the reply says it is the last page.
            recyclerView.showNoMore("已加载完全部数据");
        }

        // An empty result, after replacing or appending, shows the no-data layout and hides the
        // list.
        if (flights.size() == 0) {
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
