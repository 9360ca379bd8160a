/*
 * Shows a paged list of flights for the flight number and time passed in through newInstance. It
 * loads pages through FlightSearchPresenter and receives them in showQueryResult. The page field
 * is shared between the request side and the callback: refresh resets it to zero, load-more
 * increments it before asking, and a result for page zero replaces the list while later pages
 * append. Tapping a row opens a flight detail route with that flight's id and number. initData
 * must run before addBusiness, since it reads the arguments and creates the presenter that the
 * first request uses.
 */
package com.galvera.module_service_flight.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvera.libbase.base.BaseFragment;
import com.galvera.libutils.common.NetworkUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.view.RecyclerViewNoBugLinearLayoutManager;
import com.galvera.module_service_flight.R;
import com.galvera.module_service_flight.adapter.FlightSearchListAdapter;
import com.galvera.module_service_flight.bean.FlightDto;
import com.galvera.module_service_flight.bean.FlightListDto;
import com.galvera.module_service_flight.contract.FlightQueryContract;
import com.galvera.module_service_flight.presenter.FlightSearchPresenter;
import com.galvera.qdcaresrecyclerview.GalveRaRecyclerView;
import com.galvera.qdcaresrecyclerview.listener.OnLoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:航班搜索或城市搜索的结果页面
 */
public class FlightListFragment extends BaseFragment implements FlightQueryContract.FlightQueryView {

    private GalveRaRecyclerView recyclerView;
    /**
     * Zero-based index of the last requested page; showQueryResult reads it to choose between
     * replacing and appending.
     */
    private int page = 0;
    /**
     * Rows asked for per request; with 20, the first load asks for page 0, then each load-more
     * asks for page 1, 2 and so on.
     */
    private int pageSize = 20;
    private String flightNo;
    private String flightTime;
    /**
     * Backing list given to the adapter; each change made here is followed by
     * notifyDataSetChanged.
     */
    private List<FlightDto> flights = new ArrayList<>();
    private FlightSearchListAdapter flightAdapter;

    private FlightSearchPresenter presenter;


    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.flight_fragment_search_flight,null);
    }



    @Override
    protected void initView(View view) {
        initRecyclerView(view);
    }

    private void initRecyclerView(View view) {
        //获取view
        recyclerView = view.findViewById(R.id.rv_flight_list);
        //设置LayoutManager为LinearLayoutManager
        RecyclerViewNoBugLinearLayoutManager linearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(mActivity);
        //设置线性方向为垂直(1)
        linearLayoutManager.setOrientation(1);
        recyclerView.getRecyclerView().setLayoutManager(linearLayoutManager);
        //设置监听
        recyclerView.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onRefresh() {
                //判断网络
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    // Reset before requesting so the coming result clears the old rows, and the
                    // load-more state is reset with it.
                    page = 0;
                    recyclerView.resetLoadMoreState();
                    presenter.searchFlights(page, pageSize, flightNo, flightTime);
                } else {
                    // No request is made without a network, so the refresh indicator is stopped
                    // here; otherwise it would keep spinning.
                    ToastUtils.showShortToast(getActivity(), getActivity().getString(R.string.toast_not_connect));
                    if (recyclerView != null) {
                        recyclerView.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onLoadMore() {
                // The pre-increment stores the new page before the request, so after page 0 this
                // asks for page 1 and showQueryResult appends.
                presenter.searchFlights(++page, pageSize, flightNo, flightTime);
            }
        });

        //数据适配
        flightAdapter = new FlightSearchListAdapter(getActivity(), flights);

        // The click reports an adapter position, which indexes this same flights list.
        flightAdapter.setClickListener(position -> openFlightDetail(position));
        recyclerView.setAdapter(flightAdapter);
    }

    /**
     * 打开航班详细信息界面
     * **/
    private void openFlightDetail(int position){
        // Sends the flight id as text and the flight number; position must be within flights.
        ARouter.getInstance().build("/flight/flightDetails")
                .withString("flightId", String.valueOf(flights.get(position).getId()))
                .withString("flightNo", flights.get(position).getFlightNo())
                .navigation();
    }

    @Override
    public void initData() {
         // Create the fragment through newInstance so these argument keys are present.
         flightNo = getArguments().getString("FlightSearchFragment_FLIGHTNO");
         flightTime = getArguments().getString("FlightSearchFragment_FLIGHTTIME");
         presenter = new FlightSearchPresenter(this);
    }


    @Override
    public void initListener() {

    }

    @Override
    public void addBusiness() {
        presenter.searchFlights(page,pageSize,flightNo,flightTime);
    }

    public static FlightListFragment newInstance(String flightNo, String flightTime) {
        Bundle bundle = new Bundle();
        bundle.putString("FlightSearchFragment_FLIGHTNO", flightNo);
        bundle.putString("FlightSearchFragment_FLIGHTTIME", flightTime);
        FlightListFragment fragment = new FlightListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 接口回调
     **/
    @Override
    public void showQueryResult(FlightListDto flightListDto) {
        // Drops results that arrive after the view is gone or the fragment is detached from its
        // activity.
        if ((recyclerView != null) && isAdded()) {
            // Stops both the load-more and the refresh indicators, whichever one started the
            // request.
            recyclerView.finishLoadMore();
            if (recyclerView.isRefreshing()) {
                recyclerView.setRefreshing(false);
            }
            // Page zero means a first load or a refresh, so old rows are dropped before the new
            // content is added.
            if (page == 0) {
                flights.clear();
            }
            flights.addAll(flightListDto.getContent());
            // Tests the whole list, not just this page, so an empty later page keeps the rows
            // already shown.
            if (flights.size() == 0) {
                TextView view = new TextView(mActivity);
                view.setText("无航班");
                recyclerView.setEmptyView(view);
                recyclerView.setEmptyViewShowing(true);
                flightAdapter.notifyDataSetChanged();
            } else {
                recyclerView.setEmptyViewShowing(false);
                // On the last page the list shows the load-all text in place of further loading.
                if (flightListDto.isLast()) {
                    recyclerView.showLoadAll(mActivity.getString(R.string.tv_rv_load_all));
                }
                flightAdapter.notifyDataSetChanged();
            }
        }
    }


}
