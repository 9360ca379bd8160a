/*
 * Shows a bottom sheet where the user picks a service type (meal, bus or hotel), a planned start
 * and end time and, for hotel, an optional bus time window, then submits a delay service request.
 * Each time field opens a date-time picker. The picker's result goes to a matching Picked method,
 * which drops seconds and milliseconds and rejects a start that is not before its end. Confirm
 * checks the plan times and asks for confirmation. submitApply then builds an ApplyTaskDto and
 * passes it to the presenter, which answers through showSubmitSuccess or showSubmitFail.
 */
package com.galvera.module_service_flight.ui.custom;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.bingoogolapple.baseadapter.BGABaseAdapterUtil;

import com.galvera.dialog.DateTimePickerDialog;
import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_service_flight.R;
import com.galvera.module_service_flight.bean.ApplyTaskBusDto;
import com.galvera.module_service_flight.bean.ApplyTaskDto;
import com.galvera.module_service_flight.contract.ApplyTaskContract;
import com.galvera.module_service_flight.presenter.ApplyTaskPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 功能描述：航班延误-服务延期申请
 */
public class DelayApplyDialog extends BottomSheetDialogFragment implements ApplyTaskContract.ApplyTaskView {

    private RadioButton rbFood;
    private RadioButton rbBus;
    private RadioButton rbHotel;
    private CheckBox cbHotelBus;
    private LinearLayout llHotelBus;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvBusStartTime;
    private TextView tvBusEndTime;
    private Button btnCancel;
    private Button btnConfirm;
    /**
     * Set to the moment the view was created and passed unchanged to all four pickers as their
     * range argument.
     */
    private Calendar rangeCalendar;
    /**
     * This and the next three calendars are reused as the initial value of their picker; each
     * click handler resets its calendar to the stored Date, or to now, before opening.
     */
    private Calendar planStartCalendar;
    private Calendar planEndCalendar;
    private Calendar busStartCalendar;
    private Calendar busEndCalendar;
    private ApplyTaskPresenter presenter;
    /**
     * A new instance is made for every submit, so no field set by an earlier attempt carries over.
     */
    private ApplyTaskDto applyTask = new ApplyTaskDto();
    /**
     * Accepted times, with seconds and milliseconds zeroed, null until picked; only the bus pair
     * is cleared again, when hotel is unchecked.
     */
    private Date planStartDate = null;//计划开始时间
    private Date planEndDate = null;//计划结束时间
    private Date busStartDate = null;//大巴车计划开始时间
    private Date busEndDate = null;//大巴车计划结束时间
    /**
     * Shown just before the request is sent and dismissed on success, on failure and in onDestroy.
     */
    private ProgressDialog progressDialog;
    /**
     * Assigned only when the task posted from onStart runs; the drag callback reads it.
     */
    private BottomSheetBehavior<View> bottomSheetBehavior;

    /**
     * submitApply copies this into every request as is, so it stays null unless setBizKey was
     * called before the user confirms.
     */
    private String bizKey;//业务主键

    public void setBizKey(String bizKey) {
        this.bizKey = bizKey;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flight_dialog_dealy_apply, container, false);
        //找到id
        rbFood = view.findViewById(R.id.rb_food);
        rbBus = view.findViewById(R.id.rb_bus);
        rbHotel = view.findViewById(R.id.rb_hotel);
        cbHotelBus = view.findViewById(R.id.cb_hotel_bus);
        llHotelBus = view.findViewById(R.id.ll_hotel_bus);
        tvStartTime = view.findViewById(R.id.tv_start_time);
        tvEndTime = view.findViewById(R.id.tv_end_time);
        tvBusStartTime = view.findViewById(R.id.tv_start_time_hotel_bus);
        tvBusEndTime = view.findViewById(R.id.tv_end_time_hotel_bus);
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnConfirm = view.findViewById(R.id.btn_confirm);

        //初始化日期选择器以及对应类型
        rangeCalendar = Calendar.getInstance();
        planStartCalendar = Calendar.getInstance();
        planEndCalendar = Calendar.getInstance();
        busStartCalendar = Calendar.getInstance();
        busEndCalendar = Calendar.getInstance();

        //加载进度弹框
        progressDialog = DialogUtils.newProgressDialog(getActivity(), "正在提交，请稍后", false);
        //事件监听
        bindListeners();
        // A new presenter is made each time the view is created. Its results come back through
        // showSubmitSuccess and showSubmitFail.
        presenter = new ApplyTaskPresenter(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, hence the guard; otherwise
        // the support library's sheet container is stretched to full height.
        Dialog dialog = getDialog();
        if (dialog != null) {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        final View view = getView();
        // Deferred with post so the behavior lookup runs after the pending UI work, once the view
        // sits inside the sheet container whose layout params carry the BottomSheetBehavior.
        view.post(() -> {
            initBottomSheet(view);
        });
    }

    private void initBottomSheet(View view) {
        View parent = ((View) view.getParent());
        // The parent is the sheet container; its CoordinatorLayout params hold the behavior that
        // controls sliding.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
        bottomSheetBehavior = (BottomSheetBehavior) params.getBehavior();
        bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);
        // 372 dp, converted to pixels for the screen density, is the height shown while collapsed.
        bottomSheetBehavior.setPeekHeight(BGABaseAdapterUtil.dp2px(372));
        // Clearing the container's background lets the inflated layout's own background and shape
        // show.
        parent.setBackgroundColor(Color.TRANSPARENT);
    }

    private void bindListeners() {
        //酒店勾选监听
        rbHotel.setOnCheckedChangeListener((compoundButton, b) -> {
            onHotelCheckedChanged(compoundButton, b);
        });
        //服务开始时间
        tvStartTime.setOnClickListener(view -> {
            onPlanStartClick(view);
        });
        //服务结束时间
        tvEndTime.setOnClickListener(view -> {
            onPlanEndClick(view);
        });
        //大巴车服务开始时间
        tvBusStartTime.setOnClickListener(view -> {
            onBusStartClick(view);
        });
        //大巴车服务结束时间
        tvBusEndTime.setOnClickListener(view -> {
            onBusEndClick(view);
        });

        //取消
        btnCancel.setOnClickListener(view -> {
            onCancelClick(view);
        });
        //确定
        btnConfirm.setOnClickListener(view -> {
            onConfirmClick(view);
        });
    }

    /**
     * 酒店勾选监听，控制大巴车选项的显示
     */
    private void onHotelCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Reads rbHotel directly rather than the callback arguments, so the result depends only on
        // the hotel button's current state.
        if (rbHotel.isChecked()) {
            cbHotelBus.setVisibility(View.VISIBLE);
            llHotelBus.setVisibility(View.VISIBLE);
        } else {
            // Unchecking the box and nulling the bus dates means a later hotel choice starts with
            // an empty bus window and no stale bound for the start-before-end check; INVISIBLE
            // keeps the layout space so the sheet does not jump.
            cbHotelBus.setVisibility(View.INVISIBLE);
            cbHotelBus.setChecked(false);
            busStartDate = null;
            busEndDate = null;
            tvBusStartTime.setText("");
            tvBusEndTime.setText("");
            llHotelBus.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 服务开始时间监听
     */
    private void onPlanStartClick(View view) {
        // The picker reopens at the last accepted start, or at the current time before any pick.
        if (planStartDate != null) {
            planStartCalendar.setTime(planStartDate);
        } else {
            planStartCalendar.setTime(new Date());
        }

        DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(
                getActivity(), "请选择计划开始时间", true, true, planStartCalendar, rangeCalendar, null);
        dateTimePickerDialog.setOnDateTimeSelectedListener(date -> onPlanStartPicked(date));
        dateTimePickerDialog.show();
    }

    /**
     * 服务开始时间返回
     */
    private void onPlanStartPicked(Date date) {
        // Seconds and milliseconds are zeroed so times are compared at minute precision, matching
        // the minute-level label.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        if (planEndDate != null) {
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(planEndDate);
            endCalendar.set(Calendar.SECOND, 0);
            endCalendar.set(Calendar.MILLISECOND, 0);
            // A start equal to or after the end is refused: with end 10:30, picking 10:30:45
            // becomes 10:30:00, compareTo gives 0 and the old start and label stay unchanged.
            if (endCalendar.compareTo(calendar) <= 0) {
                DialogUtils.showClickListenerPositiveButtonDialog(getActivity(), "开始时间需早于结束时间", null);
                return;
            }
        }

        planStartDate = calendar.getTime();
        tvStartTime.setText(DateTimeUtils.getStringDateTime("yyyy-MM-dd HH:mm", calendar.getTime()));
    }

    /**
     * 服务结束时间监听
     */
    private void onPlanEndClick(View view) {
        // Mirrors onPlanStartClick for the end time, reusing its own calendar so the start
        // picker's state is not disturbed.
        if (planEndDate != null) {
            planEndCalendar.setTime(planEndDate);
        } else {
            planEndCalendar.setTime(new Date());
        }

        DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(
                getActivity(), "请选择计划结束时间", true, true, planEndCalendar, rangeCalendar, null);
        dateTimePickerDialog.setOnDateTimeSelectedListener(date -> onPlanEndPicked(date));
        dateTimePickerDialog.show();
    }

    /**
     * 服务结束时间返回
     */
    private void onPlanEndPicked(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        if (planStartDate != null) {
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(planStartDate);
            startCalendar.set(Calendar.SECOND, 0);
            startCalendar.set(Calendar.MILLISECOND, 0);
            // Same minute-level rule from the other side: an end not after the stored start is
            // refused and nothing is updated.
            if (calendar.compareTo(startCalendar) <= 0) {
                DialogUtils.showClickListenerPositiveButtonDialog(getActivity(), "结束时间需晚于开始时间", null);
                return;
            }
        }

        planEndDate = calendar.getTime();
        tvEndTime.setText(DateTimeUtils.getStringDateTime("yyyy-MM-dd HH:mm", calendar.getTime()));
    }

    /**
     * 大巴车服务开始时间监听
     */
    private void onBusStartClick(View view) {
        // Bus pickers follow the same open-at-last-value-or-now pattern, with their own Date
        // fields.
        if (busStartDate != null) {
            busStartCalendar.setTime(busStartDate);
        } else {
            busStartCalendar.setTime(new Date());
        }
        DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(
                getActivity(), "请选择计划开始时间", true, true, busStartCalendar, rangeCalendar, null);
        dateTimePickerDialog.setOnDateTimeSelectedListener(date -> onBusStartPicked(date));
        dateTimePickerDialog.show();
    }

    /**
     * 大巴车服务开始时间返回
     */
    private void onBusStartPicked(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        if (busEndDate != null) {
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(busEndDate);
            endCalendar.set(Calendar.SECOND, 0);
            endCalendar.set(Calendar.MILLISECOND, 0);
            if (endCalendar.compareTo(calendar) <= 0) {
                DialogUtils.showClickListenerPositiveButtonDialog(getActivity(), "开始时间需早于结束时间", null);
                return;
            }
        }

        busStartDate = calendar.getTime();
        // The label is formatted from the raw picked date, but the pattern stops at minutes, so it
        // shows the same text as the zeroed value stored above.
        tvBusStartTime.setText(DateTimeUtils.getStringDateTime("yyyy-MM-dd HH:mm", date));
    }

    /**
     * 大巴车服务结束时间监听
     */
    private void onBusEndClick(View view) {
        if (busEndDate != null) {
            busEndCalendar.setTime(busEndDate);
        } else {
            busEndCalendar.setTime(new Date());
        }
        DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(
                getActivity(), "请选择计划结束时间", true, true, busEndCalendar, rangeCalendar, null);
        dateTimePickerDialog.setOnDateTimeSelectedListener(date -> onBusEndPicked(date));
        dateTimePickerDialog.show();
    }

    /**
     * 大巴车服务结束时间返回
     */
    private void onBusEndPicked(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // Bus end must be strictly after bus start, checked only when a bus start has already been
        // accepted.
        if (busStartDate != null) {
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(busStartDate);
            startCalendar.set(Calendar.SECOND, 0);
            startCalendar.set(Calendar.MILLISECOND, 0);
            if (calendar.compareTo(startCalendar) <= 0) {
                DialogUtils.showClickListenerPositiveButtonDialog(getActivity(), "结束时间需晚于开始时间", null);
                return;
            }
        }

        busEndDate = calendar.getTime();
        tvBusEndTime.setText(DateTimeUtils.getStringDateTime("yyyy-MM-dd HH:mm", date));
    }

    /**
     * 取消监听
     */
    private void onCancelClick(View view) {
        this.dismiss();
    }

    /**
     * 确定监听
     */
    private void onConfirmClick(View view) {
        // Both plan times must be chosen before the confirmation dialog appears; bus times are
        // checked later, in submitApply.
        if (planStartDate == null || planEndDate == null) {
            DialogUtils.showClickListenerPositiveButtonDialog(getActivity(), "请先选择计划开始或计划结束事件", null);
            return;
        }

        // The positive button runs submitApply, the negative one closes only the confirmation
        // dialog and leaves the sheet open.
        DialogUtils.showClickListenerDialog(getActivity(), "确认提交服务申请吗？", "确定", "取消",
                (dialog, which) -> {
                    submitApply(dialog, which);
                }, (dialog, which) -> {
                    dismissDialog(dialog, which);
                }, true);
    }

    /**
     * 提交服务申请
     */
    private void submitApply(DialogInterface dialog, int which) {
        // 组装申请入参
        applyTask = new ApplyTaskDto();
        // Times are sent as strings with seconds, which are always 00 because the stored dates
        // were zeroed when picked.
        applyTask.setPlanStartTime(DateTimeUtils.getTime(planStartDate.getTime(), "yyyy-MM-dd HH:mm:ss"));
        applyTask.setPlanEndTime(DateTimeUtils.getTime(planEndDate.getTime(), "yyyy-MM-dd HH:mm:ss"));
        applyTask.setBizKey(bizKey);
        //入参编码
        if (rbFood.isChecked()) {
            // Only the first checked of the three buttons sets the code; if none is checked, the
            // request is built without a dispatch type code.
            applyTask.setDispatchTypeCode("ISP_PIF_MEAL");
        } else if (rbBus.isChecked()) {
            applyTask.setDispatchTypeCode("ISP_PIF_BUS");
        } else if (rbHotel.isChecked()) {
            applyTask.setDispatchTypeCode("ISP_PIF_HOTEL");

            if (cbHotelBus.isChecked()) {
                // Returning here happens after the user has already accepted the confirmation; no
                // request is sent and the progress dialog has not been shown yet.
                if (busStartDate == null || busEndDate == null) {
                    DialogUtils.showClickListenerPositiveButtonDialog(getActivity(), "请先选择巴士计划开始或计划结束事件", null);
                    return;
                }
            }
            //组装大巴车信息
            if (cbHotelBus.isChecked()) {
                // The bus window is wrapped in a one-element list, and is left unset when the
                // hotel bus box is unchecked, even if bus dates are stored.
                ApplyTaskBusDto busDto = new ApplyTaskBusDto();
                busDto.setArrangeBus(true);
                busDto.setPlanBusStartTime(DateTimeUtils.getTime(busStartDate.getTime(), "yyyy-MM-dd HH:mm:ss"));
                busDto.setPlanBusEndTime(DateTimeUtils.getTime(busEndDate.getTime(), "yyyy-MM-dd HH:mm:ss"));
                List<ApplyTaskBusDto> hotelDtos = new ArrayList<>();
                hotelDtos.add(busDto);
                applyTask.setHotelDtos(hotelDtos);//大巴车信息
            }
        }

        //请求接口
        progressDialog.show();
        // The progress dialog stays up until the presenter calls back through showSubmitSuccess or
        // showSubmitFail.
        presenter.submitTask(applyTask);
    }

    /**
     * 取消对话框
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        // Closes just the confirmation dialog passed in.
        dialog.dismiss();
    }

    @Override
    public void showSubmitSuccess() {
        // On success the progress dialog is closed, a toast asks the user to refresh the list and
        // the whole sheet is dismissed.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ToastUtils.showShortToast("申请成功，请刷新列表");
        dismiss();
    }

    @Override
    public void showSubmitFail() {
        // On failure the sheet stays open with all choices kept, so the user can confirm again.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        DialogUtils.showClickListenerPositiveButtonDialog(getActivity(), "申请失败", null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the progress dialog from outliving the fragment that owns it.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    //bottomsheet监听
    private final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback =
            new BottomSheetBehavior.BottomSheetCallback() {

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Any drag is forced back to collapsed, so the sheet stays at peek height and
                    // cannot be dragged open or away.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            };
}
