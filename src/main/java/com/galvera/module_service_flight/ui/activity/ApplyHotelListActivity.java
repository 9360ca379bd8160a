/*
 * Shows the hotel entries recorded for one dispatch and opens ApplyHotelActivity, either to edit a
 * tapped entry or, from the apply button, to add a new one. addBusiness reads dispatchId, flightNo
 * and flightId, builds the toolbar and ApplyListPresenter, then starts a refresh. The refresh
 * listener calls loadHotels, which asks the presenter for the list when the network is available.
 * showApplyList replaces and sorts the shared hotels list, which the adapter reads directly.
 */
package com.galvera.module_service_flight.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.NetworkUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.view.RecyclerViewNoBugLinearLayoutManager;
import com.galvera.module_service_flight.R;
import com.galvera.module_service_flight.adapter.ApplyHotelAdapter;
import com.galvera.module_service_flight.contract.ApplyListContract;
import com.galvera.module_service_flight.bean.ApplyHotelDto;
import com.galvera.module_service_flight.bean.ApplyListDto;
import com.galvera.module_service_flight.presenter.ApplyListPresenter;
import com.widget.qdcrecyclerview.QDCRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApplyHotelListActivity extends BaseActivity implements ApplyListContract.ApplyListView {

    private Button applyButton;
    private QDCRecyclerView hotelRecyclerView;
    private ApplyHotelAdapter hotelListAdapter;
    /**
     * Shared by reference with the adapter and indexed by tap position, so its order must match
     * what is displayed.
     */
    private List<ApplyHotelDto> hotels = new ArrayList<>();
    private ApplyListPresenter presenter;
    private Long dispatchId;
    private MyToolbar toolbar;
    private String flightNo;
    private String flightId;

    @Override
    public int bindLayout() {
        return R.layout.flight_activity_apply_hotel_list;
    }

    @Override
    public void initView(View view) {
        applyButton = (Button) findViewById(R.id.btn_apply);
        hotelRecyclerView = (QDCRecyclerView) findViewById(R.id.rv_list);
        initRecyclerView();
    }

    private void initRecyclerView() {
        hotelListAdapter = new ApplyHotelAdapter(this, hotels);
        RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        hotelRecyclerView.getRecyclerView().setLayoutManager(manager);
        hotelRecyclerView.setAdapter(hotelListAdapter);
        hotelRecyclerView.setRefreshEnable(true);
        // Load-more is off because the whole list comes in one response, which is why
        // showApplyList marks the end straight away.
        hotelRecyclerView.setLoadMoreEnable(false);
        hotelRecyclerView.setOnRefreshListener(() -> loadHotels());
        hotelListAdapter.setOnEditListener(position -> onHotelClick(position));
    }

    private void loadHotels() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            presenter.loadApply(dispatchId);
        } else {
            ToastUtils.showLongToast(getString(R.string.toast_not_connect));
            // Stopping the refresh when offline keeps the pull indicator from spinning with no
            // request under way.
            if (hotelRecyclerView != null) {

                hotelRecyclerView.stopRefresh();
            }
        }
    }

    private void onHotelClick(int position) {
        // Argument order differs from this class's own start method: here flightId comes before
        // flightNo. The dispatch type code is fixed to the hotel code.
        ApplyHotelActivity.start(ApplyHotelListActivity.this, dispatchId, flightId, flightNo,"ISP_PIF_HOTEL", hotels.get(position));
    }

    private void initToolbar() {
        toolbar = (MyToolbar) findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle(flightNo + "住宿信息");
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleClickListener(v -> onToolbarBack(v));
    }

    private void onToolbarBack(View v){
        finish();
    }

    private void onApplyClick(View v) {
        ApplyHotelActivity.start(ApplyHotelListActivity.this, dispatchId, flightId, flightNo, "ISP_PIF_HOTEL", null);
    }

    @Override
    public void addListener() {
        applyButton.setOnClickListener(v -> onApplyClick(v));
    }

    @Override
    public void addBusiness(Context context) {
        dispatchId = getIntent().getLongExtra("dispatchId", 0);
        flightNo = getIntent().getStringExtra("flightNo");
        flightId = getIntent().getStringExtra("flightId");
        // The toolbar is set up here rather than in initView because its title needs flightNo from
        // the intent.
        initToolbar();
        // The presenter must exist before the refresh starts, since the refresh listener's
        // loadHotels calls it.
        presenter = new ApplyListPresenter(this);
        hotelRecyclerView.startRefresh();
    }

    public static void start(Context context, Long dispatchId, String flightNo, String flightId) {
        Intent intent = new Intent(context, ApplyHotelListActivity.class);
        intent.putExtra("dispatchId", dispatchId);
        intent.putExtra("flightNo", flightNo);
        intent.putExtra("flightId", flightId);
        context.startActivity(intent);
    }

    @Override
    public void showApplyList(ApplyListDto applyListDto) {
        hotelRecyclerView.stopRefresh();
        hotelRecyclerView.stopLoadMore();
        hotels.clear();
        hotels.addAll(applyListDto.getHotels());
        // Sorting uses ApplyHotelDto's own ordering and runs before the adapter is notified, so
        // tap positions index into the sorted list.
        Collections.sort(hotels);
        hotelRecyclerView.showNoMoreData("已加载完全部数据");
        hotelListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {

    }
}
