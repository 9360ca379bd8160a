/*
 * Displays a paged list of flights, either arrivals or departures, fed by a FlightListPresenter.
 * It runs in one of two modes fixed at creation: search mode queries by city and time, and filter
 * mode queries with a FlightFilterDto that applyFilter can replace. Refresh, reload and a new
 * filter reset pageIndex to 0 before requesting, while load-more increments it; showFlightList
 * reads that shared pageIndex to decide whether to replace or append rows. The loading panel,
 * reload panel and list are swapped as requests start, succeed or fail.
 */
package com.galvera.module_service_flight.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvera.libbase.base.BaseFragment;
import com.galvera.libutils.common.NetworkUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.view.RecyclerViewNoBugLinearLayoutManager;
import com.galvera.module_service_flight.R;
import com.galvera.module_service_flight.adapter.FlightListAdapter;
import com.galvera.module_service_flight.bean.FlightDto;
import com.galvera.module_service_flight.bean.FlightFilterDto;
import com.galvera.module_service_flight.bean.FlightListDto;
import com.galvera.module_service_flight.contract.FlightListContract;
import com.galvera.module_service_flight.presenter.FlightListPresenter;
import com.galvera.qdcaresrecyclerview.GalveRaRecyclerView;
import com.galvera.qdcaresrecyclerview.listener.OnLoadListener;

import java.util.ArrayList;
import java.util.List;

public class FlightFragment extends BaseFragment implements FlightListContract.FlightListView {
    // 0：到达；1：始发
    private int flightType;
    // 是否按城市和时间搜索
    private boolean isSearch;
    /**
     * Read from the arguments only in search mode; it stays null otherwise, as does searchTime.
     */
    private String searchCity;
    private String searchTime;

    private GalveRaRecyclerView recyclerView;
    private android.widget.TextView cityView;
    private android.widget.TextView planView;
    private android.widget.TextView actualView;

    private LinearLayout loadingLayout;
    private LinearLayout reloadLayout;

    //分页
    private int pageIndex = 0;
    private int pageSize = 20;
    /**
     * The same instance is passed to the adapter and indexed by openDetail; showFlightList only
     * clears and appends to it.
     */
    private List<FlightDto> flights = new ArrayList<>();;
    private FlightListAdapter adapter;
    private TextView emptyView;
    private FlightListPresenter presenter;
    /**
     * Starts as an empty filter so that filter-mode loads have a non-null object before
     * applyFilter is ever called.
     */
    private FlightFilterDto filter = new FlightFilterDto() ;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.flight_fragment_flight,null);

    }

    @Override
    protected void initView(View mainView) {
        bindTextViews(mainView);
        bindRecyclerView(mainView);
        // Created without a layout; showFlightList sets its text and hands it to the recycler view
        // as the empty placeholder.
        emptyView = new TextView(mActivity);

    }

    private void bindTextViews(View mainView) {
        cityView = (android.widget.TextView) mainView.findViewById(R.id.tv_city);
        planView = (android.widget.TextView) mainView.findViewById(R.id.tv_plan);
        actualView = (android.widget.TextView) mainView.findViewById(R.id.tv_real);

        loadingLayout = (LinearLayout)mainView.findViewById(R.id.ll_load);
        reloadLayout = (LinearLayout)mainView.findViewById(R.id.ll_reload);
    }

    private void bindRecyclerView(View mainView) {
        recyclerView = (GalveRaRecyclerView)mainView.findViewById(R.id.rv_flight_list);


        RecyclerViewNoBugLinearLayoutManager linearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(mActivity);
        //设置布局管理器
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.getRecyclerView().setLayoutManager(linearLayoutManager);
        recyclerView.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onRefresh() {
                // Refresh is refused when offline, and the spinner is stopped so it does not stay
                // in the refreshing state.
                if(NetworkUtils.isNetworkAvailable(getActivity())){
                    // Resetting to 0 before the request makes showFlightList clear the old rows
                    // instead of appending the first page a second time.
                    pageIndex = 0;
                    recyclerView.resetLoadMore();
                    if(isSearch){
                        presenter.loadFlights(pageIndex,pageSize,flightType,searchCity,searchTime);
                    }else{
                        presenter.loadFlightsByFilter(pageIndex,pageSize,flightType,filter);
                    }
                }else{
                    ToastUtils.showShortToast(getActivity(),getActivity().getString(R.string.toast_not_connect));
                    if(recyclerView!=null){
                        recyclerView.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onLoadMore() {
                if(isSearch){
                    // The pre-increment advances pageIndex before the call, so after pages 0 and 1
                    // the next request asks for page 2. Because pageIndex is no longer 0,
                    // showFlightList then appends.
                    presenter.loadFlights(++pageIndex, pageSize, flightType, searchCity, searchTime);
                }else{
                    presenter.loadFlightsByFilter(++pageIndex, pageSize, flightType, filter);
                }

            }
        });
        adapter = new FlightListAdapter(getActivity(),flights);
        adapter.setClickListener((position)->openDetail(position));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Opens the flight detail route with the row's id, converted to a string, and its flight
     * number; position must be a valid index into flights.
     */
    private void openDetail(int position) {
        /**
         * flightId;航班对象ID
         * flightNo；航班号
         */
        ARouter.getInstance().build("/flight/flightDetails")
                .withString("flightId",String.valueOf(flights.get(position).getId()))
                .withString("flightNo",flights.get(position).getFlightNo())
                .navigation();
    }

    @Override
    public void initData() {
        // The key is shared with newInstance. A value of 0 or 1 selects the header labels below;
        // any other value leaves the header texts untouched.
        flightType = getArguments().getInt("FlightFragment_ISAARFLIGHT");
        isSearch = getArguments().getBoolean("FlightFragment_ISSEARCH");
        if(isSearch){
            searchCity = getArguments().getString("FlightFragment_FLIGHTCITY");
            searchTime = getArguments().getString("FlightFragment_FLIGHTTIME");
        }

        switch (flightType){
            case 0:
                cityView.setText("到达");
                planView.setText("计飞");
                actualView.setText("实飞");
                break;
            case 1:
                cityView.setText("始发");
                planView.setText("计达");
                actualView.setText("实达");
                break;
            default:
                break;
        }
        // Every request path goes through this presenter, so it must exist before addBusiness,
        // reload, refresh or applyFilter run.
        presenter = new FlightListPresenter(this);
    }

    @Override
    public void initListener() {
        reloadLayout.setOnClickListener((view)->reload(view));
    }

    /**
     * Shows the loading panel and requests page 0 again. showFlightList or showLoadError then swaps
     * the panels back.
     */
    private void reload(View view) {
        loadingLayout.setVisibility(View.VISIBLE);
        reloadLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        pageIndex = 0;
        if(isSearch){
            presenter.loadFlights(pageIndex, pageSize, flightType, searchCity, searchTime);
        }else{
            presenter.loadFlightsByFilter(pageIndex, pageSize, flightType, filter);
        }
    }

    @Override
    public void addBusiness() {
        // The first request goes out with pageIndex still at its initial 0, so the response
        // replaces the empty list.
        if(isSearch){
            presenter.loadFlights(pageIndex, pageSize, flightType, searchCity, searchTime);
        }else{
            presenter.loadFlightsByFilter(pageIndex, pageSize, flightType, filter);
        }

    }

    /**
     * Use this overload for filter mode. In search mode it leaves searchCity and searchTime null,
     * because Bundle.getString returns null for a missing key.
     */
    public static FlightFragment newInstance(int flightType, boolean isSearch) {
        Bundle args = new Bundle();
        args.putInt("FlightFragment_ISAARFLIGHT",flightType);
        args.putBoolean("FlightFragment_ISSEARCH",isSearch);
        FlightFragment fragment = new FlightFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Use this overload for search mode, so that initData can read the city and date.
     */
    public static FlightFragment newInstance(int flightType, boolean isSearch,
                                             String city, String date) {
        Bundle args = new Bundle();
        args.putInt("FlightFragment_ISAARFLIGHT",flightType);
        args.putBoolean("FlightFragment_ISSEARCH",isSearch);
        args.putString("FlightFragment_FLIGHTCITY",city);
        args.putString("FlightFragment_FLIGHTTIME",date);
        FlightFragment fragment = new FlightFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showFlightList(FlightListDto flightListDto) {
        // Responses that arrive while the fragment is not added, or before the views are bound,
        // are dropped.
        if (recyclerView == null || !isAdded()){
            return;
        }
        // Both the load-more footer and the pull-to-refresh spinner are stopped, whichever one
        // triggered this call.
        recyclerView.finishLoadMore();
        if (recyclerView.isRefreshing()) {
            recyclerView.setRefreshing(false);
        }

        // Page 0 replaces the list and any later page appends to it. For example, 20 rows from
        // page 0 followed by 5 from page 1 leave 25 rows, while a refresh that returns 18 rows
        // leaves 18.
        if(pageIndex == 0){
            flights.clear();
        }
        flights.addAll(flightListDto.getContent());

        // The placeholder is set again on every call and toggled by the total row count, not by
        // the size of this page.
        if(flights.size()==0){
            emptyView.setText("无航班");
            recyclerView.setEmptyView(emptyView);
            recyclerView.setEmptyViewShowing(true);
        }else {
            emptyView.setText("");
            recyclerView.setEmptyView(emptyView);
            recyclerView.setEmptyViewShowing(false);
        }

        // isLast marks the final page, and the footer then shows the all-loaded text.
        if(flightListDto.isLast()){
            recyclerView.showLoadAll(mActivity.getString(R.string.tv_rv_load_all));
        }

        // Whichever panel a reload or filter change showed, a successful load ends with only the
        // list visible.
        loadingLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadError() {
        // The list is hidden as well, so only the reload panel remains; tapping it calls reload.
        loadingLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    public void applyFilter(FlightFilterDto flightFilterDto) {
         // The new filter is stored even when offline, so a later refresh or reload uses it.
         filter = flightFilterDto;
        if(NetworkUtils.isNetworkAvailable(getActivity())){
            // The list stays hidden behind the loading panel until showFlightList or showLoadError
            // swaps the panels back.
            loadingLayout.setVisibility(View.VISIBLE);
            reloadLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            pageIndex = 0;
            recyclerView.resetLoadMore();
            presenter.loadFlightsByFilter(pageIndex, pageSize, flightType, flightFilterDto);
        }else{
            ToastUtils.showShortToast(getActivity(),getActivity().getString(R.string.toast_not_connect));
            if(recyclerView!=null){
                recyclerView.setRefreshing(false);
            }
        }

    }
}
