/*
 * Shows departments in a checkbox list and, on confirm, passes the checked ones to a callback. The
 * DeptDto list given to the constructor is used directly, with no copy made. onCreate clears every
 * item's checked flag, the adapter's toggle callback writes flags back into those same objects,
 * and confirm collects the ones still flagged. Cancel only dismisses, and the boxed cancelable
 * value is applied only when non-null.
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

/**
 * 预警部门分发弹窗
 */

public class WarningDeptDialog extends AlertDialog {

    private onClickListener listener;
    private Button btnConfirm;
    private Button btnCancel;
    private Context context;
    private Boolean cancelable;
    private RecyclerView rvDept;
    /**
     * Same list object the caller passed, so flag changes made here are seen by the caller. It
     * must not be null, because onCreate iterates it.
     */
    private List<DeptDto> deptDtos;

    public WarningDeptDialog(@NonNull Context context,List<DeptDto> deptDtos, onClickListener listener, Boolean cancelable) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.cancelable = cancelable;
        this.deptDtos=deptDtos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quality_dialog_warn_dept);
        btnConfirm = findViewById(R.id.btn_confirm);
        btnCancel = findViewById(R.id.btn_cancel);
        rvDept = findViewById(R.id.rv_dept);

        btnCancel.setOnClickListener(view -> dismiss());
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Keeps the original order of the departments. If nothing is checked, the
                    // listener still gets an empty list.
                    List<DeptDto> deptDtosChecked=new ArrayList<>();
                    for (DeptDto deptDto:deptDtos){
                        if (deptDto.isChecked()) {
                            deptDtosChecked.add(deptDto);
                        }
                    }
                    listener.onConfirm(deptDtosChecked);
                }
                dismiss();
            }
        });
        // Null keeps the dialog's default cancel behaviour.
        if (cancelable != null) {
            setCancelable(cancelable);
        }
        // Clears selections left in the shared DTOs by earlier use, so the dialog opens with
        // nothing checked. This runs before initRv, so the adapter is built on the cleared flags.
        for (DeptDto dto :deptDtos){
            dto.setChecked(false);
        }
        initRv();
    }

    private void initRv(){
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDept.setLayoutManager(linearLayoutManager);
        WarningDeptAdapter adapter= new WarningDeptAdapter(context,deptDtos);
        // position indexes deptDtos, the list the adapter was given. The whole list is then
        // redrawn so each row's checkbox matches its stored flag.
        adapter.setListener((position, isChecked) -> {
            deptDtos.get(position).setChecked(isChecked);
            adapter.notifyDataSetChanged();
        });
        rvDept.setAdapter(adapter);
    }

    public interface onClickListener {
        void onConfirm(List<DeptDto> deptDtos);
    }
}
