/*
 * Shows one special-passenger service task and lets the user accept or refuse it and report or
 * cancel the service start and end. addBusiness takes the dispatch id from the intent and asks
 * DelayItemReportPresenter for the task, which comes back through showDetail; showDetail keeps it
 * in detail, then either offers to re-accept a refused task or shows the new-task dialog and fills
 * the views. Each button click reads the button's current label to pick an action, confirms
 * through a RemarkDialog, builds a DTO from detail and submits it. A successful save sets reported
 * and reloads the task, and reported makes back navigation return RESULT_OK to the launching
 * fragment.
 */
package com.galvera.module_service_quality.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Observable;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseFragment;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.SeriverUtils;
import com.galvera.libutils.common.ServiceUserCache;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.view.RecyclerViewNoBugLinearLayoutManager;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.adapter.PersonPickAdapter;
import com.galvera.module_service_quality.bean.dto.DelayItemReportEndDto;
import com.galvera.module_service_quality.bean.dto.DelayItemReportStartDto;
import com.galvera.module_service_quality.bean.dto.SpecialDetailDto;
import com.galvera.module_service_quality.contract.SpecialDetailContract;
import com.galvera.module_service_quality.presenter2.DelayItemReportPresenter;
import com.galvera.module_service_quality.ui.custom.NewTaskDialog;
import com.galvera.module_service_quality.ui.custom.RemarkDialog;
import com.galvera.module_service_quality.ui.custom.SpecialPersonDialog;
import com.galvera.module_service_quality.ui.custom.TaskRefuseDialog;

import java.util.Collections;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * 特殊旅客上报
 */
public class SpecialDetailActivity extends BaseActivity implements SpecialDetailContract.View2 {

    /**
     * Flight header fields filled by fillDetailViews, each with -- as the fallback text.
     */
    private TextView flightNoText;
    private TextView gateText;
    private TextView takeoffTimeText;
    private TextView takeoffCityText;
    private TextView arriveTimeText;
    private TextView arriveCityText;
    private TextView stateText;
    /**
     * The labels of these two buttons are the state that onStartClick and onEndClick branch on, so
     * the strings set in fillDetailViews must match the ones compared there exactly.
     */
    private Button startButton;
    private Button endButton;

    /**
     * Read from the dispatchId extra, 0 when it is absent, and passed to every loadDetail call.
     */
    private Long dispatchId;
    private ProgressDialog submitDialog;
    private ProgressDialog refreshDialog;
    private MyToolbar toolbar;
    private SwipeRefreshLayout swipeRefresh;
    private LinearLayout loadingLayout;
    private LinearLayout reloadLayout;
    /**
     * Null until showDetail receives a non-null task; the report methods and openAbnormalList read
     * its fields, so they need a loaded task.
     */
    private SpecialDetailDto detail;
    private RecyclerView personList;
    private DelayItemReportPresenter presenter;
    /**
     * Once true, the new-task dialog is never offered again for this screen; see
     * showNewTaskDialog.
     */
    private Boolean dialogShown = false;
    /**
     * Set by onSaveStart, onSaveError and showMessage, and read only by onBackPressed to decide
     * whether to finish with RESULT_OK.
     */
    private Boolean reported = false;


    @Override
    public int bindLayout() {
        return R.layout.quality_activity_special_detail;
    }

    @Override
    public void initView(View view) {
        stateText = (TextView) findViewById(R.id.tv_state);
        startButton = (Button) findViewById(R.id.btn_start);
        endButton = (Button) findViewById(R.id.btn_end);
        loadingLayout = (LinearLayout) findViewById(R.id.ll_load);
        reloadLayout = (LinearLayout) findViewById(R.id.ll_reload);
        flightNoText = (TextView) findViewById(R.id.tv_flightno);
        gateText = (TextView) findViewById(R.id.tv_gate);
        takeoffTimeText = (TextView) findViewById(R.id.tv_takeoff_time);
        takeoffCityText = (TextView) findViewById(R.id.tv_takeoff_city);
        arriveTimeText = (TextView) findViewById(R.id.tv_arrive_time);
        arriveCityText = (TextView) findViewById(R.id.tv_arrive_city);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.srl_task_detail);
        personList = (RecyclerView) findViewById(R.id.rv_person);
        initToolbar();
        initRecyclerView();

        // Two separate dialogs. submitDialog is closed by the submit callbacks, and refreshDialog
        // in showDetail and onRequestFinish.
        submitDialog = DialogUtils.newProgressDialog(this, "正在上报", false);
        refreshDialog = DialogUtils.newProgressDialog(this, "正在刷新任务", false);
    }

    private void initRecyclerView() {
        // Vertical list of passengers; its adapter is set again on each fillDetailViews call.
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerViewNoBugLinearLayoutManager.VERTICAL);
        personList.setLayoutManager(layoutManager);
    }

    private void initToolbar() {
        toolbar = (MyToolbar) findViewById(R.id.simple_toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        toolbar.setLeftTitleDrawable(com.galvera.libbase.R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleClickListener(this::onBackClick);
        // Red right-hand toolbar title; its click handler, openAbnormalList, is attached in
        // addListener.
        toolbar.setRightTitleText2("异常");
        toolbar.setRightTitle2Color(Color.RED);
    }

    /**
     * Goes through the onBackPressed override, so a screen that has reported returns RESULT_OK.
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void addListener() {
        toolbar.setRightTitle2ClickListener(this::openAbnormalList);
        // Pull-to-refresh reloads the task; showDetail or onRequestStart stops the spinner.
        swipeRefresh.setOnRefreshListener(this::refreshDetail);
        startButton.setOnClickListener(this::onStartClick);
        endButton.setOnClickListener(this::onEndClick);
        reloadLayout.setOnClickListener(this::onReloadClick);
    }

    private void openAbnormalList(View view) {
        // Does nothing until detail has loaded. An empty dispatchOrder is sent as 0; any other
        // must parse as an int, or parseInt throws, and dispatchId is narrowed to int.
        if (null == detail) {
            return;
        }
        AbnormalListActivity.start(this, "special", dispatchId.intValue(), detail.getBizKey(), detail.getDispatchCode(), StringUtils.isEmpty(detail.getDispatchOrder()) ? 0 : Integer.parseInt(detail.getDispatchOrder()));
    }

    private void refreshDetail() {
        presenter.loadDetail(dispatchId);
    }

    /**
     * 服务开始
     *
     * @param view
     */
    private void onStartClick(View view) {
        // Label text set by fillDetailViews picks the action: 服务开始 reports the start and 取消开始
        // cancels it; any other label does nothing.
        if (startButton.getText().toString().equals("服务开始")) {
            showConfirmDialog(this, "确定上报任务开始吗？", this::reportStart);
        } else if (startButton.getText().toString().equals("取消开始")) {
            showConfirmDialog(this, "确定取消任务开始吗？", this::cancelStart);
        }
    }

    /**
     * 上报服务开始
     *
     * @param remark
     */
    private void reportStart(String remark) {
        submitDialog.show();
        // Both start DTOs are filled from the loaded task and the cached service user code; only
        // realStartTime differs.
        DelayItemReportStartDto dto = new DelayItemReportStartDto();
        dto.setBizKey(detail.getBizKey());
        dto.setDispatchCode(detail.getDispatchCode());
        dto.setDispatchOrder(detail.getDispatchOrder());
        dto.setStartReporter(ServiceUserCache.getServiceUserCode());
        // The current device time as 14 digits, year first and seconds last.
        dto.setRealStartTime(DateTimeUtils.getStringDateTime("yyyyMMddHHmmss", new Date()));
        presenter.submitDelayStart(dto);
    }

    /**
     * 取消服务开始
     *
     * @param remark
     */
    private void cancelStart(String remark) {
        submitDialog.show();
        DelayItemReportStartDto dto = new DelayItemReportStartDto();
        dto.setBizKey(detail.getBizKey());
        dto.setDispatchCode(detail.getDispatchCode());
        dto.setDispatchOrder(detail.getDispatchOrder());
        dto.setStartReporter(ServiceUserCache.getServiceUserCode());
        // An empty start time is sent through the same submitDelayStart call as a report and marks
        // this as a cancel.
        dto.setRealStartTime("");
        presenter.submitDelayStart(dto);
    }

    /**
     * 服务结束
     *
     * @param view
     */
    private void onEndClick(View view) {
        // Same scheme as onStartClick: 服务结束 reports the end and 取消结束 cancels it.
        if (endButton.getText().toString().equals("服务结束")) {
            showConfirmDialog(this, "确定上报任务结束吗？", this::reportEnd);
        } else if (endButton.getText().toString().equals("取消结束")) {
            showConfirmDialog(this, "确定取消任务结束吗？", this::cancelEnd);
        }
    }

    /**
     * 上报服务结束
     *
     * @param remark
     */
    private void reportEnd(String remark) {
        submitDialog.show();
        DelayItemReportEndDto dto = new DelayItemReportEndDto();
        dto.setBizKey(detail.getBizKey());
        dto.setDispatchCode(detail.getDispatchCode());
        dto.setDispatchOrder(detail.getDispatchOrder());
        dto.setEndReporter(ServiceUserCache.getServiceUserCode());
        // Same 14-digit device timestamp as the start report.
        dto.setRealEndTime(DateTimeUtils.getStringDateTime("yyyyMMddHHmmss", new Date()));
        presenter.updateDelayEnd(dto);
    }

    /**
     * 取消服务结束
     *
     * @param remark
     */
    private void cancelEnd(String remark) {
        submitDialog.show();
        DelayItemReportEndDto dto = new DelayItemReportEndDto();
        dto.setBizKey(detail.getBizKey());
        dto.setDispatchCode(detail.getDispatchCode());
        dto.setDispatchOrder(detail.getDispatchOrder());
        dto.setEndReporter(ServiceUserCache.getServiceUserCode());
        // An empty end time, sent through the same updateDelayEnd call, marks this as a cancel.
        dto.setRealEndTime("");
        presenter.updateDelayEnd(dto);
    }

    private void onReloadClick(View view) {
        // Shows the loading panel while the task is fetched again; showDetail hides it or brings
        // the reload panel back.
        loadingLayout.setVisibility(View.VISIBLE);
        reloadLayout.setVisibility(View.GONE);
        presenter.loadDetail(dispatchId);
    }

    @Override
    public void addBusiness(Context context) {
        // Runs after initView and addListener have built the views the presenter callbacks touch.
        dispatchId = getIntent().getLongExtra("dispatchId", 0L);
        presenter = new DelayItemReportPresenter(this);
        presenter.loadDetail(dispatchId);
    }

    @Override
    public void onRequestStart() {
        // Stops any pull-to-refresh spinner and replaces the loading panel with the reload panel.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        loadingLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDetail(SpecialDetailDto detailDto) {
        // The response can arrive after the screen has closed; touching views or showing dialogs
        // then is skipped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Covers the dialog opened by onSaveStart, so it closes whether or not a task arrives.
        if (null != refreshDialog) {
            refreshDialog.dismiss();
        }
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        // No task: the reload panel lets the user retry through onReloadClick.
        if (null == detailDto) {
            loadingLayout.setVisibility(View.GONE);
            reloadLayout.setVisibility(View.VISIBLE);
            return;
        }
        detail = detailDto;
        // A refused task only shows the re-accept prompt; the views stay unfilled and the loading
        // panel stays as it was.
        if (detailDto.getRefused() != null && detailDto.getRefused()) {
            DialogUtils.showClickListenerDialog(this, "任务已拒绝，是否重新接受", "确定", "取消", (dialog, which) -> reacceptTask(detailDto, dialog, which), this::onRefusedCancel, false);
        } else {
            showNewTaskDialog(detailDto);
            fillDetailViews();
            loadingLayout.setVisibility(View.GONE);
            reloadLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 重新接受
     *
     * @param detailDto
     * @param dialog
     * @param which
     */
    private void reacceptTask(SpecialDetailDto detailDto, DialogInterface dialog, int which) {
        submitDialog.show();
        // Same update call as accepting a new task from NewTaskDialog.
        presenter.updateDelayState(detailDto);
    }

    /**
     * 取消重新接受
     *
     * @param dialog
     * @param which
     */
    private void onRefusedCancel(DialogInterface dialog, int which) {
        // Calls the base back handler directly, skipping this class's override, so this path never
        // sets RESULT_OK.
        super.onBackPressed();
    }


    private void showNewTaskDialog(SpecialDetailDto detail) {
        // Trace: on a load whose state is TO_BE_RECEIVED while dialogShown is still false, the
        // dialog opens, and it opens again on each later such load; the first load in any other
        // state sets dialogShown to true, and after that no load shows it.
        if (!dialogShown) {
            if (null == detail.getServiceStateCode() || !detail.getServiceStateCode().equals("TO_BE_RECEIVED")) {
                //1.当前任务不是新指派任务则直接显示
                dialogShown = true;
                return;
            } else {
                dialogShown = false;
            }
            NewTaskDialog dialog = new NewTaskDialog(this, new NewTaskDialog.NewTaskListener() {
                @Override
                public void onConfirm() {
                    submitDialog.show();
                    // Accepting uses the same presenter call as re-accepting a refused task.
                    presenter.updateDelayState(detail);
                }

                @Override
                public void onRefuse() {
                    TaskRefuseDialog refuseDialog = new TaskRefuseDialog(SpecialDetailActivity.this, new TaskRefuseDialog.TaskRefuseListener() {
                        @Override
                        public void onSend(String content) {
                            submitDialog.show();
                            // Sends the refusal text typed by the user together with the task's
                            // dispatch id.
                            presenter.loadDelayReport(detail.getDispatchId(), content);
                        }


                        @Override
                        public void onCancel() {
                            // Cancelling the refusal leaves through the base back handler, with no
                            // RESULT_OK.
                            SpecialDetailActivity.super.onBackPressed();
                        }
                    },false);
                    refuseDialog.show();
                    Window window = refuseDialog.getWindow();
                    // Clearing FLAG_ALT_FOCUSABLE_IM after show lets the refuse dialog's window
                    // take input from the soft keyboard.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                }

                @Override
                public void onBackKeyPressed() {
                    // The back key on the new-task dialog closes the screen without setting a
                    // result.
                    finish();
                }
            }, "新的保障任务，是否接受任务？", false);
            dialog.show();
        } else {
            dialogShown = true;
        }
    }

    @Override
    public void onRequestFinish() {
        // Either progress dialog may be open, depending on which request finished.
        if (null != submitDialog) {
            submitDialog.dismiss();
        }
        if (null != refreshDialog) {
            refreshDialog.dismiss();
        }
    }

    @Override
    public void onSaveStart() {
        if (null != submitDialog) {
            submitDialog.dismiss();
        }
        // From here on, back navigation returns RESULT_OK.
        reported = true;
        ToastUtils.showShortToast("上报成功");
        // Closed again in showDetail when the reloaded task arrives, or in onRequestFinish.
        refreshDialog.show();
        // Reloads the task now and once more after 2 seconds on the main thread; refreshDialog is
        // dismissed by the first showDetail or onRequestFinish.
        presenter.loadDetail(dispatchId);
        Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((Action1<Long>) (Long delays) -> {
            presenter.loadDetail(dispatchId);
        });

    }

    @Override
    public void onSaveFinish() {
        if (null != submitDialog) {
            submitDialog.dismiss();
        }
        // Confirming this failure dialog leaves through the base back handler, with no RESULT_OK.
        DialogUtils.showClickListenerDialog(this, "接受任务上报失败", "确定", this::onReportFailedConfirm, false);
    }


    /**
     * 接受任务失败确认
     *
     * @param dialog
     * @param which
     */
    private void onReportFailedConfirm(DialogInterface dialog, int which) {
        super.onBackPressed();
    }

    @Override
    public void onSaveError() {
        if (null != submitDialog) {
            submitDialog.dismiss();
        }
        // Stops the new-task dialog from opening again on the refresh this dialog offers.
        dialogShown = true;
        reported = true;
        DialogUtils.showClickListenerDialog(this, "上报成功，请刷新页面", "确定", this::refreshAfterReport, false);
    }

    private void refreshAfterReport(DialogInterface dialog, int which) {
        // Shows the refresh spinner as the loading cue; showDetail or onRequestStart turns it off.
        swipeRefresh.setRefreshing(true);
        presenter.loadDetail(dispatchId);
    }

    @Override
    public void showMessage(String msg) {
        if (null != submitDialog) {
            submitDialog.dismiss();
        }
        // The message dialog closes the screen through the base back handler, so the reported flag
        // set here does not turn into RESULT_OK on that path.
        reported = true;
        DialogUtils.showClickListenerDialog(this, msg, "确定", this::onErrorConfirm, false);
    }

    private void onErrorConfirm(DialogInterface dialog, int which) {
        super.onBackPressed();
    }


    /**
     * 填充具体数据
     */
    private void fillDetailViews() {
        flightNoText.setText(StringUtils.getStringCheckNull(detail.getFlightNo(), "--"));
        gateText.setText(StringUtils.getStringCheckNull(detail.getGates(), "--"));
        // Times arrive as yyyy-MM-dd HH:mm:ss and only the hour and minute are shown, so a value
        // ending in 08:30:00 shows as 08:30.
        if (StringUtils.isEmpty(detail.getStartAirportTime())) {
            takeoffTimeText.setText("--");
        } else {
            takeoffTimeText.setText(DateTimeUtils.getStringDateTime("HH:mm", DateTimeUtils.stringToDate(detail.getStartAirportTime(), "yyyy-MM-dd HH:mm:ss")));
        }
        takeoffCityText.setText(StringUtils.getStringCheckNull(detail.getStartAirport(), "--"));
        if (StringUtils.isEmpty(detail.getEndAirportTime())) {
            arriveTimeText.setText("--");
        } else {
            arriveTimeText.setText(DateTimeUtils.getStringDateTime("HH:mm", DateTimeUtils.stringToDate(detail.getEndAirportTime(), "yyyy-MM-dd HH:mm:ss")));
        }
        arriveCityText.setText(StringUtils.getStringCheckNull(detail.getEndAirport(), "--"));
        toolbar.setMainTitle(detail.getDispatchName());

        // State label priority: refused first, then overtime, then the plain state name with its
        // colour.
        if (detail.getRefused() != null && detail.getRefused()) {
            stateText.setText("已拒绝");
            stateText.setTextColor(getResources().getColor(R.color.color_E71D36));
        } else if (detail.getPlanFinishTime() != null && SeriverUtils.isOverTime(detail.getServiceStateCode(), DateTimeUtils.getDateFromString("yyyy-MM-dd HH:mm:ss", detail.getPlanFinishTime()))) {
            stateText.setText("超时-" + SeriverUtils.getState(detail.getServiceStateCode()));
            stateText.setTextColor(getResources().getColor(R.color.color_BD1550));
        } else {
            stateText.setText(SeriverUtils.getState(detail.getServiceStateCode()));
            stateText.setTextColor(SeriverUtils.getStateColor(this, detail.getServiceStateCode()));
        }

        //初始化按钮
        switch (null == detail.getServiceStateCode() ? "" : detail.getServiceStateCode()) {
            // Waiting to be received or dispatched: both buttons grey and not clickable.
            case "TO_BE_RECEIVED":
                startButton.setClickable(false);
                startButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_9f9f9f));
                startButton.setText("服务开始");
                startButton.setTextColor(getResources().getColor(R.color.white));
                endButton.setClickable(false);
                endButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_9f9f9f));
                endButton.setText("服务结束");
                endButton.setTextColor(getResources().getColor(R.color.white));
                break;
            case "TO_BE_DISPATCHED":
                startButton.setClickable(false);
                startButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_9f9f9f));
                startButton.setText("服务开始");
                startButton.setTextColor(getResources().getColor(R.color.white));
                endButton.setClickable(false);
                endButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_9f9f9f));
                endButton.setText("服务结束");
                endButton.setTextColor(getResources().getColor(R.color.white));
                break;
            // Waiting for service: only the start button is enabled.
            case "TO_BE_SERVICED":
                startButton.setClickable(true);
                startButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_5e9ffa));
                startButton.setText("服务开始");
                startButton.setTextColor(getResources().getColor(R.color.white));
                endButton.setClickable(false);
                endButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_9f9f9f));
                endButton.setText("服务结束");
                endButton.setTextColor(getResources().getColor(R.color.white));
                break;
            // In service: start turns into a cancel-start outline button and end is enabled.
            case "SERVICING":
                startButton.setClickable(true);
                startButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_5e9ffa_stroke));
                startButton.setText("取消开始");
                startButton.setTextColor(getResources().getColor(R.color.color_5E9FFA));
                endButton.setClickable(true);
                endButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_5e9ffa));
                endButton.setText("服务结束");
                endButton.setTextColor(getResources().getColor(R.color.white));
                break;
            // Waiting for evaluation: only the cancel-end button is enabled.
            case "TO_BE_EVALUATED":
                startButton.setClickable(false);
                startButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_9f9f9f));
                startButton.setText("取消开始");
                startButton.setTextColor(getResources().getColor(R.color.white));
                endButton.setClickable(true);
                endButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_5e9ffa_stroke));
                endButton.setText("取消结束");
                endButton.setTextColor(getResources().getColor(R.color.color_5E9FFA));
                break;
            // Finished: both buttons show cancel labels but are not clickable.
            case "FINISH":
                startButton.setClickable(false);
                startButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_9f9f9f));
                startButton.setText("取消开始");
                startButton.setTextColor(getResources().getColor(R.color.white));
                endButton.setClickable(false);
                endButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_9f9f9f));
                endButton.setText("取消结束");
                endButton.setTextColor(getResources().getColor(R.color.white));
                break;
        }

        // Sorts the passenger list in place, so the position given to onPersonSelected indexes the
        // same sorted list.
        Collections.sort(detail.getSpecPass());
        // A new adapter on every fill; tapping a passenger opens a SpecialPersonDialog for that
        // entry.
        personList.setAdapter(new PersonPickAdapter(this, detail.getSpecPass(), new PersonPickAdapter.PersonSelectListener() {
            @Override
            public void onPersonSelected(int position) {
                new SpecialPersonDialog(SpecialDetailActivity.this, detail.getSpecPass().get(position)).show();
            }
        }));
    }

    /**
     * The confirm listener receives the remark text from RemarkDialog.
     */
    private void showConfirmDialog(Context context, String title, RemarkDialog.OnConfirmListener confirmListener) {
        RemarkDialog dialog = new RemarkDialog(context, confirmListener, title);
        dialog.show();
    }

    /**
     * 跳转特殊任务上报
     *
     * @param fragment
     * @param id
     * @param requestCode
     */
    public static void start(BaseFragment fragment, Long id, int requestCode) {
        // Starts the screen for a result, which comes back to the fragment's onActivityResult with
        // the given request code.
        Intent intent = new Intent(fragment.getActivity(), SpecialDetailActivity.class);
        intent.putExtra("dispatchId", id);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onBackPressed() {
        // After any report on this screen, back finishes with RESULT_OK so the caller can refresh;
        // otherwise default back handling applies.
        if (reported) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
