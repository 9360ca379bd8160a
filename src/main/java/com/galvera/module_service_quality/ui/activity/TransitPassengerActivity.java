/*
 * Shows the passenger list for one transfer dispatch and lets the user report service start and
 * end, per-passenger arrival and all-arrive, with each action gated by the dispatch state.
 * addBusiness creates two presenters and asks for the dispatch; its callback showTransitItem
 * stores it, requests the passenger list, offers acceptance when the task is still unreceived and
 * recomputes buttons and canReport. showPersons fills personList, which the adapter shares.
 * Reports go out through submitTaskLink or allArrivePresenter; a successful result in onBodyResult
 * re-queries the dispatch after two seconds, and error or completion callbacks funnel into
 * retryLoad, which reloads only the list.
 */
package com.galvera.module_service_quality.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.NetworkUtils;
import com.galvera.libutils.common.ServiceUserCache;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.view.RecyclerViewNoBugLinearLayoutManager;
import com.galvera.libutils.zxing.activity.CaptureActivity;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.adapter.TransitPassengerAdapter;
import com.galvera.module_service_quality.api.TaskState;
import com.galvera.module_service_quality.bean.dto.TaskDto;
import com.galvera.module_service_quality.bean.dto.TransitItemDto;
import com.galvera.module_service_quality.bean.dto.TransitPersonItemDto;
import com.galvera.module_service_quality.contract.ResponseContract;
import com.galvera.module_service_quality.contract.TransitPersonContract;
import com.galvera.module_service_quality.route.IntentRoute;
import com.galvera.module_service_quality.presenter2.TaskPresenter;
import com.galvera.module_service_quality.presenter2.TransitItemPresenter;
import com.galvera.module_service_quality.ui.custom.NewTaskDialog;
import com.galvera.module_service_quality.ui.custom.RemarkDialog;
import com.galvera.module_service_quality.ui.custom.TaskRefuseDialog;
import com.widget.qdcrecyclerview.QDCRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * function: 中转旅客报到信息
 */

public class TransitPassengerActivity extends BaseActivity implements ResponseContract.ProgressCallback, TransitPersonContract.Callback2 {
    private MyToolbar toolbar;
    /**
     * pageNum stays 0 in this class, so every list result replaces personList instead of appending
     * to it.
     */
    private int pageNum = 0;
    /**
     * A page size of 2000 asks for the whole list in one request, which is why load-more is
     * switched off in setupRecyclerView.
     */
    private int pageSize = 2000;
    private TransitPassengerAdapter adapter;
    private QDCRecyclerView recyclerView;
    private LinearLayout loadingLayout;
    private LinearLayout reloadLayout;
    private LinearLayout noDataLayout;
    /**
     * presenter loads the dispatch and the list and submits task-link reports; allArrivePresenter
     * carries per-passenger arrival and all-arrive reports.
     */
    private TransitItemPresenter presenter;
    private TaskPresenter allArrivePresenter;
    /**
     * The four values below come from the extras written by launch and are read in initView before
     * addBusiness first uses dispatchId.
     */
    String flightNo;
    String dispatchId;
    String dispatchName;
    String code;
    private Button startButton;
    private Button endButton;
    private Button abnormalButton;
    private Button allArriveButton;

    /**
     * canReport becomes true only in the SERVICING state (set in updateButtons) and gates
     * scanning, the not-arrive list, abnormal feedback and all-arrive; it is also copied onto
     * every list item.
     */
    private boolean canReport = false;
    /**
     * reportDialog is shown before every report and dismissed when a result or error arrives;
     * refreshDialog covers the delayed reload after a successful report until showTransitItem
     * dismisses it.
     */
    private ProgressDialog reportDialog;
    private ProgressDialog refreshDialog;
    /**
     * Extra keys shared by launch and initView; both sides must use the same keys.
     */
    public static String EXTRA_FLIGHT_NO = "flightNo";
    public static String EXTRA_DISPATCH_ID = "dispatchId";
    public static String EXTRA_DISPATCH_NAME = "dispatchName";
    public static String EXTRA_CODE = "code";
    /**
     * The same list instance is handed to the adapter, so it is cleared and filled in place and
     * never reassigned, followed by notifyDataSetChanged.
     */
    private List<TransitPersonItemDto> personList = new ArrayList<>();
    /**
     * transitItem is null until the first showTransitItem callback; updateButtons and
     * showAcceptDialog read it only from there.
     */
    private TransitItemDto transitItem;

    @Override
    public int bindLayout() {
        return R.layout.quality_activity_transit_passenger;
    }

    @Override
    public void initView(View view) {
        loadingLayout = (LinearLayout) findViewById(R.id.ll_load);
        reloadLayout = (LinearLayout) findViewById(R.id.ll_reload);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_nodata);
        startButton = (Button) findViewById(R.id.btn_start);
        endButton = (Button) findViewById(R.id.btn_end);
        abnormalButton = (Button) findViewById(R.id.btn_abn);
        allArriveButton = (Button) findViewById(R.id.btn_all);
        flightNo = getIntent().getStringExtra(EXTRA_FLIGHT_NO);
        dispatchId = getIntent().getStringExtra(EXTRA_DISPATCH_ID);
        dispatchName = getIntent().getStringExtra(EXTRA_DISPATCH_NAME);
        code = getIntent().getStringExtra(EXTRA_CODE);
        // Both progress dialogs are created once here and reused for every report and refresh.
        reportDialog = DialogUtils.newProgressDialog(this, "正在上报", false);
        refreshDialog = DialogUtils.newProgressDialog(this, "正在刷新任务", false);
        setupToolbar();
        // setupRecyclerView must run before addListener, which attaches listeners to the adapter
        // created there.
        setupRecyclerView();
    }

    @Override
    public void addListener() {
        startButton.setOnClickListener(v -> onStartClick(v));
        endButton.setOnClickListener(v -> onEndClick(v));
        adapter.setOnNoArriveClickListener(position -> openPassengerAbnormal(position));
        adapter.setOnArriveCheckListener((data, isCheck) -> reportArrival(data, isCheck));
        adapter.setOnPhoneClickListener(position -> dialPassenger(position));
        reloadLayout.setOnClickListener(v -> onReloadClick(v));
        noDataLayout.setOnClickListener(v -> onNoDataClick(v));
        abnormalButton.setOnClickListener(v -> openAbnormalList(v));
        allArriveButton.setOnClickListener(v -> onAllArriveClick(v));
    }

    private void onStartClick(View v) {
        // The action is chosen by the label that updateButtons wrote; for example SERVICING labels
        // the button 取消开始, so a click offers cancellation, and any other label does nothing.
        if (startButton.getText().toString().equals("服务开始")) {
            showConfirmDialog(this, "确定上报服务开始吗？", text -> startService(text));
        } else if (startButton.getText().toString().equals("取消开始")) {
            showConfirmDialog(this, "确定取消服务开始吗？", text -> cancelStart(text));
        }
    }

    /**
     * Submits the START task link; the outcome arrives in onBodyResult under the START tag.
     */
    private void startService(String text) {
        reportDialog.show();
        submitTaskLink(TaskState.START.getValue(), TaskState.START.getTaskLink());
    }

    private void cancelStart(String text) {
        reportDialog.show();
        submitTaskLink(TaskState.CANCEL_START.getValue(), TaskState.CANCEL_START.getTaskLink());
    }

    private void onEndClick(View v) {
        // TO_BE_EVALUATED labels this button 取消结束, so the same button then cancels the finish
        // instead of reporting it.
        if (endButton.getText().toString().equals("服务结束")) {
            showConfirmDialog(this, "确定上报服务结束吗？", text -> finishService(text));
        } else if (endButton.getText().toString().equals("取消结束")) {
            showConfirmDialog(this, "确定上报服务取消结束吗？", text -> cancelFinish(text));
        }
    }

    private void finishService(String text) {
        reportDialog.show();
        submitTaskLink(TaskState.FINISH.getValue(), TaskState.FINISH.getTaskLink());
    }

    private void cancelFinish(String text) {
        reportDialog.show();
        submitTaskLink(TaskState.CANCEL_FINISH.getValue(), TaskState.CANCEL_FINISH.getTaskLink());
    }

    /**
     * Blocked unless the dispatch is SERVICING; position indexes personList, which is the
     * adapter's own list.
     */
    private void openPassengerAbnormal(int position) {
        if (!canReport) {
            ToastUtils.showLongToast("只有上报开始，未上报结束时才能操作入厅或者反馈");
            return;
        }
        TransitPersonItemDto item = personList.get(position);
        if (item != null) {
            TransferPassengerNotArriveAbnActivity.start(this, item, dispatchId);
        }
    }

    /**
     * Builds a TaskDto from the passenger's id and current status plus the user and dispatch;
     * Long.parseLong throws NumberFormatException if dispatchId is null or not numeric.
     */
    private void reportArrival(TransitPersonItemDto data, boolean isCheck) {
        if (data == null) {
            return;
        }
        reportDialog.show();
        String currentStatusCode = data.getCurrentStatusCode();
        Long pid = data.getId();
        TaskDto dto = new TaskDto();
        dto.setPassengerId(pid);
        dto.setCurrentStatusCode(data.getCurrentStatusCode());
        dto.setUserCode(ServiceUserCache.getServiceUserCode());
        dto.setDispatchId(Long.parseLong(dispatchId));
        // The ARRIVE tag sends the result to the generic success branch of onBodyResult, which
        // triggers the delayed reload.
        allArrivePresenter.querryTastByFlowCode(currentStatusCode, "" + pid, dto, ServiceUserCache.getServiceUserCode(), TaskState.ARRIVE.getValue());
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call is placed without
     * the user confirming it.
     */
    private void dialPassenger(int position) {
        if (StringUtils.isEmpty(personList.get(position).getMobile())) {
            ToastUtils.showLongToast("手机号为空");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + personList.get(position).getMobile());
        intent.setData(data);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showLongToast("未找到拨打电话应用");
        }
    }

    /**
     * Re-queries the dispatch rather than just the list, so the button states and the passengers
     * are refreshed together.
     */
    private void onReloadClick(View v) {
        loadingLayout.setVisibility(View.VISIBLE);
        reloadLayout.setVisibility(View.GONE);
        presenter.querryTransitPsesson(dispatchId);
    }

    private void onNoDataClick(View v) {
        loadingLayout.setVisibility(View.VISIBLE);
        reloadLayout.setVisibility(View.GONE);
        presenter.querryTransitPsesson(dispatchId);
    }

    /**
     * Unlike the other actions, opening the abnormal list is not gated by canReport.
     */
    private void openAbnormalList(View v) {
        TransferAbnormalListActivity.start(this, dispatchId, code);
    }

    /**
     * Asks for confirmation, then sends the ids of every passenger in one request; for example,
     * three passengers produce a three-element id list tagged ALLARRIVE.
     */
    private void onAllArriveClick(View v) {
        DialogUtils.showClickListenerDialog(this, "确定上报全体到位吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // canReport is read when the dialog is confirmed, not when the button is pressed,
                // so a reload in between decides the outcome.
                if (canReport) {
                    ArrayList<Long> ids = new ArrayList<>();
                    // With an empty list the method returns before reportDialog is shown, so no
                    // progress dialog is left open.
                    if (personList == null || personList.size() == 0) {
                        return;
                    }
                    for (TransitPersonItemDto item : personList) {
                        ids.add(item.getId());
                    }
                    reportDialog.show();
                    allArrivePresenter.querryTask(ids, TaskState.ALLARRIVE.getValue());
                } else {
                    ToastUtils.showLongToast("只有上报开始，未上报结束时才能操作全体到位");

                }

            }
        });
    }

    /**
     * The presenters are created before the first query; the list is not requested here but from
     * showTransitItem once the dispatch has arrived.
     */
    @Override
    public void addBusiness(Context context) {
        presenter = new TransitItemPresenter(this);
        allArrivePresenter = new TaskPresenter(this);
        presenter.querryTransitPsesson(dispatchId);
    }

    /**
     * Only pull-to-refresh is enabled; there is no paging, because pageSize covers the whole list.
     */
    private void setupRecyclerView() {
        adapter = new TransitPassengerAdapter(this, personList);
        recyclerView = (QDCRecyclerView) findViewById(R.id.rv_transit);
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.getRecyclerView().setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshEnable(true);
        recyclerView.setLoadMoreEnable(false);
        recyclerView.setOnRefreshListener(() -> refreshTransitList());
    }

    /**
     * Without a network connection the refresh spinner is stopped at once, so it does not keep
     * spinning.
     */
    private void refreshTransitList(){
        if (NetworkUtils.isNetworkAvailable(this)) {
            presenter.querryTransitPsesson(dispatchId);
        }else {
            ToastUtils.showLongToast(getString(R.string.toast_not_connect));
            if (recyclerView != null)
                recyclerView.stopRefresh();
        }
    }

    private void setupToolbar() {
        toolbar = (MyToolbar) findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle(dispatchName+"旅客名单");
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        toolbar.setLeftTitleDrawable(com.galvera.libbase.R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleClickListener(v -> onBackClick(v));
        // The first right icon opens the scanner and the second opens the not-arrived list; both
        // require canReport.
        toolbar.setRightTitleDrawable(R.mipmap.quality_icon_scan);
        toolbar.setRightTitle2Drawable(R.mipmap.quality_icon_notarrive);
        toolbar.setRightTitleClickListener(v -> onScanClick(v));
        toolbar.setRightTitle2ClickListener(v -> onNoArriveListClick(v));
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onScanClick(View v) {
        if (!canReport) {
            ToastUtils.showLongToast("只有上报开始，未上报结束时才能操作");

            return;
        }
        Intent intent = new Intent(TransitPassengerActivity.this, CaptureActivity.class);
        // Request code 17 is matched again in onActivityResult.
        startActivityForResult(intent, 17);
    }

    private void onNoArriveListClick(View v) {
        if (!canReport) {
            ToastUtils.showLongToast("只有上报开始，未上报结束时才能操作");
            return;
        }
        TransitNoArriveListActivity.start(this, flightNo, dispatchId);
    }

    /**
     * Only a successful scan with a non-empty "result" extra is forwarded; the whole result is
     * wrapped in an IntentRoute and posted on the default EventBus for subscribers to handle, and
     * cancelled or empty scans are dropped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 17 &&
                resultCode == Activity.RESULT_OK) {
            if (null != data) {
                String result = data.getStringExtra("result");
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                IntentRoute intentRoute = new IntentRoute(requestCode, resultCode, data);
                EventBus.getDefault().post(intentRoute);
            }
        }
    }

    @Override
    public void onStringResult(String result, int tag) {

    }

    /**
     * A failed list load clears the passengers and shows the reload panel; tapping it re-queries
     * the dispatch.
     */
    @Override
    public void showMessage(String message) {
        recyclerView.stopRefresh();
        recyclerView.stopLoadMore();
        personList.clear();
        adapter.notifyDataSetChanged();
        loadingLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Because pageNum is always 0, each result replaces the list; canReport is stamped onto the
     * new items, and an empty result hides the recycler view and shows the no-data panel.
     */
    @Override
    public void showPersons(List<TransitPersonItemDto> data, Boolean loadAll) {
        recyclerView.stopRefresh();
        if (pageNum == 0) {
            personList.clear();
        }
        personList.addAll(data);
        for (TransitPersonItemDto item : personList) {
            item.setCanReport(canReport);
        }
        // loadAll only adds the end-of-data footer; the visibility choice below depends solely on
        // the list size.
        if (loadAll) {
            recyclerView.showNoMoreData("已加载完全部数据");
        }
        if (personList.size() == 0) {
            loadingLayout.setVisibility(View.GONE);
            reloadLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            loadingLayout.setVisibility(View.GONE);
            reloadLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The dialog cannot be dismissed and its button closes the activity, since without the
     * dispatch there is no state to drive the buttons.
     */
    @Override
    public void showError(String message) {
        DialogUtils.showClickListenerDialog(this, "任务详情获取错误，请稍后重试", "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }, false);
    }

    /**
     * Callback for a loaded dispatch: it closes any progress dialogs, asks for the list, offers
     * acceptance if needed and recomputes the buttons; the result of every report comes back
     * through here.
     */
    @Override
    public void showTransitItem(TransitItemDto item) {
        this.transitItem = item;
        if (refreshDialog != null && refreshDialog.isShowing()) {
            refreshDialog.dismiss();
        }
        if (reportDialog != null && reportDialog.isShowing()) {
            reportDialog.dismiss();
        }
        presenter.querryTransitList(pageNum, pageSize, flightNo, dispatchId);
        showAcceptDialog();
        // Both updateButtons and showPersons stamp canReport onto the items, so the list carries
        // the current flag whichever callback runs last.
        updateButtons();
    }

    /**
     * The tag is the TaskState value passed to submitTaskLink or to the task presenter: ACCEPT
     * asks the user to refresh, REFUSE closes the screen, and every other tag counts as a
     * successful report.
     */
    @Override
    public void onBodyResult(ResponseBody result, int tag) {
        if (tag == TaskState.ACCEPT.getValue()) {
            DialogUtils.showClickListenerDialog(this, "接受成功，请刷新页面", "确定", (dialog, which) -> onAcceptConfirmed(dialog, which), false);
            if (reportDialog != null && reportDialog.isShowing()) {
                reportDialog.dismiss();
            }
        } else if (tag == TaskState.REFUSE.getValue()) {
            ToastUtils.showShortToast("任务已拒绝");
            finish();
        } else {
            if (reportDialog != null && reportDialog.isShowing()) {
                reportDialog.dismiss();
            }
            ToastUtils.showShortToast("上报成功");
            refreshDialog.show();
            // reload the task two seconds after a successful report
            Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> reloadAfterDelay(tick));
        }
    }

    /**
     * Runs when the user confirms the accept-success dialog and puts the list into its refreshing
     * state.
     */
    private void onAcceptConfirmed(DialogInterface dialog, int which){
        recyclerView.startRefresh();
    }
    /**
     * The tick value is ignored; reloading the dispatch ends in showTransitItem, which dismisses
     * refreshDialog.
     */
    private void reloadAfterDelay(Long tick) {
        presenter.querryTransitPsesson(dispatchId);
    }

    /**
     * All four error and completion callbacks below end in retryLoad.
     */
    @Override
    public void onStringError(String error, int tag) {
        retryLoad();
    }

    @Override
    public void onBodyError(ResponseBody error, int tag) {
        retryLoad();
    }

    @Override
    public void onStringComplete(String tag, int complete) {
        retryLoad();
    }

    @Override
    public void onBodyComplete(ResponseBody tag, int complete) {
        retryLoad();
    }

    /**
     * Reloads only the list, not the dispatch, so buttons and canReport keep their last state.
     */
    public void retryLoad() {
        if (reportDialog != null && reportDialog.isShowing()) {
            reportDialog.dismiss();
        }
        presenter.querryTransitList(pageNum, pageSize, flightNo, dispatchId);
    }

    /**
     * Maps the dispatch state to button labels, clickability and colours, and sets canReport,
     * which only SERVICING makes true; a code matching no case leaves everything as it was.
     */
    private void updateButtons() {
        switch (transitItem.getDispatchStateCode()) {
            // 待接收
            case "TO_BE_RECEIVED":
                // Disabled buttons are marked only by setClickable(false) and the pale
                // black_alpha15 text colour.
                startButton.setClickable(false);
                startButton.setText("服务开始");
                startButton.setTextColor(getResources().getColor(R.color.black_alpha15));
                endButton.setClickable(false);
                endButton.setText("服务结束");
                endButton.setTextColor(getResources().getColor(R.color.black_alpha15));
                allArriveButton.setClickable(false);
                allArriveButton.setTextColor(getResources().getColor(R.color.black_alpha15));
                canReport = false;
                break;

            // 待派遣
            case "TO_BE_DISPATCHED":
                startButton.setClickable(false);
                startButton.setText("服务开始");
                startButton.setTextColor(getResources().getColor(R.color.black_alpha15));
                endButton.setClickable(false);
                endButton.setText("服务结束");
                endButton.setTextColor(getResources().getColor(R.color.black_alpha15));
                allArriveButton.setClickable(false);
                allArriveButton.setTextColor(getResources().getColor(R.color.black_alpha15));
                canReport = false;
                break;

            // 待服务
            case "TO_BE_SERVICED":
                startButton.setClickable(true);
                startButton.setText("服务开始");
                startButton.setTextColor(getResources().getColor(R.color.textcolor_333333));
                endButton.setClickable(false);
                endButton.setText("服务结束");
                endButton.setTextColor(getResources().getColor(R.color.black_alpha15));
                allArriveButton.setClickable(false);
                allArriveButton.setTextColor(getResources().getColor(R.color.black_alpha15));
                canReport = false;
                break;

            // 服务中
            case "SERVICING":
                startButton.setClickable(true);
                startButton.setText("取消开始");
                startButton.setTextColor(getResources().getColor(R.color.textcolor_333333));
                endButton.setClickable(true);
                endButton.setText("服务结束");
                endButton.setTextColor(getResources().getColor(R.color.textcolor_333333));

                allArriveButton.setClickable(true);
                allArriveButton.setTextColor(getResources().getColor(R.color.white));

                canReport = true;
                break;

            //待评价
            case "TO_BE_EVALUATED":
                startButton.setClickable(false);
                startButton.setText("取消开始");
                startButton.setTextColor(getResources().getColor(R.color.black_alpha15));
                endButton.setClickable(true);
                endButton.setText("取消结束");
                endButton.setTextColor(getResources().getColor(R.color.textcolor_333333));
                allArriveButton.setClickable(false);
                allArriveButton.setTextColor(getResources().getColor(R.color.black_alpha15));

                canReport = false;
                break;

            //服务结束
            case "FINISH":
                startButton.setClickable(false);
                startButton.setText("服务开始");
                startButton.setTextColor(getResources().getColor(R.color.black_alpha15));
                endButton.setClickable(false);
                endButton.setText("服务结束");
                endButton.setTextColor(getResources().getColor(R.color.black_alpha15));

                allArriveButton.setClickable(false);
                allArriveButton.setTextColor(getResources().getColor(R.color.black_alpha15));
                canReport = false;
                break;
        }

        // Stamps the new flag onto the items already shown, because the list may have loaded
        // before this state change.
        for (TransitPersonItemDto item : personList) {
            item.setCanReport(canReport);
        }
    }

    /**
     * Shown only while the dispatch is still TO_BE_RECEIVED: confirming submits ACCEPT, and
     * refusing opens a reason dialog whose send submits REFUSE and whose cancel leaves the screen.
     */
    private void showAcceptDialog() {
        if (transitItem.getDispatchStateCode() != null &&
                transitItem.getDispatchStateCode().equals("TO_BE_RECEIVED")) {
            NewTaskDialog dialog = new NewTaskDialog(this, new NewTaskDialog.NewTaskListener() {
                @Override
                public void onConfirm() {
                    reportDialog.show();
                    submitTaskLink(TaskState.ACCEPT.getValue(), TaskState.ACCEPT.getTaskLink());
                }

                @Override
                public void onRefuse() {
                    TaskRefuseDialog refuseDialog = new TaskRefuseDialog(TransitPassengerActivity.this,
                            new TaskRefuseDialog.TaskRefuseListener() {
                                @Override
                                public void onSend(String refuseReason) {
                                    reportDialog.show();
                                    submitTaskLink(TaskState.REFUSE.getValue(), TaskState.REFUSE.getTaskLink());
                                }

                                @Override
                                public void onCancel() {
                                    TransitPassengerActivity.super.onBackPressed();
                                }
                            }, false);
                    refuseDialog.show();
                    // Clearing FLAG_ALT_FOCUSABLE_IM lets the refuse dialog's input field bring up
                    // the soft keyboard.
                    refuseDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                }

                @Override
                public void onBackKeyPressed() {
                    finish();
                }
            }, "新的保障任务，是否接受任务？", false);
            dialog.show();
        }
    }

    /**
     * Thin wrapper so the start and end prompts share one RemarkDialog setup; the listener
     * receives the dialog's text.
     */
    private void showConfirmDialog(Context context, String desc, RemarkDialog.OnConfirmListener listener) {
        RemarkDialog dialog = new RemarkDialog(context, listener, desc);
        dialog.show();
    }

    /**
     * The tag travels with the request and comes back to onBodyResult to select the branch;
     * Long.valueOf throws if dispatchId is null or not numeric.
     */
    public void submitTaskLink(int tag, String taskLink) {
        TaskDto dto = new TaskDto();
        dto.setUserCode(ServiceUserCache.getServiceUserCode());
        dto.setTaskLink(taskLink);
        dto.setDispatchId(Long.valueOf(dispatchId));
        presenter.querryTransitTask(dispatchId, dto, ServiceUserCache.getServiceUserCode(), tag);
    }

    /**
     * transferFlightId is stored as the flight number that is used for the list query and the
     * not-arrived list.
     */
    public static void launch(Context context, String transferFlightId, String dispatchId, String dispatchName, String code) {
        Intent intent = new Intent(context, TransitPassengerActivity.class);
        intent.putExtra(EXTRA_FLIGHT_NO, transferFlightId);
        intent.putExtra(EXTRA_DISPATCH_ID, dispatchId);
        intent.putExtra(EXTRA_DISPATCH_NAME, dispatchName);
        intent.putExtra(EXTRA_CODE, code);
        context.startActivity(intent);
    }
}
