/*
 * Asks for an expected start and end time and passes both to a callback once they are valid.
 * Tapping either time label opens a date-time picker, and the chosen value is stored in startTime
 * or endTime and shown as yyyy-MM-dd HH:mm. The confirm button checks that both times are chosen
 * and that the end is later than the start, then dismisses the dialog and calls onConfirmListener.
 */
package com.galvera.module_service_flight.ui.custom;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvera.dialog.DateTimePickerDialog;
import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_service_flight.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间选择dialog
 */

public class PickDialog extends AlertDialog {

    //title
    private String title;
    private Context context;

    //视图
    private TextView tvTitle;
    private TextView tvStarttime;
    private TextView tvEndtime;
    private ImageView ivClose;
    private Button btnConfirm;

    //数据
    private onClicklistener listener;
    private Date startTime;
    private Date endTime;



    /**
     * The title goes into the header, and the same context also builds the pickers.
     */
    public PickDialog(@NonNull Context context,  String title, onClicklistener listener) {
        super(context);
        this.context = context;
        this.title = title;
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_dialog_pick);
        setView();
        setListener();
    }

    private void setListener() {
        tvStarttime.setOnClickListener(view -> {

            // Each tap builds a new picker from a calendar for the current time in the China
            // locale, and a new choice overwrites the earlier start time.
            DateTimePickerDialog picker = new DateTimePickerDialog(context,"请选择预计开始时间",true,true, Calendar.getInstance(Locale.CHINA));
            picker.setOnDateTimeSelectedListener(date ->{
                startTime = date;
                tvStarttime.setText(DateTimeUtils.getStringDateTime("yyyy-MM-dd HH:mm",date));
            });
            picker.show();
        });

        tvEndtime.setOnClickListener(view -> {

            DateTimePickerDialog picker = new DateTimePickerDialog(context,"请选择预计结束时间",true,true, Calendar.getInstance(Locale.CHINA));
            picker.setOnDateTimeSelectedListener(date ->{
                endTime = date;
                tvEndtime.setText(DateTimeUtils.getStringDateTime("yyyy-MM-dd HH:mm",date));
            });
            picker.show();
        });
        ivClose.setOnClickListener(view -> dismiss());
        btnConfirm.setOnClickListener(view -> {
            // The start time is checked first, so when neither time is chosen only the start-time
            // message is shown.
            if(startTime == null){
                ToastUtils.showShortToast("请选择预计开始时间");
            }else if(endTime == null) {
                ToastUtils.showShortToast("请选择预计结束时间");
            }else {
                Calendar startCalendar = Calendar.getInstance();
                Calendar endCalendar = Calendar.getInstance();
                startCalendar.setTime(startTime);
                endCalendar.setTime(endTime);
                // Seconds and milliseconds are zeroed so that only the minutes shown in the labels
                // count; a start of 10:30:45 and an end of 10:30:10 both become 10:30 and are
                // rejected as equal.
                startCalendar.set(Calendar.SECOND,0);
                startCalendar.set(Calendar.MILLISECOND,0);
                endCalendar.set(Calendar.SECOND,0);
                endCalendar.set(Calendar.MILLISECOND,0);

                if(endCalendar.compareTo(startCalendar) <=0){
                    ToastUtils.showShortToast("结束时间需要晚于开始时间");
                }else {
                    // The truncated times are passed on, not the raw picker dates.
                    dismiss();
                    listener.onConfirmListener(startCalendar.getTime(),endCalendar.getTime());
                }
            }
        });
    }

    private void setView() {
        tvTitle = findViewById(R.id.tv_title);
        tvStarttime = findViewById(R.id.tv_starttime);
        tvEndtime = findViewById(R.id.tv_endtime);
        ivClose = findViewById(R.id.iv_close);
        btnConfirm = findViewById(R.id.btn_confirm);
        tvTitle.setText(title);
    }

    /**
     * Gets a start time that is strictly earlier than the end, to the minute.
     */
    public interface onClicklistener{
        void onConfirmListener(Date startTime,Date endTime);
    }
}
