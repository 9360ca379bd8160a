/*
 * Displays one delay-service task (bus, hotel or meal) fetched by dispatch id, and lets the user
 * accept or refuse it and report or withdraw its real start and end times. addBusiness reads the
 * intent extras and asks DelayItemPresenter to load the task. The presenter answers through the
 * View2 callbacks: showDelayItem either offers to re-accept a refused task or fills the header,
 * the service list and two buttons whose labels encode the next action. Button taps open a
 * RemarkDialog, build a start or end DTO and submit it through the presenter; success callbacks
 * reload the task and set the reported flag, which makes the back key return RESULT_OK to the
 * launching fragment, while failure callbacks show dialogs that close the screen.
 */
package com.galvera.module_service_quality.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Observable;

import com.alibaba.android.arouter.launcher.ARouter;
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
import com.galvera.module_service_quality.adapter.DelayItemAdapter;
import com.galvera.module_service_quality.bean.dto.DelayItemDto;
import com.galvera.module_service_quality.bean.dto.DelayItemReportEndDto;
import com.galvera.module_service_quality.bean.dto.DelayItemReportStartDto;
import com.galvera.module_service_quality.contract.DelayItemContract;
import com.galvera.module_service_quality.presenter2.DelayItemPresenter;
import com.galvera.module_service_quality.ui.custom.HotelBusDialog;
import com.galvera.module_service_quality.ui.custom.NewTaskDialog;
import com.galvera.module_service_quality.ui.custom.RemarkDialog;
import com.galvera.module_service_quality.ui.custom.TaskRefuseDialog;

import java.util.Collections;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * 任务详情-延误任务
 */
public class TaskDelayDetailActivity extends BaseActivity implements DelayItemContract.View2 {
    private MyToolbar toolbar;
    private TextView flightNoView;//航班号
    private TextView stateView;//状态
    private TextView reasonView;//延误原因
    private TextView takeoffView;//出发机场
    private TextView arriveView;//到达机场
    private Button startButton;//开始按钮
    private Button endButton;//结束按钮
    private RecyclerView recyclerView;//服务列表
    private LinearLayout loadLayout;//加载父布局
    private SwipeRefreshLayout refreshLayout;//下拉刷新布局
    private LinearLayout reloadLayout;//重新加载布局
    /**
     * Shown before every submit and dismissed by whichever presenter callback ends that request,
     * so the user cannot fire a second report while one is pending.
     */
    private ProgressDialog reportDialog;//提交数据时的等待
    /**
     * Shown only by onRequestStart while the post-report reload runs; showDelayItem or showMessage
     * dismisses it when that load returns.
     */
    private ProgressDialog refreshDialog;//延迟刷新时的等待
    private LinearLayout foodLayout;//餐食计划布局
    private TextView foodTimeView;//餐食计划时间

    //传递的参数
    private Integer disId;//任务id
    /**
     * Used only by meal tasks. It is parsed as "yyyy-MM-dd HH:mm:ss" and shown as HH:mm, so a
     * value whose time part is 14:30:00 displays as 14:30; when it is empty the view shows "--".
     */
    private String planStartTime;//餐食任务的计划开始时间

    private DelayItemPresenter presenter;//延误任务数据层
    /**
     * Null until the first showDelayItem call. The start and end handlers read it without a check,
     * so they depend on a load having finished first.
     */
    private DelayItemDto delayItem;//延误任务实体

    /**
     * Read only by checkAcceptTask. It becomes true once a loaded task is not TO_BE_RECEIVED, or
     * after onSaveFinish, and from then on the new-task dialog is no longer offered.
     */
    private Boolean confirmShown = false;//接受新的任务提示，是否已显示
    /**
     * Set by onRequestStart, onSaveFinish and showError. onBackPressed uses it to decide whether
     * to return RESULT_OK so the caller knows to refresh.
     */
    private Boolean reported = false;//是否已经上报过或成功接受任务

    @Override
    public int bindLayout() {
        return R.layout.quality_activity_task_detail_delay;
    }

    @Override
    public void initView(View view) {
        flightNoView = findViewById(R.id.tv_flightno);
        stateView = findViewById(R.id.tv_state);
        reasonView = findViewById(R.id.tv_reason);
        takeoffView = findViewById(R.id.tv_takeoff);
        arriveView = findViewById(R.id.tv_arrive);
        startButton = findViewById(R.id.btn_start);
        endButton = findViewById(R.id.btn_end);
        foodLayout = findViewById(R.id.ll_food);
        foodTimeView = findViewById(R.id.tv_food_time);
        recyclerView = findViewById(R.id.rv_task_detail);
        loadLayout = findViewById(R.id.ll_load);
        reloadLayout = findViewById(R.id.ll_reload);
        refreshLayout = findViewById(R.id.srl_task_detail);
        // Vertical list that holds the bus, hotel or meal rows; bindServiceList later sets the
        // adapter.
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        initToolbar();
        // Both progress dialogs are created once here and reused by show and dismiss calls for the
        // activity's whole life.
        reportDialog = DialogUtils.newProgressDialog(this, "正在上报", false);
        refreshDialog = DialogUtils.newProgressDialog(this, "正在刷新任务", false);
    }

    private void initToolbar(){
        toolbar = findViewById(R.id.simple_toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        toolbar.setLeftTitleDrawable(com.galvera.libbase.R.drawable.selector_top_icon_back);
        // The back arrow goes through the overridden onBackPressed, so it also applies the
        // reported check.
        toolbar.setLeftTitleClickListener(this::onBackClicked);
        // The second right-hand title acts as the entry to the exception list; its click handler
        // is attached in addListener.
        toolbar.setRightTitleText2("异常");
        toolbar.setRightTitle2Color(Color.RED);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Pull-to-refresh handler. The load ends in showDelayItem or showMessage, and both of those
     * stop the refresh spinner.
     */
    private void refreshTask() {
        presenter.loadDelayItem(disId);
    }

    @Override
    public void addListener() {
        refreshLayout.setOnRefreshListener(this::refreshTask);
        toolbar.setRightTitle2ClickListener(this::onExceptionClicked);
        startButton.setOnClickListener(this::onStartClicked);
        endButton.setOnClickListener(this::onEndClicked);
        reloadLayout.setOnClickListener(this::onReloadClicked);
    }

    /**
     * 进入异常列表页
     * @param view
     */
    private void onExceptionClicked(View view) {
        // Before the first load finishes there are no dispatch fields to pass, so the tap is
        // ignored.
        if(delayItem == null) {
            return;
        }
        AbnormalListActivity.start(this, "delay", delayItem.getDispatchId(),
                delayItem.getBizKey(), delayItem.getDispatchCode(), delayItem.getDispatchOrder());
    }

    /**
     * 点击按钮，开始上报
     * @param view
     */
    private void onStartClicked(View view) {
        // The button's label holds the state set by bindDetail: "服务开始" reports a start and "取消开始"
        // withdraws it, and any other label does nothing. For meal tasks the confirm dialog is
        // given a preset hint text; other task types get a null hint.
        if(startButton.getText().toString().equals("服务开始")) {
            //确定上报服务开始？
            this.showConfirmDialog(this, "确定上报" + delayItem.getContent() + "服务开始吗？",
                    "确定", delayItem.getDispatchCode().equals("ISP_PIF_MEAL")?"餐食配送中":null, new RemarkDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(String remark) {
                            // The remark comes from the RemarkDialog input and the progress dialog
                            // stays up until a presenter callback dismisses it.
                            reportDialog.show();
                            DelayItemReportStartDto dto = new DelayItemReportStartDto();
                            dto.setBizKey(delayItem.getBizKey());
                            dto.setDispatchCode(delayItem.getDispatchCode());
                            dto.setDispatchOrder(String.valueOf(delayItem.getDispatchOrder()));
                            // The remark is copied into the DTO only for meal tasks; for bus and
                            // hotel tasks any typed text is dropped.
                            if(delayItem.getDispatchCode().equals("ISP_PIF_MEAL")) {
                                dto.setRemark(remark);
                            }
                            dto.setStartReporter(ServiceUserCache.getServiceUserCode());
                            // The device's current time is sent as the real start time, formatted
                            // like "… 09:05:03".
                            dto.setRealStartTime(DateTimeUtils.getStringDateTime("yyyy-MM-dd HH:mm:ss", new Date()));
                            presenter.submitDelayStart(dto);
                        }
                    });
        } else if(startButton.getText().toString().equals("取消开始")) {//确定取消上报服务开始？
            // Withdrawing the start goes to reportServiceStart, which sends the same DTO with an
            // empty start time.
            String tips = "确定取消" + delayItem.getContent() + "开始吗？";
            String hint2 = delayItem.getDispatchCode().equals("ISP_PIF_MEAL")?"餐食准备中":null;
            // The lambda hands the dialog's remark straight to reportServiceStart.
            showConfirmDialog(this, tips, "确定", hint2, remark -> reportServiceStart(remark));
        }
    }

    /**
     * 上报取消服务开始（开始时间置空）
     * @param remark
     */
    private void reportServiceStart(String remark){
        reportDialog.show();
        DelayItemReportStartDto dto = new DelayItemReportStartDto();
        dto.setBizKey(delayItem.getBizKey());
        dto.setDispatchCode(delayItem.getDispatchCode());
        if(delayItem.getDispatchCode().equals("ISP_PIF_MEAL")) {
            dto.setRemark(remark);
        }
        dto.setDispatchOrder(String.valueOf(delayItem.getDispatchOrder()));
        dto.setStartReporter(ServiceUserCache.getServiceUserCode());
        dto.setRealStartTime("");
        presenter.submitDelayStart(dto);
    }


    /**
     * 点击服务结束/取消结束
     * @param view
     */
    private void onEndClicked(View view) {
        // Works like onStartClicked: "服务结束" reports the end with the current time and "取消结束"
        // withdraws it with an empty time. The meal hints differ between the two branches.
        if(endButton.getText().toString().equals("服务结束")) {
            //确定上报服务结束
            String tips = "确定上报" + delayItem.getContent() + "服务结束吗？";
            String hint = delayItem.getDispatchCode().equals("ISP_PIF_MEAL")?"餐食配送结束":null;
            showConfirmDialog(this, tips, "确定", hint, remark -> reportServiceEnd(remark));
        } else if(endButton.getText().toString().equals("取消结束")) {
            //确定取消上报服务结束？
            String tips = "确定取消" + delayItem.getContent() + "结束吗？";
            String hint = delayItem.getDispatchCode().equals("ISP_PIF_MEAL")?"餐食配送中":null;
            showConfirmDialog(this, tips, "确定", hint, remark -> reportServiceEndNoTime(remark));
        }
    }

    /**
     * 上报服务结束
     */
    private void reportServiceEnd(String remark) {
        reportDialog.show();
        DelayItemReportEndDto dto = new DelayItemReportEndDto();
        dto.setBizKey(delayItem.getBizKey());
        dto.setDispatchCode(delayItem.getDispatchCode());
        dto.setDispatchOrder(String.valueOf(delayItem.getDispatchOrder()));
        if(delayItem.getDispatchCode().equals("ISP_PIF_MEAL")) {
            dto.setRemark(remark);
        }
        dto.setEndReporter(ServiceUserCache.getServiceUserCode());
        dto.setRealEndTime(DateTimeUtils.getStringDateTime("yyyy-MM-dd HH:mm:ss", new Date()));
        ToastUtils.showLongToast(DateTimeUtils.getStringDateTime("yyyy-MM-dd HH:mm:ss", new Date()));
        presenter.submitDelayEnd(dto);
    }

    /**
     * 上报取消服务结束（结束时间置空）
     */
    private void reportServiceEndNoTime(String remark) {
        reportDialog.show();
        DelayItemReportEndDto dto = new DelayItemReportEndDto();
        dto.setBizKey(delayItem.getBizKey());
        dto.setDispatchCode(delayItem.getDispatchCode());
        if(delayItem.getDispatchCode().equals("ISP_PIF_MEAL")) {
            dto.setRemark(remark);
        }
        dto.setDispatchOrder(String.valueOf(delayItem.getDispatchOrder()));
        dto.setEndReporter(ServiceUserCache.getServiceUserCode());
        dto.setRealEndTime("");
        ToastUtils.showLongToast(DateTimeUtils.getStringDateTime("yyyy-MM-dd HH:mm:ss", new Date()));
        presenter.submitDelayEnd(dto);
    }

    /**
     * 重新加载
     * @param view
     */
    private void onReloadClicked(View view) {
        // Swaps the error panel back to the loading panel before the same load is issued again;
        // showDelayItem or showMessage decides which panel is shown next.
        loadLayout.setVisibility(View.VISIBLE);
        reloadLayout.setVisibility(View.GONE);
        presenter.loadDelayItem(disId);
    }

    /**
     * Runs the first load. The presenter is created here, so no handler that calls presenter can
     * do any work before this point.
     */
    @Override
    public void addBusiness(Context context) {
        //获取传递过来的参数
        disId = getIntent().getIntExtra("disId", 0);
        // Both extras are written by start(); if the "disId" extra is missing, disId becomes 0.
        planStartTime = getIntent().getStringExtra("planStartTime");
        //初始化数据层
        presenter = new DelayItemPresenter(this);
        presenter.loadDelayItem(disId);
    }


    @Override
    public void showDelayItem(DelayItemDto dto) {
        // A load can finish after the user has left. Returning here keeps the code from touching
        // dialogs and views of an activity that is going away.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        if(refreshDialog != null) {
            refreshDialog.dismiss();
        }

        if(refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        // Stored before the refused check, so the exception button works on the refused path too.
        this.delayItem = dto;
        //判断任务是否已被拒绝
        if(dto.isRefused() != null && dto.isRefused()) { //若任务已被拒绝
            //提示：任务已拒绝，确认接受吗
            DialogUtils.showClickListenerDialog(this, "任务已拒绝，是否重新接受", "确定",
                    "取消", (dialog, which) -> onRefuseAcceptConfirm(dto, dialog, which),
                    (dialog, which) -> exitOnRefuseCancel(dialog, which),false);
        } else {
            //判断新任务接受确认
            checkAcceptTask(dto);
            //绑定任务详情数据
            bindDetail(dto);
            // Panels are hidden only on the normal path. On the refused path the loading panel
            // stays up until the user answers the dialog.
            loadLayout.setVisibility(View.GONE);
            reloadLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 拒绝任务，重新接单确定
     * @param dto
     * @param dialog
     * @param which
     */
    private void onRefuseAcceptConfirm(DelayItemDto dto, DialogInterface dialog, int which) {
        // Re-accepting a refused task uses the same submitDelayItem call as accepting a new task
        // from the new-task dialog.
        reportDialog.show();
        presenter.submitDelayItem(dto);
    }

    /**
     * 拒绝任务，重新接单取消
     * @param dialog
     * @param which
     */
    private void exitOnRefuseCancel(DialogInterface dialog, int which) {
        // Calls super.onBackPressed directly, skipping the override, so this exit never sets
        // RESULT_OK.
        super.onBackPressed();
    }


    /**
     * 判断新任务接受确认
     */
    private void checkAcceptTask(DelayItemDto dto) {
        // The new-task dialog appears only while confirmShown is false and the state is
        // TO_BE_RECEIVED. Any other state, including null, sets confirmShown to true in the else
        // branch.
        if(!confirmShown && dto.getServiceState() != null && dto.getServiceState().equals("TO_BE_RECEIVED")) {
            // confirmShown stays false here, so a later reload that still returns TO_BE_RECEIVED
            // offers the dialog again.
            confirmShown = false;
            new NewTaskDialog(this, new NewTaskDialog.NewTaskListener() {
                @Override
                public void onConfirm() {
                    //接受任务
                    reportDialog.show();
                    TaskDelayDetailActivity.this.presenter.submitDelayItem(dto);
                }

                @Override
                public void onRefuse() {
                    //拒绝任务
                    TaskRefuseDialog dialog = new TaskRefuseDialog(TaskDelayDetailActivity.this,
                            new TaskRefuseDialog.TaskRefuseListener() {
                                @Override
                                public void onSend(String refuseMsg) {
                                    //确定发送
                                    reportDialog.show();
                                    // A refusal is sent through loadDelayByType with the dispatch
                                    // id and the typed reason; the progress dialog waits for its
                                    // callback.
                                    TaskDelayDetailActivity.this.presenter.loadDelayByType(dto.getDispatchId(), refuseMsg);
                                }

                                // Cancelling the refusal leaves via the superclass back handler,
                                // which skips the RESULT_OK branch.
                                @Override
                                public void onCancel() {
                                    //取消发送
                                    TaskDelayDetailActivity.super.onBackPressed();
                                }
                            }, false);
                    dialog.show();
                    // Clearing FLAG_ALT_FOCUSABLE_IM after show lets the refusal text field take
                    // input-method focus, so the soft keyboard can appear.
                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                }

                @Override
                public void onBackKeyPressed() {
                    // The back key on the new-task dialog closes the screen with finish(), so no
                    // result is set on this path.
                    TaskDelayDetailActivity.this.finish();
                }
            }, "新的保障任务，是否接受任务？", false).show();
        } else {
            confirmShown = true;
        }
    }


    /**
     * Treated as a successful report: it marks reported, shows a toast and loads the task at once.
     * It loads again two seconds later on the main thread, so a slow server update is still picked
     * up; each load ends in showDelayItem or showMessage.
     */
    @Override
    public void onRequestStart() {
        if(reportDialog != null) {
            reportDialog.dismiss();
        }
        reported = true;//标记已上报
        //若接受或上报操作成功，提示，并刷新
        ToastUtils.showShortToast("上报成功");
        refreshDialog.show();
        presenter.loadDelayItem(disId);
        //2秒后再刷新一次
        Observable.timer(2L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe((Action1<Long>) this::reloadAfterDelay);
    }

    /**
     * The timer emits 0L, which is ignored; this only repeats the load for the same disId.
     */
    private void reloadAfterDelay(Long aLong){
        presenter.loadDelayItem(disId);
    }

    /**
     * Load-failure path: it stops both spinners and shows the reload panel. The message text
     * itself is not displayed.
     */
    @Override
    public void showMessage(String message) {
        //重新加载
        if(refreshDialog != null) {
            refreshDialog.dismiss();
        }
        if(refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        loadLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Only dismisses the report progress dialog; it sets no flags and starts no reload.
     */
    @Override
    public void onRequestFinish() {
        if(reportDialog != null) {
            reportDialog.dismiss();
        }
    }


    /**
     * Shows the acceptance-failure dialog, whose only button leaves the screen.
     */
    @Override
    public void onSaveStart() {
        if(reportDialog != null) {
            reportDialog.dismiss();
        }
        //接受任务上报失败弹窗，只有确定，点击退出
        DialogUtils.showClickListenerDialog(this, "接受任务上报失败", "确定",
                (dialog, which) -> exitOnAcceptFailed(dialog, which), false);
    }

    /**
     * Leaves through the superclass back handler, so no RESULT_OK is set even when reported is
     * true.
     */
    private void exitOnAcceptFailed(DialogInterface dialog, int which) {
        super.onBackPressed();
    }

    /**
     * Acceptance succeeded, so confirmShown blocks the new-task dialog from returning. The reload
     * waits until the user taps the dialog button.
     */
    @Override
    public void onSaveFinish() {
        if(reportDialog != null) {
            reportDialog.dismiss();
        }
        confirmShown = true;
        reported = true;//标记已上报
        //若接受或上报操作成功，提示，并刷新
        DialogUtils.showClickListenerDialog(this, "上报成功，请刷新页面", "确定",
               (dialog, which) -> refreshAfterReport(dialog, which), false);
    }

    /**
     * Turns the pull-to-refresh spinner on by hand; showDelayItem or showMessage turns it off when
     * the load returns.
     */
    private void refreshAfterReport(DialogInterface dialog, int which){
        refreshLayout.setRefreshing(true);
        presenter.loadDelayItem(disId);
    }


    /**
     * Sets reported, but the dialog's exit path uses the superclass back handler, which skips the
     * RESULT_OK branch of onBackPressed.
     */
    @Override
    public void showError(String errorMsg) {
        if(reportDialog != null) {
            reportDialog.dismiss();
        }
        //点击确定退出
        reported = true;//标记已上报
        DialogUtils.showClickListenerDialog(this, errorMsg, "确定",
                (dialog, which) -> exitAfterError(dialog, which), false);
    }

    private void exitAfterError(DialogInterface dialog, int which) {
        super.onBackPressed();
    }

    /**
     * Null flight number and null cause fall back to "--" and "未知". Each airport line joins the
     * IATA code and the name with no separator.
     */
    private void bindDetail(DelayItemDto dto){
        //航班号
        flightNoView.setText(StringUtils.getStringCheckNull(dto.getFlightNo(), "--"));
        //延误原因
        reasonView.setText("延误原因：" + StringUtils.getStringCheckNull(dto.getAbnormalCause(), "未知"));
        //出发机场
        takeoffView.setText(dto.getDepartureIata() + dto.getDepartureAirportName());
        //到达机场
        arriveView.setText(dto.getTargetIata() + dto.getTargetAirportName());

        //通过任务类型，设置标题和特殊字段
        switch (dto.getDispatchCode()) {
            // Meal tasks leave the food-plan row visible and fill its time; bus and hotel hide it.
            // A dispatch code not listed here leaves both the title and the row unchanged.
            case "ISP_PIF_BUS":
                foodLayout.setVisibility(View.GONE);
                toolbar.setMainTitle("巴士任务");
                break;
            case "ISP_PIF_MEAL":
                toolbar.setMainTitle("餐食任务");
                if(StringUtils.isEmpty(planStartTime)) {
                    foodTimeView.setText("--");
                } else {
                    // Reformats planStartTime from the full date-time pattern to hours and minutes
                    // only.
                    foodTimeView.setText(DateTimeUtils.getStringDateTime
                            ("HH:mm", DateTimeUtils.getDateFromString("yyyy-MM-dd HH:mm:ss", planStartTime)));
                }
                break;
            case "ISP_PIF_HOTEL":
                foodLayout.setVisibility(View.GONE);
                toolbar.setMainTitle("酒店任务");
                break;
        }

        //绑定不同类型的数据
        this.bindServiceList(dto);

        //设置状态文字以及颜色
        if(dto.isRefused() != null && dto.isRefused()) { //已拒绝
            // A refused flag takes priority over both the overtime label and the ordinary state
            // label.
            stateView.setText("已拒绝");
            stateView.setTextColor(getResources().getColor(R.color.color_E71D36));
        } else if(dto.getPlanEndTime() != null && SeriverUtils.isOverTime(dto.getServiceState(), DateTimeUtils.getDateFromString("yyyy-MM-dd HH:mm:ss", dto.getPlanEndTime()))) {
            // 已超时
            stateView.setText("超时-" + SeriverUtils.getState(dto.getServiceState()));
            // SeriverUtils.isOverTime decides overtime from the state and the parsed planned end
            // time; the label then reads "超时-" followed by the normal state name.
            stateView.setTextColor(getResources().getColor(R.color.color_BD1550));
        } else {
            stateView.setText(SeriverUtils.getState(dto.getServiceState()));
            stateView.setTextColor(SeriverUtils.getStateColor(this, dto.getServiceState()));
        }

        //设置按钮文字与颜色
        switch (dto.getServiceState()) {
            // Button table: receiving and dispatching disable both buttons; TO_BE_SERVICED enables
            // only start; SERVICING enables "取消开始" and "服务结束"; TO_BE_EVALUATED enables only
            // "取消结束"; FINISH disables both. The labels set here are what onStartClicked and
            // onEndClicked compare, and an unlisted state keeps the previous button setup.
            case "TO_BE_RECEIVED":
                //待接收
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
                //待调度
                startButton.setClickable(false);
                startButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_9f9f9f));
                startButton.setText("服务开始");
                startButton.setTextColor(getResources().getColor(R.color.white));
                endButton.setClickable(false);
                endButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_9f9f9f));
                endButton.setText("服务结束");
                endButton.setTextColor(getResources().getColor(R.color.white));
                break;
            case "TO_BE_EVALUATED":
                //待评价
                startButton.setClickable(false);
                startButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_9f9f9f));
                // The start button reads "取消开始" here but cannot be tapped, so after evaluation
                // begins only the end can be withdrawn.
                startButton.setText("取消开始");
                startButton.setTextColor(getResources().getColor(R.color.white));
                endButton.setClickable(true);
                endButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_5e9ffa_stroke));
                endButton.setText("取消结束");
                endButton.setTextColor(getResources().getColor(R.color.color_5E9FFA));
                break;
            case "TO_BE_SERVICED":
                //待服务
                startButton.setClickable(true);
                startButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_5e9ffa));
                startButton.setText("服务开始");
                startButton.setTextColor(getResources().getColor(R.color.white));
                endButton.setClickable(false);
                endButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_9f9f9f));
                endButton.setText("服务结束");
                endButton.setTextColor(getResources().getColor(R.color.white));
                break;
            case "SERVICING":
                //服务中
                startButton.setClickable(true);
                startButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_5e9ffa_stroke));
                startButton.setText("取消开始");
                startButton.setTextColor(getResources().getColor(R.color.color_5E9FFA));
                endButton.setClickable(true);
                endButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_5e9ffa));
                endButton.setText("服务结束");
                endButton.setTextColor(getResources().getColor(R.color.white));
                break;
            case "FINISH":
                //已完成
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
    }


    /**
     * 绑定不同类型的数据
     *
     * @param dto
     */
    private void bindServiceList(DelayItemDto dto) {
        // Sorts the chosen list in place using its elements' natural order, then installs a new
        // adapter. A null list keeps whatever adapter was there before, and only the hotel adapter
        // gets an item listener.
        switch (dto.getDispatchCode()) {
            case "ISP_PIF_BUS":
                if (dto.getBuses() != null) {
                    Collections.sort(dto.getBuses());
                    recyclerView.setAdapter(new DelayItemAdapter(this, dto.getBuses(), null, null, dto.getDispatchCode(), null));
                }
                break;
            case "ISP_PIF_HOTEL":
                if (dto.getHotels() != null) {
                    Collections.sort(dto.getHotels());
                    recyclerView.setAdapter(new DelayItemAdapter(this, null, dto.getHotels(),
                            null, dto.getDispatchCode(), new DelayItemAdapter.OnItemActionListener() {
                        @Override
                        public void onFlightClicked(String flightId) {
                            //去航班详情
                            if (!StringUtils.isEmpty(flightId)) {
                                //1.把flightId 跳转到航班详情
                                ARouter.getInstance().build("/flight/flightDetails").withInt("flightId", Integer.parseInt(flightId)).withString("flightNo", flightNoView.getText().toString()).navigation();
                            }
                        }

                        @Override
                        public void onDispatchClicked(int pos) {
                            //调配信息
                            if (dto.getHotels().get(pos).getBusesForDispatch() == null
                                    || dto.getHotels().get(pos).getBusesForDispatch().size() <= 0) {
                                return;
                            }
                            new HotelBusDialog(TaskDelayDetailActivity.this, dto.getHotels().get(pos).getBusesForDispatch()).show();
                        }
                    }));
                }
                break;
            case "ISP_PIF_MEAL":
                if (dto.getMeals() != null) {
                    Collections.sort(dto.getMeals());
                    recyclerView.setAdapter(new DelayItemAdapter(this, null, null, dto.getMeals(), dto.getDispatchCode(), null));
                }
                break;
        }
    }

    /**
     * 启动方法
     */
    public static void start(BaseFragment fragment, Integer disId, String planStartTime, int requestCode){
        // The extra keys must match those read in addBusiness. The result comes back to the
        // fragment under requestCode.
        Intent intent = new Intent(fragment.getActivity(), TaskDelayDetailActivity.class);
        intent.putExtra("disId", disId);
        intent.putExtra("planStartTime", planStartTime);
        fragment.startActivityForResult(intent, requestCode);
    }


    private void showConfirmDialog(Context context, String message, String title,
                                   String hint, RemarkDialog.OnConfirmListener listener){
        // Shared builder for every report confirmation; the listener receives the remark typed
        // into the dialog.
        new RemarkDialog(context, listener, message, title, hint, true).show();
    }


    @Override
    public void onBackPressed() {
        // After any report or acceptance the caller gets RESULT_OK; otherwise the normal back
        // handling runs and no result is set.
        if(reported) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses whichever progress dialog is still showing as the activity is torn down.
        super.onDestroy();
        if(reportDialog != null) {
            reportDialog.dismiss();
        }
        if(refreshDialog != null) {
            refreshDialog.dismiss();
        }
    }
}
