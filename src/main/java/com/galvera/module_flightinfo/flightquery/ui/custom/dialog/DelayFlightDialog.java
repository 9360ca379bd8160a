/*
 * Shows a list of delay-transit entries in an alert dialog backed by a vertical RecyclerView. The
 * list is kept from construction and bound only in onCreate. There the layout is inflated, the
 * RecyclerView is looked up, and then the adapter, layout manager and divider are attached.
 */
package com.galvera.module_flightinfo.flightquery.ui.custom.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.flightquery.adapter.FlightDelayTransitAdapter;
import com.galvera.module_flightinfo.flightquery.bean.dto.DelayTransitDto;

import java.util.List;

public class DelayFlightDialog extends AlertDialog {
    private Context context;
    private List<DelayTransitDto> list;

    private RecyclerView rvDialogTransit;
    private FlightDelayTransitAdapter adapter;

    /**
     * The first context builds the dialog itself; adContext is stored and used for the adapter,
     * layout manager and divider in setRv.
     */
    public DelayFlightDialog(@NonNull Context context, List<DelayTransitDto> list,Context adContext) {
        super(context);
        this.list=list;
        this.context=adContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flightinfo_dialog_delay_transit);
        // setView must run before setRv, because rvDialogTransit stays null until findViewById
        // assigns it here.
        setView();
        setListener();
        setRv();

    }

    private void setRv() {
        // Row clicks reach this callback, which takes no action.
        adapter=new FlightDelayTransitAdapter(context, list, new FlightDelayTransitAdapter.OnClickListener() {
            @Override
            public void OnClick(int position) {

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // A vertical divider is drawn between rows, matching the vertical layout manager.
        rvDialogTransit.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        rvDialogTransit.setLayoutManager(linearLayoutManager);
        rvDialogTransit.setAdapter(adapter);
    }

    private void setListener() {

    }

    private void setView() {
        rvDialogTransit=findViewById(R.id.rv_dialog_transit);
    }
}
