/*
 * Shows a list of endorsement records in a dialog, as a vertical recycler view with dividers
 * between the rows. In onCreate the content view is set first, then the recycler view is found,
 * and the list passed to the constructor is bound to it through the adapter.
 */
package com.galvera.module_service_flight.ui.custom;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

import com.galvera.module_service_flight.R;
import com.galvera.module_service_flight.adapter.EndorsementAdapter;
import com.galvera.module_service_flight.bean.EndorsementDto;

import java.util.List;

public class EndorsementDialog extends AlertDialog {

    //数据
    private List<EndorsementDto> list;
    private Context context;

    //视图
    private RecyclerView rvDialogTransit;

    //适配器
    private EndorsementAdapter adapter;


    /**
     * The dialog itself is built on the first context, and the second one is kept for the adapter,
     * the layout manager and the divider.
     */
    public EndorsementDialog(@NonNull Context context, List<EndorsementDto> list, Context context1) {
        super(context);
        this.list = list;
        this.context = context1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_dialog_delay_endorsement);
        // setView must run before setRv, because setRv uses the recycler view that it finds.
        setView();
        setListener();
        setRv();
    }

    private void setRv() {
         adapter = new EndorsementAdapter(context, list, new EndorsementAdapter.EndorsementClickListener() {
             @Override
             public void OnClick(int position) {

             }
         });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        //设置成垂直布局
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        // Draws a divider line between the vertically stacked rows.
        rvDialogTransit.addItemDecoration(new DividerItemDecoration(context,DividerItemDecoration.VERTICAL));
        rvDialogTransit.setLayoutManager(layoutManager);
        rvDialogTransit.setAdapter(adapter);
    }

    private void setListener() {

    }

    private void setView() {
        rvDialogTransit = findViewById(R.id.rv_dialog_transit);
    }

}
