/*
 * Shows the transfer and guided passengers for one dispatch, loaded through
 * PassengersDetailPresenter. addBusiness reads the dispatch id from the Intent and starts the
 * load. The presenter answers through showPassengersDetail or showLoadError, which toggle the
 * loading and reload panels. A tap on the reload panel repeats the same request with the saved id.
 */
package com.galvera.module_service_flight.ui.activity;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.view.RecyclerViewNoBugLinearLayoutManager;
import com.galvera.module_service_flight.R;
import com.galvera.module_service_flight.adapter.PassengerDetailAdapter;
import com.galvera.module_service_flight.bean.PassengersDetailDto;
import com.galvera.module_service_flight.contract.PassengersContract;
import com.galvera.module_service_flight.presenter.PassengersDetailPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 中转和引导旅客详情
 */

public class PassengerDetailActivity extends BaseActivity implements PassengersContract.PassengersView{
    private MyToolbar toolbar;
    /**
     * Taken from the "dispatchId" Intent extra, with 0 used when the extra is absent. The reload
     * tap reuses this value.
     */
    private Integer dispatchId;
    private RecyclerView recyclerView;
    /**
     * Owned by this activity and shared by reference with the adapter. It is changed in place so
     * the adapter sees new rows after notifyDataSetChanged.
     */
    private List<PassengersDetailDto.PassengersPersonDto> passengers = new ArrayList<>();
    private PassengerDetailAdapter passengerAdapter;
    private PassengersDetailPresenter presenter;
    private LinearLayout loadLayout;
    private LinearLayout reloadLayout;

    @Override
    public int bindLayout() {
        return R.layout.flight_activity_guide;
    }

    @Override
    public void initView(View view) {
        // These two panels are looked up through the passed root view, unlike the other views,
        // which use the activity's findViewById.
        loadLayout = (LinearLayout) view.findViewById(R.id.ll_load);
        reloadLayout = (LinearLayout) view.findViewById(R.id.ll_reload);
        initToolbar();
        initRecyclerView();
    }


    private void initRecyclerView() {
        // The adapter gets the same passengers list instance, not a copy, so it must never be
        // reassigned.
        passengerAdapter = new PassengerDetailAdapter(this, passengers);
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = (RecyclerView) findViewById(R.id.rv_guide);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(passengerAdapter);
    }


    private void initToolbar() {
        toolbar = (MyToolbar) findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle("中转引导旅客信息");
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleClickListener(view -> onBackClick(view));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onReloadClick(View view) {
        // Reload repeats the original request using the dispatch id saved in addBusiness.
        presenter.loadPassengers(dispatchId);
    }

    @Override
    public void addListener() {
        reloadLayout.setOnClickListener(view -> onReloadClick(view));
    }

    @Override
    public void addBusiness(Context context) {
        dispatchId = getIntent().getIntExtra("dispatchId", 0);
        presenter = new PassengersDetailPresenter(this);
        presenter.loadPassengers(dispatchId);

    }

    @Override
    public void showPassengersDetail(PassengersDetailDto dto) {
        // A null passenger list is handled like a failed load and shows the reload panel. A
        // non-null empty list hides both panels and leaves the list blank.
        if(dto.getPassengersPersonDtos() != null) {
            // Clearing first means a reload replaces the rows instead of appending duplicates.
            passengers.clear();
            passengers.addAll(dto.getPassengersPersonDtos());
            passengerAdapter.notifyDataSetChanged();
            loadLayout.setVisibility(View.GONE);
            reloadLayout.setVisibility(View.GONE);
        } else {
            loadLayout.setVisibility(View.GONE);
            reloadLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoadError() {
        loadLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.VISIBLE);
    }
}
