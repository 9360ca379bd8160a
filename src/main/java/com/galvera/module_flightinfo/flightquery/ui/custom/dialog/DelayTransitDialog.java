/*
 * A dialog that lists DelayTransitDto entries in a vertical RecyclerView with dividers between
 * rows. onCreate inflates the layout, then finds the list view, then builds the adapter. That
 * order matters because initAdapter uses the recyclerView field set by initViews.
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
import com.galvera.module_flightinfo.flightquery.adapter.DelayTransitAdapter;
import com.galvera.module_flightinfo.flightquery.bean.dto.DelayTransitDto;

import java.util.List;

public class DelayTransitDialog extends AlertDialog {

    private RecyclerView recyclerView;
    private DelayTransitAdapter adapter;
    private List<DelayTransitDto> transits;
    /**
     * Holds listContext, not the dialog's own context.
     */
    private Context context;
    /**
     * The first context builds the dialog window. listContext is used for the adapter, layout
     * manager and divider. The transit list passed in is stored as given.
     */
    public DelayTransitDialog(@NonNull Context context, List<DelayTransitDto> transits, Context listContext) {
        super(context);
        this.transits = transits;
        this.context = listContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flightinfo_dialog_delay_transit);
        initViews();
        initData();
        // Must run after initViews, or recyclerView is still null.
        initAdapter();
    }

    private void initAdapter() {
        // The click callback has an empty body, so tapping a row does nothing in this dialog.
        adapter = new DelayTransitAdapter(context, transits, new DelayTransitAdapter.OnTransitClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        LinearLayoutManager manger = new LinearLayoutManager(context);
        manger.setOrientation(LinearLayoutManager.VERTICAL);
        // Adds a vertical divider using listContext; the divider, manager and adapter are created
        // each time onCreate runs.
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(manger);
        recyclerView.setAdapter(adapter);
    }

    private void initViews(){
        recyclerView = findViewById(R.id.rv_dialog_transit);
    }

    /**
     * Has no body; onCreate calls it between initViews and initAdapter.
     */
    private void initData(){
    }

}
