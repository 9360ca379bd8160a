/*
 * Lets a passenger reserve transit help. A date picker and an identity dialog gather the flight
 * date, name and ID number, the presenter's submitTransit fetches matching transit records, and
 * showTransits fills the list. Tapping an item's action opens a confirmation dialog and then calls
 * loadTransits, whose two flags select a guide or a luggage reservation. transitList is the same
 * list object the adapter renders, so each update changes it in place and then notifies the
 * adapter. The progress dialog is shown before each request and dismissed by the view callback the
 * presenter invokes.
 */
package com.galvera.module_service_quality.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.dialog.DateTimePickerDialog;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.PersonNameNumDialog;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.view.RecyclerViewNoBugLinearLayoutManager;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.adapter.TransitReservationAdapter;
import com.galvera.module_service_quality.bean.TransitResvervationDto;
import com.galvera.module_service_quality.contract.TransitContract;
import com.galvera.module_service_quality.presenter2.TransitReservationPresenter;
import com.galvera.qdcaresrecyclerview.GalveRaRecyclerView;
import com.galvera.qdcaresrecyclerview.listener.OnLoadListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 描述: 预约中转旅客
 */
@Route(path = RouteConstant.TRANSIT)
public class TransitReservationActivity extends BaseActivity implements TransitContract.View2 {

    /**
     * Shared by reference with the adapter; it is only cleared and refilled, never reassigned
     * after initView, so the adapter keeps seeing current data.
     */
    private List<TransitResvervationDto> transitList;                          //中转旅客列表
    private GalveRaRecyclerView recyclerView;                           //RecyclerView
    private TransitReservationAdapter adapter;                          //中转预约适配器
    private SimpleToolbar toolbar;                                      //标题栏
    private TransitReservationPresenter presenter;                      //P
    private TextView emptyText;
    private Button reserveButton;                                       //预约按钮
    private LinearLayout noDataLayout;                                  //无数据提示
    private ProgressDialog progressDialog;                              //进度条
    private SharedPreferencesHelper prefs;                              //用户登录信息
    /**
     * realName and idCardNo are reloaded from preferences in onResume; flightDate stays null until
     * a date is picked, and while it is null pull-to-refresh does nothing but stop.
     */
    private String realName, idCardNo, flightDate;                      //用户信息和航班日期

    @Override
    public int bindLayout() {
        return R.layout.quality_activity_transit_reservation;
    }

    @Override
    public void initView(View view) {
        transitList = new ArrayList<>();
        toolbar = (SimpleToolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        toolbar.setLeftTitleDrawable(com.galvera.libbase.R.drawable.selector_top_icon_back_triper);
        toolbar.setLeftTitleClickListener(v -> {
            onBackClick(v);
        });
        toolbar.setMainTitle("预约中转旅客");
        reserveButton = (Button) findViewById(R.id.btn_resvervation);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_nodata);
        setupRecyclerView();
        emptyText = new TextView(this);
        progressDialog = DialogUtils.newProgressDialog(this, "请稍后", false);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void setupRecyclerView() {
        recyclerView = (GalveRaRecyclerView) findViewById(R.id.rv_transit);
        final RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.getRecyclerView().setLayoutManager(layoutManager);
        recyclerView.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onRefresh() {
                // Refresh resubmits the last picked date with the name and ID stored in
                // preferences, not the values typed into the identity dialog.
                if (!StringUtils.isEmpty(flightDate)) {
                    presenter.submitTransit(flightDate, realName, idCardNo);
                } else {
                    // With no date yet there is nothing to query, so the spinner is just stopped
                    // to keep it from spinning indefinitely.
                    if (recyclerView.isRefreshing()) {
                        recyclerView.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onLoadMore() {
                //不做处理
            }
        });
        // The adapter reports the clicked position and the item's prerequisite type; both are
        // passed unchanged to the confirmation step.
        adapter = new TransitReservationAdapter(this, transitList, (position, prerequleType) -> {
            showConfirmDialog(position, prerequleType);
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 显示确认预约对话框
     *
     * @param position 中转旅客列表中被点击item的索引
     */
    private void showConfirmDialog(int position, String prerequleType) {
        String title;
        //根据被预约前提过条件的类型展示对话框的信息
        if (prerequleType.equals("ISP_TRANSIT_GUIDE")) {
            title = "确定预约为中转旅客吗";
        } else {
            title = "确定预约中转行李吗";
        }
        DialogUtils.showClickListenerDialog(TransitReservationActivity.this, title, (dialog, which) -> {
                    onConfirmReserve(prerequleType, position, dialog, which);
                }
        );
    }

    /**
     * 对话框确认事件
     *
     * @param prerequleType 预约前提条件包括预约中转旅客引导和行李托运
     * @param position      中转旅客列表中被点击item的索引
     * @param dialog        对话框实例
     * @param which         对话框事件
     */
    private void onConfirmReserve(String prerequleType, int position, DialogInterface dialog, int which) {
        // Shown before the request; it is dismissed in showTransits, onRequestStart,
        // onRequestFinish or onRequestError.
        progressDialog.show();
        if (prerequleType.equals("ISP_TRANSIT_GUIDE")) {
            // position indexes transitList as it stands at confirmation time; the guide type sends
            // the flags true,false and every other type sends false,true.
            presenter.loadTransits(transitList.get(position).getTransitPassengerId(), true, false);
        } else {
            presenter.loadTransits(transitList.get(position).getTransitPassengerId(), false, true);
        }
    }

    @Override
    public void addListener() {
        reserveButton.setOnClickListener(v -> showDatePicker(v));
    }

    /**
     * 打开日期选择器
     */
    private void showDatePicker(View view) {
        DateTimePickerDialog dialog = new DateTimePickerDialog(TransitReservationActivity.this, "请选择您乘坐的航班日期", true, false);
        dialog.setOnDateTimeSelectedListener(date -> {
            onDateSelected(date);
        });
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 日期选择后的对应事件
     *
     * @param date 用户选择的日期
     */
    private void onDateSelected(Date date) {
        // Formats with the "yyyy-MM-dd" pattern, a four-digit year and two-digit month and day
        // joined by hyphens; this string is what submitTransit receives.
        flightDate = DateTimeUtils.getStringDateTime("yyyy-MM-dd", date);
        // The dialog is prefilled with the stored name and ID number, and its confirmation is the
        // only path to onUserInfoConfirmed.
        PersonNameNumDialog dialog = new PersonNameNumDialog(this, (name, idcardNo) -> onUserInfoConfirmed(name, idcardNo), "确认你的用户信息", realName, idCardNo);
        dialog.show();
    }

    /**
     * 姓名身份证号的对话框的确认事件
     *
     * @param name   姓名
     * @param idcard 身份证号
     */
    private void onUserInfoConfirmed(String name, String idcard) {
        // Uses the values from the dialog, which may differ from the stored realName and idCardNo;
        // those fields are not updated here.
        presenter.submitTransit(flightDate, name, idcard);
        progressDialog.show();
    }

    @Override
    public void addBusiness(Context context) {
        // Created once; the refresh listener and the confirmation paths call it, so they assume
        // addBusiness has already run.
        presenter = new TransitReservationPresenter(this, TransitReservationActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The helper is created lazily on the first resume and then reused; the two values are
        // re-read on every resume so edits made elsewhere take effect on return.
        if (prefs == null) {
            prefs = SharedPreferencesHelper.getInstance(this, "Apses");
        }
        realName = (String) prefs.getSharedPreference("realname", "");
        idCardNo = (String) prefs.getSharedPreference("idcardNo", "");
    }

    @Override
    public void showTransits(List<TransitResvervationDto> transits) {
        // Clears and then adds so the reference the adapter holds stays the same; a null transits
        // argument would fail at addAll.
        transitList.clear();
        transitList.addAll(transits);
        recyclerView.loadMoreComplete();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (recyclerView.isRefreshing()) {
            recyclerView.setRefreshing(false);
        }
        // An empty result shows an explanatory dialog and swaps the list for the no-data layout; a
        // non-empty one reverses that.
        if (transitList.size() != 0) {
            noDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            DialogUtils.showClickListenerDialog(TransitReservationActivity.this, "未查询到可中转航班，请确认航班日期和用户信息", "确定", null, true);
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        recyclerView.setNoMoreText("已加载全部");
        // Called last so the adapter redraws after the list contents and visibility are settled.
        adapter.notifyDataSetChanged();
    }

    /**
     * Does the same cleanup as showTransits without touching the list: it completes load-more,
     * stops refresh and closes the progress dialog.
     */
    @Override
    public void onRequestStart() {
        recyclerView.loadMoreComplete();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (recyclerView.isRefreshing()) {
            recyclerView.setRefreshing(false);
        }
    }

    @Override
    public void onRequestFinish() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onRequestError() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
