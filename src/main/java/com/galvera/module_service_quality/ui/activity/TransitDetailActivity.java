/*
 * Shows one transit-guidance or transit-baggage dispatch and lets the user report its service
 * start and end, or cancel either report. addBusiness reads the dispatch id and type from the
 * launching Intent, then asks BaggagePresenter for the detail. The presenter answers through the
 * View2 callbacks: showDetail binds the flight data, the state label, the two buttons and the
 * list, and onRequestError swaps in the reload layout. The other callbacks handle report outcomes,
 * and most of them set resultChanged. onBackPressed then returns RESULT_OK to the fragment that
 * launched the screen through actionStart.
 */
package com.galvera.module_service_quality.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.galvera.module_service_quality.adapter.BaggageAdapter;
import com.galvera.module_service_quality.adapter.PassengerListAdapter;
import com.galvera.module_service_quality.bean.dto.PickReportDto;
import com.galvera.module_service_quality.bean.dto.TransitDetailDto;
import com.galvera.module_service_quality.contract.TransitDetailContract;
import com.galvera.module_service_quality.presenter2.BaggagePresenter;
import com.galvera.module_service_quality.ui.custom.NewTaskDialog;
import com.galvera.module_service_quality.ui.custom.RemarkDialog;
import com.galvera.module_service_quality.ui.custom.TaskRefuseDialog;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class TransitDetailActivity extends BaseActivity implements TransitDetailContract.View2 {

    private TextView flightNoText;

    private TextView gateText;

    private RecyclerView passengerList; //乘客列表

    private SwipeRefreshLayout refreshLayout;

    private Button startButton;

    private Button endButton;

    private TextView arriveCityText;

    private TextView arriveTimeText;

    private TextView takeOffCityText;

    private TextView takeOffTimeText;

    private MyToolbar toolbar;

    private TextView stateText;

    private TextView memoText;

    private LinearLayout loadingLayout;

    private LinearLayout reloadLayout;

    private BaggagePresenter presenter;

    private ProgressDialog reportDialog;
    private ProgressDialog refreshDialog;

    /**
     * Either "baggage" or "passenger"; it selects the list adapter, the toolbar title and the memo
     * label, and any other value leaves those unset.
     */
    private String transitType;

    /**
     * Taken from the "disId" extra, falling back to 0 when the extra is absent.
     */
    private Integer dispatchId;

    /**
     * Set by showDetail and null until the first detail arrives; onAbnormalClick and
     * bindPassengerList read it.
     */
    private TransitDetailDto transitDetail;

    /**
     * Once true, checkReceiveDialog stops opening the accept-task prompt; it is set when a detail
     * outside TO_BE_RECEIVED is bound, or after onSaveFinish.
     */
    private Boolean dialogShown = false;

    /**
     * Set by the report-outcome callbacks so that onBackPressed reports RESULT_OK instead of the
     * default result.
     */
    private Boolean resultChanged = false;


    @Override
    public int bindLayout() {
        return R.layout.quality_activity_pick_detail;
    }

    @Override
    public void initView(View view) {
        stateText = (TextView) findViewById(R.id.tv_state);
        startButton = (Button) findViewById(R.id.btn_start);
        endButton = (Button) findViewById(R.id.btn_end);
        passengerList = (RecyclerView) findViewById(R.id.rv_person);
        loadingLayout = (LinearLayout) findViewById(R.id.ll_load);
        reloadLayout = (LinearLayout) findViewById(R.id.ll_reload);
        flightNoText = (TextView) findViewById(R.id.tv_flightno);
        gateText = (TextView) findViewById(R.id.tv_gate);
        memoText = (TextView) findViewById(R.id.tv_memo);
        takeOffTimeText = (TextView) findViewById(R.id.tv_takeoff_time);
        takeOffCityText = (TextView) findViewById(R.id.tv_takeoff_city);
        arriveTimeText = (TextView) findViewById(R.id.tv_arrive_time);
        arriveCityText = (TextView) findViewById(R.id.tv_arrive_city);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_task_detail);
        initToolbar();
        initRecyclerView();
        // reportDialog is dismissed in onRequestStart, onRequestFinish, onSaveStart, onSaveFinish
        // and showMessage; refreshDialog in showDetail and onSaveStart.
        reportDialog = DialogUtils.newProgressDialog(this, "正在上报", false);
        refreshDialog = DialogUtils.newProgressDialog(this, "正在刷新任务", false);
    }

    private void initToolbar() {
        toolbar = (MyToolbar) findViewById(R.id.simple_toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        toolbar.setLeftTitleDrawable(com.galvera.libbase.R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleClickListener(this::onToolbarBackClick);
        toolbar.setRightTitleText2("异常");
        toolbar.setRightTitle2Color(Color.RED);
    }

    private void onToolbarBackClick(View view) {
        onBackPressed();
    }

    private void initRecyclerView() {
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL); //竖向
        this.passengerList.setLayoutManager(layoutManager);

    }

    @Override
    public void addListener() {
        refreshLayout.setOnRefreshListener(this::refreshDetail);
        toolbar.setRightTitle2ClickListener(this::onAbnormalClick);
        startButton.setOnClickListener(this::onStartButtonClick);
        endButton.setOnClickListener(this::onEndButtonClick);
        reloadLayout.setOnClickListener(this::onReloadClick);
    }

    /**
     * Pull-to-refresh handler; the spinner is stopped later by showDetail or onRequestError, not
     * here.
     */
    private void refreshDetail() {
        presenter.loadByCategory(dispatchId, transitType);
    }

    /**
     * 异常点击
     *
     * @param view
     */
    private void onAbnormalClick(View view) {
        // Both types open the same abnormal list with the "pick" category, an empty string and 0;
        // any other type makes the toolbar button do nothing.
        if (transitType.equals("baggage")) {
            AbnormalListActivity.start(this, "pick", dispatchId, "", transitDetail.getDispatchCode(), 0);
        } else if (transitType.equals("passenger")) {
            AbnormalListActivity.start(this, "pick", dispatchId, "", transitDetail.getDispatchCode(), 0);
        }
    }

    private void onStartButtonClick(View view) {
        // The action is chosen from the label that bindDetail last set for the dispatch state, so
        // in SERVICING the start button reads "取消开始" and a tap asks to cancel the start report.
        if (startButton.getText().toString().equals("服务开始")) {
            showConfirmDialog(this, "确定上报任务开始吗？", this::reportStart);
        } else if (startButton.getText().toString().equals("取消开始")) {
            showConfirmDialog(this, "确定取消任务开始吗？", this::cancelStartReport);
        }
    }

    /**
     * 服务开始
     *
     * @param dialog
     */
    private void reportStart(String dialog) {
        // Runs when the confirmation dialog is accepted; the String argument is unused, and
        // reportDialog stays visible until a presenter callback dismisses it. The start time uses
        // the pattern yyyyMMddHHmmss, giving a 14-digit local timestamp.
        reportDialog.show();
        PickReportDto dto = new PickReportDto();
        dto.setDispatchId(dispatchId);
        dto.setStartReporter(ServiceUserCache.getServiceUserCode());
        dto.setRealStartTime(DateTimeUtils.getStringDateTime("yyyyMMddHHmmss", new Date()));
        presenter.submitPick(dto);
    }

    /**
     * 取消服务开始
     *
     * @param dialog
     */
    private void cancelStartReport(String dialog) {
        // Uses the same submitPick call as reportStart and differs only in sending an empty real
        // start time.
        reportDialog.show();
        PickReportDto dto = new PickReportDto();
        dto.setDispatchId(dispatchId);
        dto.setStartReporter(ServiceUserCache.getServiceUserCode());
        dto.setRealStartTime("");
        presenter.submitPick(dto);
    }

    private void onEndButtonClick(View view) {
        if (endButton.getText().toString().equals("服务结束")) {
            showConfirmDialog(this, "确定上报任务结束吗？", this::reportEnd);
        } else if (endButton.getText().toString().equals("取消结束")) {
            showConfirmDialog(this, "确定取消任务结束吗？", this::cancelEndReport);
        }
    }

    /**
     * 结束任务上报
     *
     * @param dailog
     */
    private void reportEnd(String dailog) {
        // Mirrors reportStart for the end of service, but fills the end reporter and end time and
        // goes through updatePick.
        reportDialog.show();
        PickReportDto dto = new PickReportDto();
        dto.setDispatchId(dispatchId);
        dto.setEndReporter(ServiceUserCache.getServiceUserCode());
        dto.setRealEndTime(DateTimeUtils.getStringDateTime("yyyyMMddHHmmss", new Date()));
        presenter.updatePick(dto);
    }

    /**
     * 结束取消任务上报
     *
     * @param dialog
     */
    private void cancelEndReport(String dialog) {
        // Uses the same updatePick call as reportEnd and differs only in sending an empty real end
        // time.
        reportDialog.show();
        PickReportDto dto = new PickReportDto();
        dto.setDispatchId(dispatchId);
        dto.setEndReporter(ServiceUserCache.getServiceUserCode());
        dto.setRealEndTime("");
        presenter.updatePick(dto);
    }

    /**
     * Shows the loading layout while the request is in flight; showDetail hides it on success and
     * onRequestError restores the reload layout on failure.
     */
    private void onReloadClick(View view) {
        loadingLayout.setVisibility(View.VISIBLE);
        reloadLayout.setVisibility(View.GONE);
        presenter.loadByCategory(dispatchId, transitType);
    }

    /**
     * The id and type must be stored before the first load, because every later reload, report and
     * adapter choice reads these two fields.
     */
    @Override
    public void addBusiness(Context context) {
        dispatchId = getIntent().getIntExtra("disId", 0);
        transitType = getIntent().getStringExtra("type");
        presenter = new BaggagePresenter(this);
        presenter.loadByCategory(dispatchId, transitType);
    }

    @Override
    public void onRequestStart() {
        if (reportDialog != null) {
            reportDialog.dismiss();
        }
    }

    /**
     * Runs only while the activity is alive. It marks the result changed, shows the refresh dialog
     * and loads the detail at once, then loads it a second time two seconds later on the main
     * thread, so showDetail runs twice.
     */
    @Override
    public void onRequestFinish() {
        if (!this.isFinishing() && !this.isDestroyed()) {
            if (reportDialog != null) {
                reportDialog.dismiss();
            }
            ToastUtils.showShortToast("上报成功");
            resultChanged = true;
            refreshDialog.show();
            presenter.loadByCategory(dispatchId, transitType);
            Observable.timer(2L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Action1<Long>) this::refreshDetailDelayed);
        }
    }

    private void refreshDetailDelayed(Long aLong) {
        presenter.loadByCategory(dispatchId, transitType);
    }

    /**
     * A refused dispatch only opens a re-accept prompt and leaves the loading and reload layouts
     * as they were. Any other detail is bound in full, and the accept prompt is checked first so
     * it can open over the fresh data.
     */
    @Override
    public void showDetail(TransitDetailDto detail) {
        if (refreshDialog != null) {
            refreshDialog.dismiss();
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        transitDetail = detail;
        if (detail.getRefused() != null && detail.getRefused() == true) {
            DialogUtils.showClickListenerDialog(this, "任务已拒绝，是否重新接受", "确定", "取消",
                    (dialog, which) -> acceptDispatch(detail, dialog, which),
                    (dialog, which) -> exitAfterRejectDialog(dialog, which), false);
        } else {
            checkReceiveDialog(detail);
            bindDetail(detail);
            bindPassengerList();
            loadingLayout.setVisibility(View.GONE);
            reloadLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the same loadBaggageDetail request as the confirm button of the new-task prompt.
     */
    private void acceptDispatch(TransitDetailDto detail, DialogInterface dialog, int which) {
        reportDialog.show();
        presenter.loadBaggageDetail(detail.getDispatchId());
    }

    /**
     * Calls the superclass directly, which skips this class's onBackPressed, so the screen closes
     * without setting RESULT_OK even when resultChanged is true.
     */
    private void exitAfterRejectDialog(DialogInterface dialog, int which) {
        super.onBackPressed();
    }

    /**
     * Does not touch the progress dialogs; it only stops the swipe spinner and offers the reload
     * layout.
     */
    @Override
    public void onRequestError() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        loadingLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The prompt opens only for TO_BE_RECEIVED while dialogShown is false. Confirming sends
     * loadBaggageDetail, refusing opens TaskRefuseDialog, whose reason goes to loadPickReport, and
     * its cancel leaves without a result, while the back key calls finish. Any other state sets
     * dialogShown, so a later TO_BE_RECEIVED detail no longer opens the prompt.
     */
    private void checkReceiveDialog(TransitDetailDto detail) {
        if (!dialogShown && detail.getDispatchStateCode() != null && detail.getDispatchStateCode().equals("TO_BE_RECEIVED")) {
            dialogShown = false;
            new NewTaskDialog(this, new NewTaskDialog.NewTaskListener() {
                @Override
                public void onConfirm() {
                    reportDialog.show();
                    presenter.loadBaggageDetail(detail.getDispatchId());
                }

                @Override
                public void onRefuse() {
                    TaskRefuseDialog taskRefuseDialog = new TaskRefuseDialog(TransitDetailActivity.this, new TaskRefuseDialog.TaskRefuseListener() {
                        @Override
                        public void onSend(String reason) {
                            reportDialog.show();
                            presenter.loadPickReport(detail.getDispatchId(), reason);
                        }

                        @Override
                        public void onCancel() {
                            TransitDetailActivity.super.onBackPressed();
                        }
                    }, false);
                    taskRefuseDialog.show();
                    // Runs after show() so that the window exists; clearing this flag lets the
                    // soft keyboard work with the refusal dialog's window.
                    taskRefuseDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                }

                @Override
                public void onBackKeyPressed() {
                    finish();
                }
            }, "新的保障任务，是否接受任务？", false).show();
        } else {
            dialogShown = true;
        }
    }

    /**
     * Despite the name, this shows the accept-report failure message; tapping OK leaves through
     * the superclass back handler and skips RESULT_OK.
     */
    @Override
    public void onSaveStart() {
        if (reportDialog != null) {
            reportDialog.dismiss();
        }
        if (refreshDialog != null) {
            refreshDialog.dismiss();
        }
        resultChanged = true;
        DialogUtils.showClickListenerDialog(this, "接受任务上报失败", "确定",
                (dialog, which) -> exitAfterFailDialog(dialog, which), false);
    }

    private void exitAfterFailDialog(DialogInterface dialog, int which) {
        super.onBackPressed();
    }

    /**
     * Setting dialogShown keeps the accept prompt from reopening on the next bind, and OK triggers
     * a visible pull-to-refresh reload.
     */
    @Override
    public void onSaveFinish() {
        if (reportDialog != null) {
            reportDialog.dismiss();
        }
        resultChanged = true;
        dialogShown = true;
        DialogUtils.showClickListenerDialog(this, "上报成功，请刷新页面", "确定",
                (dialog, which) -> refreshAfterSuccess(dialog, which), false);
    }

    private void refreshAfterSuccess(DialogInterface dialog, int which) {
        refreshLayout.setRefreshing(true);
        presenter.loadByCategory(dispatchId, transitType);
    }

    /**
     * Shows the presenter's message in a non-cancellable dialog whose only button closes the
     * screen.
     */
    @Override
    public void showMessage(String message) {
        if (reportDialog != null) {
            reportDialog.dismiss();
        }
        resultChanged = true;
        DialogUtils.showClickListenerDialog(this, message, "确定",
                (dialog, which) -> exitAfterErrorDialog(dialog, which), false);
    }

    private void exitAfterErrorDialog(DialogInterface dialog, int which) {
        super.onBackPressed();
    }

    /**
     * Null fields are shown as "--", and each city is its IATA code followed directly by its name,
     * so a null code and the name "Pudong" give "--Pudong". For the state label, refused wins over
     * overtime, and overtime is checked only when planFinish is present, parsed with the pattern
     * yyyy-MM-dd HH:mm:ss.
     */
    private void bindDetail(TransitDetailDto detail) {
        flightNoText.setText(StringUtils.getStringCheckNull(detail.getDispatchFlight().getFlightNo(), "--"));
        gateText.setText(StringUtils.getStringCheckNull(detail.getDispatchFlight().getGates(), "--"));
        takeOffTimeText.setText(StringUtils.getStringCheckNull(detail.getDispatchFlight().getTakeOffTime(), "--"));
        takeOffCityText.setText(StringUtils.getStringCheckNull(detail.getDispatchFlight().getStartAirportIata(), "--")
                + StringUtils.getStringCheckNull(detail.getDispatchFlight().getStartAirportName(), "--"));
        arriveTimeText.setText(StringUtils.getStringCheckNull(detail.getDispatchFlight().getLandingTime(), "--"));
        arriveCityText.setText(StringUtils.getStringCheckNull(detail.getDispatchFlight().getEndAirportIata(), "--")
                + StringUtils.getStringCheckNull(detail.getDispatchFlight().getEndAirportName(), "--"));

        if (detail.getRefused() != null && detail.getRefused()) {
            stateText.setText("已拒绝");
            stateText.setTextColor(getResources().getColor(R.color.color_E71D36));
        } else if (detail.getPlanFinish() != null &&
                SeriverUtils.isOverTime(detail.getDispatchStateCode(), DateTimeUtils.getDateFromString("yyyy-MM-dd HH:mm:ss", detail.getPlanFinish()))) {
            stateText.setText("超时-" + SeriverUtils.getState(detail.getDispatchStateCode()));
            stateText.setTextColor(getResources().getColor(R.color.color_BD1550));
        } else {
            stateText.setText(SeriverUtils.getState(detail.getDispatchStateCode()));
            stateText.setTextColor(SeriverUtils.getStateColor(this, detail.getDispatchStateCode()));
        }

        // The gray 9f9f9f background marks a disabled button and the blue 5e9ffa an enabled one.
        // Start is enabled only in TO_BE_SERVICED and SERVICING, and end only in SERVICING and
        // TO_BE_EVALUATED, where it becomes "取消结束". A state not listed leaves both buttons as they
        // were.
        switch (detail.getDispatchStateCode()) {
            case "TO_BE_RECEIVED":
                startButton.setClickable(false);
                startButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_9f9f9f));
                startButton.setText("服务开始");
                endButton.setClickable(false);
                endButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_9f9f9f));
                endButton.setText("服务结束");
                break;
            case "TO_BE_DISPATCHED":
                startButton.setClickable(false);
                startButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_9f9f9f));
                startButton.setText("服务开始");
                endButton.setClickable(false);
                endButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_9f9f9f));
                endButton.setText("服务结束");
                break;
            case "TO_BE_SERVICED":
                startButton.setClickable(true);
                startButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_5e9ffa));
                startButton.setText("服务开始");
                endButton.setClickable(false);
                endButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_9f9f9f));
                endButton.setText("服务结束");
                break;
            case "SERVICING":
                startButton.setClickable(true);
                startButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_5e9ffa));
                startButton.setText("取消开始");
                endButton.setClickable(true);
                endButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_5e9ffa));
                endButton.setText("服务结束");
                break;
            case "TO_BE_EVALUATED":
                startButton.setClickable(false);
                startButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_9f9f9f));
                startButton.setText("取消开始");
                endButton.setClickable(true);
                endButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_5e9ffa));
                endButton.setText("取消结束");
                break;
            case "FINISH":
                startButton.setClickable(false);
                startButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_9f9f9f));
                startButton.setText("取消开始");
                endButton.setClickable(false);
                endButton.setBackground(getResources().getDrawable(R.drawable.shape_bg_9f9f9f));
                endButton.setText("取消结束");
                break;
        }

        if (transitType.equals("baggage")) {
            memoText.setText("行李名单");
        } else if (transitType.equals("passenger")) {
            memoText.setText("旅客名单");
        }
    }

    /**
     * A new adapter replaces the old one on every bind. In baggage mode, each passenger's baggage
     * list is filled through presenter.loadBaggageList on this thread before the adapter is built.
     */
    private void bindPassengerList() {
        if (transitType.equals("passenger")) {
            toolbar.setMainTitle("中转引导");
            PassengerListAdapter recyclerAdapter = new PassengerListAdapter(this, transitDetail.getGuidePassengers());
            passengerList.setAdapter(recyclerAdapter);
        } else if (transitType.equals("baggage")) {
            toolbar.setMainTitle("中转行李");
            for (TransitDetailDto.GuidePassengersDto dto : transitDetail.getPassengers()) {
                dto.setBaggageList(presenter.loadBaggageList(dto));
            }
            BaggageAdapter adapter = new BaggageAdapter(this, transitDetail.getPassengers());
            passengerList.setAdapter(adapter);
        }
    }

    /**
     * The chosen report only runs through the listener handed to RemarkDialog, so nothing is sent
     * unless that dialog invokes it.
     */
    private void showConfirmDialog(Context context, String confirmStr, RemarkDialog.OnConfirmListener onConfirmListener) {
        RemarkDialog remarkDialog = new RemarkDialog(context, onConfirmListener, confirmStr);
        remarkDialog.show();
    }

    /**
     * When nothing was reported, the default back handling leaves the result at its default,
     * RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        if (resultChanged) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 启动方法:type 为中转引导或中转行李的派工类型
     */
    public static void actionStart(BaseFragment fragment, Integer disId, String type, int requestCode) {
        // Starting for a result lets the launching fragment receive RESULT_OK after a report and
        // refresh its own list.
        Intent intent = new Intent(fragment.getActivity(), TransitDetailActivity.class);
        intent.putExtra("disId", disId);
        intent.putExtra("type", type);
        fragment.startActivityForResult(intent, requestCode);
    }
}
