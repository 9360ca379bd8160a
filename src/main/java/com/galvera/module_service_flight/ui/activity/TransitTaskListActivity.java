/*
 * Shows one flight's transit service tasks, either baggage tasks or passenger guide tasks, in a
 * pull-to-refresh list. The launching intent supplies bizKey, isTodayFlight and type. The type
 * value picks the adapter, the toolbar title and the empty text. Each refresh asks the presenter
 * for the transit data by bizKey, and getTransitSuccess or getTransitError then refill the list or
 * show the empty view. The apply button opens the application screen, and a successful return
 * triggers another refresh.
 */
package com.galvera.module_service_flight.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.Button;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.NetworkUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.view.RecyclerViewNoBugLinearLayoutManager;
import com.galvera.module_service_flight.R;
import com.galvera.module_service_flight.adapter.BaggageAdapter;
import com.galvera.module_service_flight.adapter.PassengerAdapter;
import com.galvera.module_service_flight.bean.TransitDto;
import com.galvera.module_service_flight.contract.TransitTaskListContract;
import com.galvera.module_service_flight.presenter.TransitBaggageTaskListPresenter;
import com.galvera.module_service_flight.ui.custom.EmptyView;
import com.galvera.qdcrecyclerview.QDCRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 中转任务列表
 */

public class TransitTaskListActivity extends BaseActivity implements TransitTaskListContract.View {
    /**
     * Values of the type extra; only the baggage one is compared, so the guide value takes the
     * passenger path by not matching.
     */
    public static String ISP_TRANSIT_BAGGAGE = "ISP_TRANSIT_BAGGAGE";
    public static String ISP_TRANSIT_GUIDE = "ISP_TRANSIT_GUIDE";

    /**
     * Request code for the apply screen, compared again in onActivityResult after unboxing.
     */
    private Integer REQUESTCODE = 121;



    //申请任务
    private Button btnApply;

    //toobar
    private MyToolbar toolbar;

    private QDCRecyclerView rvApplyTask;

    private BaggageAdapter baggageAdapter;

    private PassengerAdapter passengerAdapter;

    private EmptyView emptyView;

    private boolean isTodayFlight;

    private String bizKey;

    private TransitBaggageTaskListPresenter presenter;

    /**
     * Row lists given to the adapters and refilled in place on each successful load; the passenger
     * click handler reads from the same list by position.
     */
    private List<TransitDto.BaggageDto> baggageDtos = new ArrayList<>();

    private List<TransitDto.PassengerDto> passengerDtos = new ArrayList<>();

    private String type;


    @Override
    public int bindLayout() {
        return R.layout.flight_activity_apply_task_list;
    }

    @Override
    public void initView(View view) {
        bizKey = getIntent().getStringExtra("bizKey");
        isTodayFlight = getIntent().getBooleanExtra("isTodayFlight",false);
        type = getIntent().getStringExtra("type");
        btnApply = findViewById(R.id.btn_apply);
        emptyView = new EmptyView(this);
        // setToolbar and setRv both branch on type, so type must be read before they run.
        setToolbar();
        setRv();
    }

    //初始化recycleview
    private void setRv() {
        rvApplyTask = findViewById(R.id.rv_apply_task);
        //设置可以刷新和加载more
        rvApplyTask.setLoadMoreEnable(true);
        rvApplyTask.setRefreshEnable(true);
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
        //设置成垂直布局
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvApplyTask.getRecyclerView().setLayoutManager(layoutManager);
        // Only one adapter is created and the other field stays null, so every later adapter use
        // repeats this type check; a null or ISP_TRANSIT_GUIDE type builds the passenger adapter.
        if(ISP_TRANSIT_BAGGAGE.equals(type)) {
            baggageAdapter = new BaggageAdapter(this, baggageDtos, new BaggageAdapter.OnClickListener() {
                @Override
                public void OnClick(int position) {

                }
            });
            rvApplyTask.setAdapter(baggageAdapter);
        }else {
            passengerAdapter = new PassengerAdapter(this, passengerDtos, new PassengerAdapter.OnClickListener() {
                @Override
                public void OnClick(int position) {
                    // 中转旅客引导任务:查看该任务的旅客信息
                    startActivity(new Intent(TransitTaskListActivity.this, PassengerDetailActivity.class)
                            .putExtra("dispatchId", passengerDtos.get(position).getDispatchId()));
                }
            });
            rvApplyTask.setAdapter(passengerAdapter);
        }
    }

    //设置toolbar
    private void setToolbar() {
        toolbar = findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle(ISP_TRANSIT_BAGGAGE.equals(type) ?"中转行李服务" : "中转旅客服务");
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        toolbar.setLeftTitleDrawable(com.galvera.libbase.R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleClickListener(view -> finish());
    }

    @Override
    public void addListener() {
        // Without a network, both the refresh and load-more indicators are stopped so the list
        // does not stay in its loading state.
        rvApplyTask.setOnRefreshListener(() -> {
            if (NetworkUtils.isNetworkAvailable(this)) {
                presenter.getTransit(bizKey);
            } else {
                ToastUtils.showLongToast(getString(R.string.toast_not_connect));
                if (null != rvApplyTask) {
                    rvApplyTask.stopLoadingMore();
                    rvApplyTask.stopRefresh();
                }
            }
        });
        // Tapping the empty or error view starts the refresh again.
        emptyView.setOnclickListener(v -> rvApplyTask.startRefresh());
        btnApply.setOnClickListener(view -> {
            // Only a flight flagged as today's may apply; any other flight gets a dialog instead.
            if (isTodayFlight) {
                ApplyTransitTaskActivity.actionStart(this,bizKey,REQUESTCODE,type);
            } else {
                DialogUtils.showClickListenerPositiveButtonDialog(this,"仅当天航班可申请任务",null);
            }
        });
    }

    @Override
    public void addBusiness(Context mContext) {
        // The presenter must exist before the first refresh reaches the listener, so it is built
        // before startRefresh.
        presenter = new TransitBaggageTaskListPresenter(this);
        rvApplyTask.startRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the apply screen started with request code 121 returns RESULT_OK; a
        // cancelled application leaves the list unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUESTCODE){
            rvApplyTask.startRefresh();
        }
    }

    /**
     * Puts the three extras under the same keys that initView reads; a missing isTodayFlight
     * defaults to false there.
     */
    public static void actionStart(final Context context, String bizKey, boolean isTodayFlight,String type) {
        Intent intent = new Intent(context, TransitTaskListActivity.class);
        intent.putExtra("bizKey", bizKey);
        intent.putExtra("isTodayFlight", isTodayFlight);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    public void getTransitSuccess(TransitDto transitDto) {
        // Rows are replaced rather than appended, so three tasks returned after five were shown
        // leave exactly three rows.
        if(ISP_TRANSIT_BAGGAGE.equals(type)) {
            baggageDtos.clear();
            baggageDtos.addAll(transitDto.getBaggageTasks());
        }else {
            passengerDtos.clear();
            passengerDtos.addAll(transitDto.getPassengerTasks());
        }
        rvApplyTask.stopLoadingMore();
        rvApplyTask.stopRefresh();
        // An empty result shows the type-specific empty text, while a non-empty one hides it and
        // marks the end with onNoMore.
        if(ISP_TRANSIT_BAGGAGE.equals(type)) {
            if (baggageDtos.isEmpty()) {
                emptyView.setEmptyContent("该航班暂无中转行李服务申请纪录", R.drawable.ic_menu_nodata);
                rvApplyTask.showEmptyView(emptyView);
            } else {
                rvApplyTask.hideEmptyView(emptyView);
                rvApplyTask.onNoMore("-- 我也是有底线的 --");
            }
            baggageAdapter.notifyDataSetChanged();
        }else {
            if (passengerDtos.isEmpty()) {
                emptyView.setEmptyContent("该航班暂无中转旅客服务申请纪录", R.drawable.ic_menu_nodata);
                rvApplyTask.showEmptyView(emptyView);
            } else {
                rvApplyTask.hideEmptyView(emptyView);
                rvApplyTask.onNoMore("-- 我也是有底线的 --");
            }
            passengerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getTransitError() {
        rvApplyTask.stopLoadingMore();
        rvApplyTask.stopRefresh();
        // The error view covers the list, but rows from an earlier load are not cleared here.
        emptyView.setEmptyContent("网络错误，请稍后重试", R.drawable.ic_net_error);
        rvApplyTask.showEmptyView(emptyView);
        if(ISP_TRANSIT_BAGGAGE.equals(type)) {
            baggageAdapter.notifyDataSetChanged();
        }else {
            passengerAdapter.notifyDataSetChanged();
        }
    }
}
