/*
 * A dialog that lists the hotel buses passed in and closes when the confirm button is pressed. The
 * bus list is kept as given and handed to HotelBusAdapter once the layout is inflated in onCreate.
 */
package com.galvera.module_flightinfo.flightquery.ui.custom.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.galvera.libutils.view.RecyclerViewNoBugLinearLayoutManager;
import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.flightquery.adapter.HotelBusAdapter;
import com.galvera.module_flightinfo.flightquery.bean.dto.DelayServiceHotelDto;

import java.util.List;

public class HotelBusDialog extends AlertDialog {

    private Context context;
    private List<DelayServiceHotelDto.HotelBusDto> buses;
    private RecyclerView recyclerView;
    private HotelBusAdapter adapter;
    private Button confirmButton;

    public HotelBusDialog(@NonNull Context context, List<DelayServiceHotelDto.HotelBusDto> buses) {
        super(context);
        this.buses = buses;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flightinfo_dialog_hotel_bus);
        // The list is set up before the confirm button is found and wired; the listener needs only
        // confirmButton to be assigned.
        initRecyclerView();
        confirmButton = findViewById(R.id.btn_confirm);
        initListeners();
    }

    private void initListeners() {
        confirmButton.setOnClickListener(v -> onConfirm(v));
    }

    private void onConfirm(View v){
        // Confirm only closes the dialog and reports nothing back to the caller.
        this.dismiss();
    }

    private void initRecyclerView(){
        recyclerView = findViewById(R.id.rv_bus);
        // Uses RecyclerViewNoBugLinearLayoutManager in vertical orientation, the same manager the
        // transit list activity uses.
        RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter receives the list reference given to the constructor.
        adapter = new HotelBusAdapter(context, buses);
        recyclerView.setAdapter(adapter);
    }
}
