/*
 * Shows one employee flight and keeps its task entries locked until the detail arrives.
 * addBusiness reads the flightId extra, disables the four entries and asks FlightDetailPresenter
 * for the detail. getFlightDetialSuccess fills the views and stores bizKey and flightNo. It works
 * out isTodayFlight, re-enables the entries, and only then starts the state and endorsement
 * requests, whose callbacks set the abnormal label and the endorsement link. The click handlers
 * read the fields when tapped, so they use whatever the latest callbacks stored.
 */
package com.galvera.module_service_flight.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.ServiceUserCache;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_flightinfo.flightquery.bean.dto.FlightDto;
import com.galvera.module_service_flight.R;
import com.galvera.module_service_flight.bean.EndorsementDto;
import com.galvera.module_service_flight.contract.FlightDetailContract;
import com.galvera.module_service_flight.presenter.FlightDetailPresenter;
import com.galvera.module_service_flight.ui.custom.EndorsementDialog;

import java.util.Date;
import java.util.List;

/**
 * 航班详情:航班信息、是否异常,以及该航班的航延服务、特殊旅客派工、中转行李与中转旅客任务入口。
 * 列表页以 flightId(字符串或整数)和 flightNo 打开。
 */
@Route(path = RouteConstant.FLIGHTDETAILS)
public class FlightDetailActivity extends BaseActivity implements FlightDetailContract.View {
    private MyToolbar toolbar;
    private TextView routeView;
    private TextView planView;
    private TextView realView;
    private TextView statusView;
    private TextView terminalView;
    private TextView seatView;
    private TextView abnormalView;
    private TextView endorsementView;
    private View delayEntry;
    private View specialEntry;
    private View transitBaggageEntry;
    private View transitGuideEntry;

    /**
     * Created in addBusiness, so it is null during initView and addListener.
     */
    private FlightDetailPresenter presenter;
    /**
     * Always held as text, whatever type the extra had.
     */
    private String flightId;
    private String flightNo;
    /**
     * Null until the detail succeeds. The entries that use it stay disabled until then, and
     * disabled views do not fire click listeners.
     */
    private String bizKey;
    /** 计划日期为今天的航班才可申请任务 */
    private boolean isTodayFlight;
    /**
     * Null until getEndorsementListSuccess runs; the dialog receives whatever is stored at tap
     * time.
     */
    private List<EndorsementDto> endorsements;

    @Override
    public int bindLayout() {
        return R.layout.flight_activity_detail;
    }

    @Override
    public void initView(View view) {
        toolbar = findViewById(R.id.simple_toolbar);
        routeView = findViewById(R.id.tv_route);
        planView = findViewById(R.id.tv_plan);
        realView = findViewById(R.id.tv_real);
        statusView = findViewById(R.id.tv_state);
        terminalView = findViewById(R.id.tv_terminal);
        seatView = findViewById(R.id.tv_seat);
        abnormalView = findViewById(R.id.tv_abnormal);
        endorsementView = findViewById(R.id.tv_endorsement);
        delayEntry = findViewById(R.id.tv_delay_service);
        specialEntry = findViewById(R.id.tv_special_service);
        transitBaggageEntry = findViewById(R.id.tv_transit_baggage);
        transitGuideEntry = findViewById(R.id.tv_transit_guide);
        // The left toolbar icon is the back arrow, and tapping it closes the screen.
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleClickListener(v -> finish());
    }

    @Override
    public void addListener() {
        // The delay-service list gets bizKey, flightId, flightNo and isTodayFlight as they are at
        // tap time.
        delayEntry.setOnClickListener(v -> DealyTaskListActivity.start(this, bizKey, flightId, flightNo, isTodayFlight));
        // The special-task list gets only flightId and bizKey, so it is not limited by
        // isTodayFlight here.
        specialEntry.setOnClickListener(v -> SpecialTaskListActivity.start(this, flightId, bizKey));
        // Both transit entries open the same activity and differ only in the mode constant passed
        // last.
        transitBaggageEntry.setOnClickListener(v -> TransitTaskListActivity.actionStart(this, bizKey, isTodayFlight, TransitTaskListActivity.ISP_TRANSIT_BAGGAGE));
        transitGuideEntry.setOnClickListener(v -> TransitTaskListActivity.actionStart(this, bizKey, isTodayFlight, TransitTaskListActivity.ISP_TRANSIT_GUIDE));
        // A new dialog is built on each tap from the current endorsements list.
        endorsementView.setOnClickListener(v -> new EndorsementDialog(this, endorsements, this).show());
    }

    @Override
    public void addBusiness(Context context) {
        // 列表页传字符串,任务详情页传整数
        Object id = getIntent().getExtras() == null ? null : getIntent().getExtras().get("flightId");
        // String.valueOf turns an Integer extra such as 1024 into "1024", so both caller types end
        // up as text. A missing extras bundle or key leaves flightId null.
        flightId = id == null ? null : String.valueOf(id);
        flightNo = getIntent().getStringExtra("flightNo");
        // Until the detail arrives, the title is the extra's flightNo or the generic detail title
        // given as the fallback argument.
        toolbar.setMainTitle(StringUtils.getStringCheckNull(flightNo, "航班详情"));
        // Entries start disabled so no task screen can open before bizKey and isTodayFlight are
        // known.
        setEntriesEnabled(false);
        presenter = new FlightDetailPresenter(this);
        // With no id there is no request; the screen goes straight to the failure state.
        if (StringUtils.isEmpty(flightId)) {
            getFlightDetialError();
            return;
        }
        // Integer.valueOf accepts only an optionally signed decimal integer; text such as "AB12"
        // throws NumberFormatException here.
        presenter.getFlightDetial(Integer.valueOf(flightId));
    }

    /**
     * Toggles the four task entries together; the endorsement link is shown or hidden separately.
     */
    private void setEntriesEnabled(boolean enabled) {
        delayEntry.setEnabled(enabled);
        specialEntry.setEnabled(enabled);
        transitBaggageEntry.setEnabled(enabled);
        transitGuideEntry.setEnabled(enabled);
    }

    @Override
    public void getFlightDetialSuccess(com.galvera.module_service_flight.bean.FlightDto flight) {
        // This bizKey is the one the task entries and the endorsement request use.
        bizKey = flight.getBizKey();
        // Replaces the extra's flightNo with the server's, so the entries pass the server value.
        flightNo = flight.getFlightNo();
        // The title becomes flightNo plus the arrival or departure label. A null flightNo prints
        // as "null" because of plain concatenation.
        toolbar.setMainTitle(flightNo + " " + StringUtils.getStringCheckNull(flight.getIsArrFlight(), ""));
        routeView.setText(StringUtils.getStringCheckNull(flight.getRoute(), "--"));
        planView.setText(StringUtils.getStringCheckNull(flight.getPlanTime(), "--"));
        realView.setText(StringUtils.getStringCheckNull(flight.getRealTime(), "--"));
        statusView.setText(StringUtils.getStringCheckNull(flight.getStatus(), "--"));
        terminalView.setText(StringUtils.getStringCheckNull(flight.getTerminal(), "--"));
        seatView.setText(StringUtils.getStringCheckNull(flight.getCraftSeat(), "--"));
        // An empty plan time gives null without any parse attempt.
        Date planTime = StringUtils.isEmpty(flight.getPlanTime()) ? null
                : DateTimeUtils.getDateFromString("yyyy-MM-dd HH:mm:ss", flight.getPlanTime());
        // Only the formatted day strings are compared, so the time of day is ignored. A plan at
        // 23:50 counts as today when the device time is 08:00 on the same day. A null plan time
        // gives false.
        isTodayFlight = planTime != null && DateTimeUtils.getStringDateTime("yyyy-MM-dd", planTime)
                .equals(DateTimeUtils.getStringDateTime("yyyy-MM-dd", new Date()));
        // Enabled only after bizKey and isTodayFlight are set, so every entry sees final values.
        setEntriesEnabled(true);
        // The state and endorsement requests wait for the detail because they need its id and
        // bizKey.
        presenter.getFlightState(flight.getId(), ServiceUserCache.getServiceUserCode());
        presenter.getEndorsementList(bizKey);
    }

    @Override
    public void getFlightDetialError() {
        // The failure text goes into the status label as well as a toast. The entries stay
        // disabled from addBusiness.
        statusView.setText("航班信息获取失败");
        ToastUtils.showShortToast("航班信息获取失败");
    }

    @Override
    public void getFlightStateSuccess(Boolean flag) {
        // Boolean.TRUE.equals treats a null flag the same as false, so it shows a normal flight.
        abnormalView.setText(Boolean.TRUE.equals(flag) ? "异常航班" : "正常航班");
    }

    @Override
    public void getFlightByIdSuccess(FlightDto flightDto) {
        // 此页只按航班ID取员工航班,不调用 getFlightById
    }

    @Override
    public void getEndorsementListSuccess(List<EndorsementDto> data) {
        // Stored even when null, so the dialog gets exactly what arrived.
        endorsements = data;
        // A null or empty list hides the link. With 2 endorsements the link reads 签转航班(2).
        boolean any = data != null && !data.isEmpty();
        endorsementView.setVisibility(any ? View.VISIBLE : View.GONE);
        if (any) {
            endorsementView.setText("签转航班(" + data.size() + ")");
        }
    }
}
