/*
 * A dialog that lists a hotel's buses in a vertical list and closes with a single confirm button.
 * The list is taken in the constructor, but the views and adapter are only built in onCreate,
 * which runs when the dialog is first shown. The order inside onCreate matters because
 * findViewById only works after setContentView.
 */
package com.galvera.module_service_quality.ui.custom;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.galvera.libutils.view.RecyclerViewNoBugLinearLayoutManager;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.adapter.HotelBusAdapter;
import com.galvera.module_service_quality.bean.dto.DelayItemHotelDto;

import java.util.List;

public class HotelBusDialog extends AlertDialog {

    private Button confirmButton;

    private RecyclerView busListView;
    private HotelBusAdapter adapter;
    /**
     * Stored as given by the caller and passed to the adapter when the dialog is created.
     */
    private List<DelayItemHotelDto.HotelBusDto> hotelBuses;
    private Context context;

    public HotelBusDialog(@NonNull Context context, List<DelayItemHotelDto.HotelBusDto> hotelBuses) {
        super(context);
        this.hotelBuses = hotelBuses;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quality_dialog_hotel_bus);

        // The list is set up before the confirm button is looked up; both depend on the content
        // view set on the line above.
        initRecyclerView();

        confirmButton = findViewById(R.id.btn_confirm);
        setListeners();
    }

    private void setListeners() {
        // Confirm only dismisses the dialog; no result is reported back to the caller.
        confirmButton.setOnClickListener(this::onConfirmClicked);
    }

    private void onConfirmClicked(View view) {
        dismiss();
    }

    private void initRecyclerView() {
        busListView = findViewById(R.id.rv_bus);

        // The layout manager is vertical, so buses are stacked in one column in list order.
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        busListView.setLayoutManager(layoutManager);

        adapter = new HotelBusAdapter(context, hotelBuses);
        busListView.setAdapter(adapter);
    }
}
