/*
 * Shows a dialog with a vertical checkbox list of departments and hands the checked ones to a
 * caller-supplied listener on confirm. The constructor only stores the list, listener and cancel
 * flag. onCreate inflates the layout, clears every item's checked flag and builds the list through
 * setupList. Ticks from the adapter are written back into the same DeptDto objects, so the
 * caller's objects change in place and the confirm handler gathers the selection by scanning that
 * list.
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

import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.adapter.WarningDeptAdapter;
import com.galvera.module_service_quality.bean.dto.DeptDto;

import java.util.ArrayList;
import java.util.List;

public class DeptSelectDialog extends AlertDialog {
    private OnDeptsSelectedListener listener;
    /**
     * A null value leaves the dialog's default cancel behaviour untouched; only a non-null value
     * is passed to setCancelable in onCreate.
     */
    private Boolean cancelable;
    private Context context;
    private List<DeptDto> depts;

    private Button confirmButton;
    private Button cancelButton;
    private RecyclerView deptList;


    public DeptSelectDialog(@NonNull Context context, List<DeptDto> depts, OnDeptsSelectedListener listener, Boolean cancelable) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.cancelable = cancelable;
        this.depts = depts;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quality_dialog_warn_dept);

        confirmButton = findViewById(R.id.btn_confirm);
        cancelButton = findViewById(R.id.btn_cancel);
        deptList = findViewById(R.id.rv_dept);

        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the confirm button only dismisses the dialog. Selected items
                // are collected in list order, and if none are checked the listener receives an
                // empty list rather than null.
                if (listener != null) {
                    List<DeptDto> selectedDept = new ArrayList<>();
                    for (DeptDto item : depts) {
                        if (item.isChecked()) {
                            selectedDept.add(item);
                        }
                    }

                    listener.onDeptsSelected(selectedDept);
                }
                dismiss();
            }
        });

        if (cancelable != null) {
            setCancelable(cancelable);
        }

        // Clearing every flag before the list is built means the dialog opens with nothing
        // selected, even if the caller's objects still carry ticks from an earlier selection.
        for (DeptDto item : depts) {
            item.setChecked(false);
        }

        setupList();
    }

    private void onCancelClick(View v) {
        dismiss();
    }


    private void setupList() {
        LinearLayoutManager layout = new LinearLayoutManager(context);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        deptList.setLayoutManager(layout);

        WarningDeptAdapter adapter = new WarningDeptAdapter(context, depts);
        adapter.setListener((position, isChecked) ->
                onCheckChanged(adapter, position, isChecked)
        );
        deptList.setAdapter(adapter);
    }

    /**
     * Writes the new state into the backing item, which is the flag the confirm handler reads, and
     * redraws the whole list so the checkbox matches it.
     */
    private void onCheckChanged(WarningDeptAdapter adapter, int position, boolean isChecked) {
        depts.get(position).setChecked(isChecked);
        adapter.notifyDataSetChanged();
    }


    public interface OnDeptsSelectedListener {
        void onDeptsSelected(List<DeptDto> depts);
    }

}
