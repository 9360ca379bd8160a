/*
 * Shows an AlertDialog with a date picker, a 24-hour time picker and an optional message, and
 * returns the chosen moment as a Date. The constructors only store settings. onCreate inflates the
 * layout, binds the views and wires the buttons, then updateViews applies the stored message,
 * visibility, initial value and date limits. Confirm merges both pickers into one Calendar, passes
 * its Date to the listener and dismisses, while cancel only dismisses. A listener must be set
 * before confirm is pressed, because it is called without a null check.
 */
package com.galvera.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class DateTimePickerDialog extends AlertDialog {
    Button cancelButton, confirmButton;
    DatePicker datePicker;          // 日历日期选择器
    TimePicker timePicker;          // 时钟时间选择器
    TextView messageView;
    private OnDateTimeSelectedListener listener;
    private String message;         // 信息
    private boolean showDate = true;
    private boolean showTime = true;
    private Context context;
    /**
     * All three are optional; any left null is skipped by updateViews, so the pickers keep their
     * own defaults and range.
     */
    private Calendar initialCalendar, minCalendar, maxCalendar;

    /**
     * message must not be null, because updateViews calls equals on it; an empty string hides the
     * message view instead.
     */
    public DateTimePickerDialog(Context context, String message, boolean showDate, boolean showTime) {
        super(context);
        this.context = context;
        this.message = message;
        this.showDate = showDate;
        this.showTime = showTime;
    }

    public DateTimePickerDialog(Context context, String message, boolean showDate, boolean showTime, Calendar initialCalendar) {
        super(context);
        this.context = context;
        this.message = message;
        this.showDate = showDate;
        this.showTime = showTime;
        this.initialCalendar = initialCalendar;
    }

    public DateTimePickerDialog(Context context, String message, boolean showDate, boolean showTime, Calendar initialCalendar, Calendar minCalendar, Calendar maxCalendar) {
        super(context);
        this.context = context;
        this.message = message;
        this.showDate = showDate;
        this.showTime = showTime;
        this.initialCalendar = initialCalendar;
        this.minCalendar = minCalendar;
        this.maxCalendar = maxCalendar;
    }

    public void setOnDateTimeSelectedListener(OnDateTimeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_time_picker);
        bindViews();
        //设置DatePicker不显示全年的日历数据
        datePicker.setCalendarViewShown(false);
        //设置TimePicker显示为24小时制
        timePicker.setIs24HourView(true);
        // Runs after bindViews, because it writes to the picker and text fields that bindViews
        // fills.
        updateViews();
    }

    public interface OnDateTimeSelectedListener {
        void doOk(Date date);
    }

    private void bindViews() {
        //根据相应的id 去获取对应的控件
        datePicker = (DatePicker) findViewById(R.id.dp_dialog);
        timePicker = (TimePicker) findViewById(R.id.tp_dialog);
        cancelButton = (Button) findViewById(R.id.tv_dialog_filter_cancel);
        confirmButton = (Button) findViewById(R.id.tv_dialog_filter_positive);
        messageView = (TextView) findViewById(R.id.tv_dialog);
        //取消按钮的点击事件
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //确认按钮的点击事件
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getInstance starts at the current moment, and set with five fields leaves
                // seconds and milliseconds alone, so the Date carries the current clock's seconds.
                // DatePicker months count from 0 like Calendar.MONTH, so March is 2 in both and
                // needs no shift. Both pickers are read even when one is hidden, so a hidden time
                // picker still supplies its initial or default hour and minute.
                Calendar calendar = Calendar.getInstance();
                //设置calendar各个参数
                calendar.set(datePicker.getYear(),
                        datePicker.getMonth(),
                        datePicker.getDayOfMonth(),
                        timePicker.getCurrentHour(),
                        timePicker.getCurrentMinute());
                listener.doOk(calendar.getTime());
                dismiss();
            }

        });
    }

    //根据参数更新提示信息、控件可见性及日期时间
    private void updateViews() {
        if (message.equals(""))
            messageView.setVisibility(View.GONE);
        else
            messageView.setText(message);
        this.datePicker.setVisibility(showDate ? View.VISIBLE : View.GONE);
        this.timePicker.setVisibility(showTime ? View.VISIBLE : View.GONE);
        if (this.initialCalendar != null) {
            // Calendar.DATE is the day of the month, which is what updateDate takes as its third
            // argument.
            this.datePicker.updateDate(this.initialCalendar.get(Calendar.YEAR),this.initialCalendar.get(Calendar.MONTH),this.initialCalendar.get(Calendar.DATE));
            this.timePicker.setCurrentHour(this.initialCalendar.get(Calendar.HOUR_OF_DAY));
            this.timePicker.setCurrentMinute(this.initialCalendar.get(Calendar.MINUTE));
        }

        // The limits apply only to the date picker; the time picker can still be set to any hour
        // and minute on an allowed day.
        if (this.minCalendar != null) {
            this.datePicker.setMinDate(minCalendar.getTimeInMillis());
        }
        if (this.maxCalendar != null) {
            this.datePicker.setMaxDate(maxCalendar.getTimeInMillis());
        }
    }
}
