/*
 * Shows a paged, pull-to-refresh list of flights for the flight number and time held in its
 * arguments, and opens a detail route when a row is tapped. initData reads the arguments and
 * creates the presenter, and addBusiness asks the presenter for the current page. The presenter
 * answers through getFlightListSuccess, which fills the list the adapter also holds. Refresh
 * resets page to 0 and load-more advances it, so page both picks the request and tells the success
 * callback whether to replace rows or append them.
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
import com.galvera.module_service_flight.contract.FlightSearchListContract;
import com.galvera.module_service_flight.presenter.FlightSearchListPresenter;
import com.galvera.qdcaresrecyclerview.GalveRaRecyclerView;
import com.galvera.qdcaresrecyclerview.listener.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 航班
 * </pre>
 */
public class FlightSearchFragment extends BaseFragment implements FlightSearchListContract.View {

    /**
     * Bundle keys under which newInstance stores the flight number and time and initData reads
     * them back.
     */
    public static final String FLIGHTNO="FlightSearchFragment_FLIGHTNO";
    public static final String FLIGHTTIME="FlightSearchFragment_FLIGHTTIME";
    private FlightSearchListPresenter presenter;
    private FlightSearchListAdapter adapter;
    private GalveRaRecyclerView rvFlightList;

    /**
     * Zero-based index of the last page requested; getFlightListSuccess treats 0 as a fresh load
     * that clears the list.
     */
    private int page = 0;
    private int size = 20;
    private String flightno;
    private String time;
    /**
     * Backing rows: this same object is handed to the adapter in setRV and afterwards is only
     * cleared or appended to, each change followed by notifyDataSetChanged.
     */
    private List<FlightDto> list = new ArrayList<>();



    @Override
    protected void initView(View view) {
        setRV(view);

    }

    private void setRV(View view){
         rvFlightList = (GalveRaRecyclerView) view.findViewById(R.id.rv_flight_list);
        RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(mActivity);
        manager.setOrientation(RecyclerViewNoBugLinearLayoutManager.VERTICAL);
        rvFlightList.getRecyclerView().setLayoutManager(manager);
        rvFlightList.setOnLoadListener(new LoadMoreListener() {
            @Override
            public void onRefresh() {
                // With no network no request is sent, so no reply will arrive to stop the spinner;
                // it is stopped here instead.
                if(NetworkUtils.isNetworkAvailable(getActivity())){
                    page = 0;
                    rvFlightList.onLoadingMore();
                    presenter.getFlightList(page,size,flightno,time);
                }else{
                    ToastUtils.showShortToast(getActivity(), getActivity().getString(R.string.toast_not_connect));
                    if(rvFlightList!=null)
                        rvFlightList.setRefreshing(false);
                }
            }

            @Override
            public void onLoadMore() {
                // Pre-increment moves to the next page before the call: from page 0 this asks for
                // page 1 of size 20, and since page is no longer 0 the reply is appended.
                presenter.getFlightList(++page,size,flightno,time);
            }
        });

        adapter = new FlightSearchListAdapter(getActivity(),list);
        // Row data is read from the shared list at tap time, by adapter position, and passed to
        // the route as extras.
        adapter.setClickListener(position -> ARouter.getInstance().build("/flight/flightDetails")
                .withInt("flightId",list.get(position).getId())
                .withString("flightNo",list.get(position).getFlightNo()).navigation());
        rvFlightList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        flightno = getArguments().getString(FLIGHTNO);
        time = getArguments().getString(FLIGHTTIME);
        presenter = new FlightSearchListPresenter(this);
    }

    @Override
    public void initListener() {


    }


    @Override
    public void addBusiness() {
        presenter.getFlightList(page,size,flightno,time);
    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.flight_fragment_search_flight, null);
    }

    public static FlightSearchFragment newInstance(String flightno,String time) {

        Bundle bundle = new Bundle();
        bundle.putString(FlightSearchFragment.FLIGHTNO,flightno);
        bundle.putString(FlightSearchFragment.FLIGHTTIME,time);
        FlightSearchFragment fragment = new FlightSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void getFlightListSuccess(FlightListDto flightListDto) {
        // A reply that arrives after the fragment is detached, or before the view exists, is
        // dropped.
        if(rvFlightList!=null&&isAdded()){
            rvFlightList.stopLoadingMore();
            if(rvFlightList.isRefreshing()){
                rvFlightList.setRefreshing(false);
            }
            // Page 0 means a first load or a refresh, so old rows are replaced; any later page is
            // appended.
            if(page == 0){
                list.clear();
            }
            list.addAll(flightListDto.getContent());
            // The size test runs after merging, so the empty view shows only when there are no
            // rows at all, not when a later page comes back empty.
            if (list.size() == 0) {
                TextView textView = new TextView(mActivity);
                textView.setText("无航班");
                rvFlightList.setEmptyView(textView);
                rvFlightList.setEmptyViewShowing(true);
                adapter.notifyDataSetChanged();
            } else {
                rvFlightList.setEmptyViewShowing(false);
                // On the last page the footer switches to the all-loaded text.
                if(flightListDto.isLast()){
                    rvFlightList.onNoMore(mActivity.getString(R.string.tv_rv_load_all));
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
}
