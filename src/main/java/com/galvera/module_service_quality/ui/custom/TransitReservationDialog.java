/*
 * Asks the user to confirm a reservation with two checkboxes, and on confirm reports both checkbox
 * states to a callback before closing. Refuse only closes, without notifying anyone.
 */
package com.galvera.module_service_quality.ui.custom;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.CheckBox;

import com.galvera.module_service_quality.R;

/**
 * 指定疏运预约保障按钮弹窗
 */

public class TransitReservationDialog extends AlertDialog {

    private Button btnConfirm;
    private Button btnRefuse;
    private Context context;
    /**
     * Gets both check states on confirm. When null, confirm just dismisses.
     */
    private onClickListener listener;
    private CheckBox cbGuide;
    private CheckBox cbBaggage;

    public TransitReservationDialog(@NonNull Context context, onClickListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quality_dialog_transit_reservation);
        btnConfirm = findViewById(R.id.btn_confirm);
        btnRefuse = findViewById(R.id.btn_refuse);
        cbGuide = findViewById(R.id.cb_guide);
        cbBaggage = findViewById(R.id.cb_baggage);

        // Refuse sends nothing to the listener, so the caller sees no difference from any other
        // dismissal.
        btnRefuse.setOnClickListener(view -> dismiss());
        btnConfirm.setOnClickListener(view -> {
            if (listener != null) {
                // States are read when the button is pressed. Unticked boxes start in whatever
                // state the layout gives them.
                listener.onConfirm(cbGuide.isChecked(), cbBaggage.isChecked());
            }
            dismiss();
        });
    }

    public interface onClickListener {
        void onConfirm(boolean isGuideChecked, boolean isBaggageChecked);
    }
}
