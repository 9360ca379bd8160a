/*
 * Shows the details of one flight passed in the launching intent, lets the user follow or unfollow
 * it, and opens the flight's services. addBusiness reads the intent, creates the presenters and
 * starts a flight query. Each presenter answers through this activity's view callbacks: showFlight
 * stores the result in flightDto and hands it to bindFlight, which fills the header, shared-flight
 * rows, state badges, route pager, gate fields and boarding countdown banner. Service entries that
 * need a passenger identity check login and the name and ID number cached from user preferences,
 * and all of them share one progress dialog field. Journey add, replace and cancel go through
 * JourneyManagePresenter, whose callbacks refresh the flight and post an RxBus message for other
 * screens, while an RxBus subscription here refreshes when the trip message screen posts.
 */
package com.galvera.module_flightinfo.flightquery.ui.activity;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.LoginStateTool;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.bean.WeiXin;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libbase.base.view.MySwipeRefreshLayout;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libbase.base.view.WrapContentHeightViewPager;
import com.galvera.libbase.base.view.dialog.PersonNameNumConfirmDialog;
import com.galvera.libbase.base.view.easypopup.EasyPopup;
import com.galvera.libutils.common.DateTool;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.EventMsg;
import com.galvera.libutils.common.FlightIconTool;
import com.galvera.libutils.common.RxBus;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.flightquery.adapter.TabPagerAdapter;
import com.galvera.module_flightinfo.flightquery.bean.dto.ArticalUrlDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.DelayItemDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.DelayTransitDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.FlightDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.FlightInfoRoutesDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyManageSuccessResultDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.SpecialDetailDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.TransitDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.WeatherDto;
import com.galvera.module_flightinfo.flightquery.constants.FlightQueryKeys;
import com.galvera.module_flightinfo.flightquery.contract.ArticleContract;
import com.galvera.module_flightinfo.flightquery.contract.FlightInfoContract;
import com.galvera.module_flightinfo.flightquery.contract.FlightQueryContract;
import com.galvera.module_flightinfo.flightquery.contract.TransitContract;
import com.galvera.module_flightinfo.flightquery.presenter.ArticleUrlPresenter;
import com.galvera.module_flightinfo.flightquery.presenter.FlightListPresenter;
import com.galvera.module_flightinfo.flightquery.presenter.SimplePresenter;
import com.galvera.module_flightinfo.flightquery.presenter.TransitPresenter;
import com.galvera.module_flightinfo.flightquery.ui.custom.dialog.DelayTransitDialog;
import com.galvera.module_flightinfo.flightquery.ui.search.RouteListFragment;
import com.galvera.module_flightinfo.mytrip.contract.JourneyManageContract;
import com.galvera.module_flightinfo.mytrip.presenter.JourneyManagePresenter;
import com.galvera.module_flightinfo.mytrip.ui.activity.TripManageMsgActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements five presenter view contracts so one activity receives the flight, transit, article
 * and journey callbacks. Each presenter is built with this activity in initPresenters.
 */
public class FlightQueryResultDetailActivity extends BaseActivity implements FlightInfoContract.FlightInfoView, FlightQueryContract.FlightQueryView, TransitContract.TransitView, ArticleContract.ArticleView, JourneyManageContract.JourneyManageView {

    private LinearLayout layoutPeripheralService;
    private LinearLayout layoutNotes;
    private LinearLayout layoutMoney;
    private LinearLayout layoutHotel;
    private LinearLayout layoutTransitFlight;
    private LinearLayout layoutDelayService;
    private LinearLayout layoutTransit;
    private LinearLayout layoutSpecial;
    private LinearLayout layoutState1;
    private LinearLayout layoutState2;
    private TextView textDelayTime;
    private TextView textDelayReason;

    /**
     * Passenger name and ID number read from user preferences by loadUserInfo. Both must be
     * non-empty before the delay, transit-baggage and special-passenger entries send a request;
     * otherwise the identity dialog is shown instead.
     */
    private String userRealName;
    private String userIdCard;
    /**
     * Set once in readIntentData and used for the flight query, the journey badge request and the
     * replace-journey call. addJourneyByType reads a fresh value from preferences instead.
     */
    private long userId;
    private FlightListPresenter flightPresenter;
    /**
     * Taken from the intent's FlightDto fid in readIntentData and never changed afterwards, so
     * every refresh queries the same flight.
     */
    private String flightId;
    private FrameLayout layoutJourneyManage;
    private TextView textMsgCount;
    private ImageView iconCompany;
    private TextView textCompanyNameCn;
    private TextView textCompanyNameEn;
    private TextView textModel;
    private TextView textFlightNum;
    /**
     * Set from the flight's journey in bindFlight and passed to the cancel-follow confirmation. It
     * stays 0 until a flight with a journey has been bound.
     */
    private long journeyId;
    private LinearLayout layoutShareContainer;
    private RoundTextView textState1;
    private RoundTextView textState2;
    private RoundTextView textAbnormalState2;
    private Button buttonBottom;
    /**
     * Starts as the DTO from the intent and is replaced by each non-null result in showFlight.
     * Click handlers read it, so before the first query returns they see the intent's copy.
     */
    private FlightDto flightDto;
    private WrapContentHeightViewPager viewPager;
    private LinearLayout layoutNext;
    private ImageView ivNext;
    private TextView textAirportWarning;
    private TextView textCounter;
    private TextView textGate;
    private TextView textArrivePort;
    private TextView textBaggage;
    private TextView textBoardTime;
    private LinearLayout layoutFlightState;
    private TextView textFlightState;
    /**
     * Journey kind chosen in the action sheet (action1 sets 0, action2 sets 2, action3 sets 1).
     * addJourneyByType sends it, and showManageSuccess offers the replace prompt only when it is
     * 0.
     */
    private int journeyType = 0;
    /**
     * Read from the intent extra "isTrip". bindFlight shows the follow button only for 1, and
     * refreshJourneyButton shows the journey manage entry only for 1.
     */
    private int isTrip = 0;
    /**
     * Pager titles and fragments for setupRoutePager. fragments is cleared on every call, while
     * titles gets one entry appended each time the pager is rebuilt.
     */
    private ArrayList<String> titles = new ArrayList();
    private ArrayList<Fragment> fragments = new ArrayList();
    /**
     * City name compared with the first route's name in isQingdaoRoute to decide whether the
     * replace-journey prompt appears.
     */
    private String qingdaoName = "青岛";
    /**
     * Created in subscribeRxBus and handed to RxBus.rxBusUnbund in onDestroy. It holds the single
     * EventMsg subscription.
     */
    private CompositeDisposable disposables;
    private SimpleToolbar toolbar;
    private MySwipeRefreshLayout refreshLayout;
    private EasyPopup popupDetail;
    private EasyPopup actionSheet;
    /**
     * Shared by the delay, transit-baggage and special-passenger requests. Each click replaces it,
     * and the matching result or error callback dismisses the latest one.
     */
    private ProgressDialog progressDialog;
    private TransitPresenter transitPresenter;
    private SimplePresenter simplePresenter;
    private JourneyManagePresenter journeyManagePresenter;
    /**
     * Fragment currently shown in the route pager. setupRoutePager removes it from the fragment
     * manager before creating its replacement.
     */
    private RouteListFragment routeFragment;
    private ArticleUrlPresenter articlePresenter;

    @Override
    public int bindLayout() {
        return R.layout.flightinfo_activity_trip_detail;
    }

    /**
     * Looks up every view this screen uses, sets the toolbar title and back action, and hides the
     * follow button until bindFlight decides whether to show it. It must run before addListener
     * and addBusiness, which use these fields.
     */
    @Override
    public void initView(View view) {
        refreshLayout = ((MySwipeRefreshLayout) view.findViewById(R.id.refresh_layout));
        toolbar = ((SimpleToolbar) view.findViewById(R.id.toolbar));
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        toolbar.setMainTitle(getResources().getString(R.string.flightinfo_flight_detail_title));
        toolbar.setLeftTitleClickListener(view1 -> FlightQueryResultDetailActivity.this.onBackClick(view1));
        layoutJourneyManage = ((FrameLayout) view.findViewById(R.id.fl_journey_manage));
        textMsgCount = ((TextView) view.findViewById(R.id.tv_msgcount));
        iconCompany = ((ImageView) view.findViewById(R.id.iv_f_companey_icon));
        textCompanyNameCn = ((TextView) view.findViewById(R.id.tv_f_companey_name_cn));
        textCompanyNameEn = ((TextView) view.findViewById(R.id.tv_f_companey_name_en));
        textModel = ((TextView) view.findViewById(R.id.tv_f_model));
        textFlightNum = ((TextView) view.findViewById(R.id.tv_f_num));
        layoutShareContainer = view.findViewById(R.id.ll_share_container);
        layoutState1 = view.findViewById(R.id.ll_state1);
        layoutState2 = view.findViewById(R.id.ll_state2);
        textState1 = view.findViewById(R.id.tv_fstate_1);
        textState2 = view.findViewById(R.id.tv_fstate_2);
        textAbnormalState2 = view.findViewById(R.id.tv_fabnormal_state_2);
        viewPager = view.findViewById(R.id.vp);
        layoutNext = view.findViewById(R.id.ll_next);
        ivNext = view.findViewById(R.id.iv_next);
        textCounter = view.findViewById(R.id.tv_counter);
        textGate = view.findViewById(R.id.tv_gate);
        textArrivePort = view.findViewById(R.id.tv_arrive_port);
        textBaggage = view.findViewById(R.id.tv_baggage);
        textBoardTime = view.findViewById(R.id.tv_fboardtime);
        layoutFlightState = view.findViewById(R.id.ll_flight_state);
        textFlightState = view.findViewById(R.id.tv_flight_state);
        layoutPeripheralService = view.findViewById(R.id.ll_peripheral_service);
        layoutNotes = view.findViewById(R.id.ll_notes);
        layoutMoney = view.findViewById(R.id.ll_money);
        layoutHotel = view.findViewById(R.id.ll_hotel);
        layoutTransitFlight = view.findViewById(R.id.ll_transit_flight);

        layoutDelayService = view.findViewById(R.id.ll_delay_service);
        layoutTransit = view.findViewById(R.id.ll_transit);
        layoutSpecial = view.findViewById(R.id.ll_special);
        textAirportWarning = view.findViewById(R.id.tv_airport_warning);
        buttonBottom = view.findViewById(R.id.btn_bottom);
        buttonBottom.setText(getResources().getString(R.string.flightinfo_flight_detail_btn_follow_flight));
        buttonBottom.setVisibility(View.GONE);
        // These two reason and time views are looked up on the activity rather than on the passed
        // view. updateAbnormalState fills them for the abnormal-state layout.
        textDelayReason= this.findViewById(R.id.tv_dealy_state_reason);
        textDelayTime = this.findViewById(R.id.tv_dealy_state_time);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onJourneyManageClick(View view) {
        openJourneyManage();
    }

    /**
     * Wires every click target. The counter, gate, arrival-port and baggage fields open a popup
     * with the full value. The service tiles query an article by a fixed key. The last three
     * entries pass through the same login and identity gate before calling TransitPresenter.
     */
    @Override
    public void addListener() {

        //行程管理消息
        layoutJourneyManage.setOnClickListener((view) -> onJourneyManageClick(view));

        //柜台
        textCounter.setOnClickListener((view) -> onCounterClick(view));
        //登机口
        textGate.setOnClickListener((view) -> onGateClick(view));
        //到达口
        textArrivePort.setOnClickListener((view) -> onArrivePortClick(view));
        //行李转盘
        textBaggage.setOnClickListener((view) -> onBaggageClick(view));

        //关注/取消关注航班
        buttonBottom.setOnClickListener((view) -> onFollowButtonClick(view));

        //周边服务
        layoutPeripheralService.setOnClickListener((view) -> onAroundServiceClick(view));

        //旅行须知
        layoutNotes.setOnClickListener((view) -> onTravelNotesClick(view));

        //货币兑换
        layoutMoney.setOnClickListener((view) -> onCurrencyClick(view));

        //机场商店
        layoutHotel.setOnClickListener((view) -> onAirStoreClick(view));

        //中转联程
        layoutTransitFlight.setOnClickListener((view) -> onTransitFlightClick(view));

        //航班延误服务
        layoutDelayService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not logged in: the login route is opened with a dialog, and the value 3 is
                // passed through unchanged.
                if(!LoginStateTool.isLogined()){
                    RouteConstant.goTologinActivityWithDialog(FlightQueryResultDetailActivity.this,3);
                }
                else {
                    // The name and ID number come from preferences, refreshed on each onResume and
                    // bindFlight. If either is empty, no request is sent and the identity dialog
                    // is shown.
                    if(StringUtils.isEmpty(userIdCard)|| StringUtils.isEmpty(userRealName)){
                        FlightQueryResultDetailActivity.this.showIdentityDialog();
                    }else {
                        // Non-cancelable progress dialog, dismissed in showDelayItems, showError
                        // or through onIdentityRequired when the presenter answers.
                        progressDialog = DialogUtils.newProgressDialog(FlightQueryResultDetailActivity.this, "正在获取延误服务", false);
                        progressDialog.show();
                        transitPresenter.queryDelayItems(flightDto.getBizKey(), userIdCard,userRealName,transitPresenter);
                    }
                }
            }
        });

        //中转行李
        layoutTransit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!LoginStateTool.isLogined()){
                    RouteConstant.goTologinActivityWithDialog(FlightQueryResultDetailActivity.this,3);
                }
                else {
                    if(StringUtils.isEmpty(userIdCard)||  StringUtils.isEmpty(userRealName)){
                        FlightQueryResultDetailActivity.this.showIdentityDialog();
                    }else {
                        progressDialog = DialogUtils.newProgressDialog(FlightQueryResultDetailActivity.this, "正在获取中转行李", false);
                        progressDialog.show();
                        // Unlike the other two entries, this one queries by flight number plus
                        // flightId rather than by bizKey, and its arguments are ordered name then
                        // ID number.
                        transitPresenter.queryTransitItems(flightDto.getFnum(),userRealName,userIdCard,flightId,transitPresenter);
                    }
                }
            }
        });

        //特殊旅客
        layoutSpecial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!LoginStateTool.isLogined()){
                    RouteConstant.goTologinActivityWithDialog(FlightQueryResultDetailActivity.this,3);
                }
                else {
                    if(StringUtils.isEmpty(userIdCard)|| StringUtils.isEmpty(userRealName)){
                        FlightQueryResultDetailActivity.this.showIdentityDialog();
                    }else {
                        progressDialog = DialogUtils.newProgressDialog(FlightQueryResultDetailActivity.this, "正在获取特殊旅客", false);
                        progressDialog.show();
                        // Uses both the bizKey and the flight number, with the name before the ID
                        // number. The result arrives in showSpecialDetails.
                        transitPresenter.querySpecialDetails(flightDto.getBizKey(),flightDto.getFnum(),userRealName,userIdCard,transitPresenter);

                    }
                }
            }
        });

    }

    /**
     * Each detail popup uses a localized title and the flight field, with "--" when the field is
     * null, so the popup shows the full text even when the row in the layout is truncated.
     */
    private void onCounterClick(View view) {
        showDetailPopup(view,getResources().getString(R.string.flightinfo_flight_detail_check_in_counter),StringUtils.getStringCheckNull(flightDto.getOperationBar(),"--"));
    }

    private void onGateClick(View view) {
        showDetailPopup(view,getResources().getString(R.string.flightinfo_flight_detail_gate),StringUtils.getStringCheckNull(flightDto.getGate(),"--"));
    }

    private void onArrivePortClick(View view) {
        showDetailPopup(view,getResources().getString(R.string.flightinfo_flight_detail_arrive_port),StringUtils.getStringCheckNull(flightDto.getArriveGate(),"--"));
    }

    private void onBaggageClick(View view) {
        showDetailPopup(view,getResources().getString(R.string.flightinfo_flight_detail_baggage),StringUtils.getStringCheckNull(flightDto.getBagLuggage(),"--"));
    }

    private void onFollowButtonClick(View view) {
        handleFollow(view);
    }

    /**
     * The four service tiles differ only in the article key sent. The answer is handled in
     * showArticleUrl, which opens a web view.
     */
    private void onAroundServiceClick(View view) {
        articlePresenter.queryArticleUrl("aroundService");
    }

    private void onTravelNotesClick(View view) {
        articlePresenter.queryArticleUrl("travelNotes");
    }

    private void onCurrencyClick(View view) {
        articlePresenter.queryArticleUrl("currencyExchange");
    }

    private void onAirStoreClick(View view) {
        articlePresenter.queryArticleUrl("airStore");
    }

    /**
     * Queries connecting flights by bizKey. The answer comes back through showDelayTransits, which
     * opens DelayTransitDialog.
     */
    private void onTransitFlightClick(View view) {
        transitPresenter.queryTransit(flightDto.getBizKey());
    }

    /**
     * Order matters: the popups are built first, readIntentData sets flightId, userId and isTrip,
     * initPresenters creates flightPresenter, and only then can refreshFlight send the query. The
     * pull-to-refresh listener and the RxBus subscription are attached afterwards.
     */
    @Override
    public void addBusiness(Context context) {
        initPopup();
        initActionSheet();
        readIntentData();
        initPresenters();
        refreshFlight();
        refreshLayout.setOnRefreshListener(() -> FlightQueryResultDetailActivity.this.refreshData());
        subscribeRxBus();
    }

    /**
     * Pull-to-refresh path: the layout already shows its spinner, so this only resends the query,
     * and showFlight or loadFail stops the spinner.
     */
    private void refreshData() {
        queryFlight();
    }

    /**
     * Re-reads the cached name and ID number on every resume, so values changed while this screen
     * was in the background are used by the next service click.
     */
    @Override
    protected void onResume() {
        super.onResume();

        loadUserInfo();
    }

    /**
     * Fills the whole screen from one flight. A null DTO leaves the views untouched. The journey
     * id, button state and journey entry are set before the header, shared flights, state badges,
     * route pager, gate fields, boarding time and countdown banner.
     */
    private void bindFlight(FlightDto dto) {
        if (dto == null) {
            return;
        }
        // Appending "" keeps the title non-null text even when getFnum returns null, in which case
        // the title reads "null".
        toolbar.setMainTitle(dto.getFnum() + "");

        loadUserInfo();

        JourneyDto journey = dto.getJourney();
        if (journey != null) {
            // Without a journey, journeyId keeps its previous value, so a later unfollow
            // confirmation uses the last known id.
            journeyId = journey.getId();
        }

        // isTrip decides the button: 0 and 2 hide it, and 1 shows it as follow or unfollow
        // depending on isJourney. Any other value leaves the visibility from initView, which is
        // hidden.
        int tripState = isTrip;
        switch (tripState) {
            case 0: {
                //隐藏按钮
                buttonBottom.setVisibility(View.GONE);
                break;
            }
            case 1: {
                //可以加入旅程
                buttonBottom.setVisibility(View.VISIBLE);
                // The label chosen here is what handleFollow later compares to decide between the
                // add sheet and the unfollow dialog.
                if (!dto.isJourney()) {
                    //不在旅程内
                    buttonBottom.setText(getResources().getString(R.string.flightinfo_flight_detail_btn_follow_flight));
                } else {
                    //已经在旅程内
                    buttonBottom.setText(getResources().getString(R.string.flightinfo_flight_detail_btn_cancelfollow_flight));
                }
                break;
            }
            case 2: {
                //隐藏按钮
                buttonBottom.setVisibility(View.GONE);
                break;
            }
        }

        // Shows the journey manage entry only when isTrip is 1 and the journey exists and is
        // executing.
        refreshJourneyButton(journey);

        iconCompany.setBackgroundResource(FlightIconTool.getIconResourceID(this, dto.getAirlineCompanyIata()));
        textCompanyNameCn.setText(StringUtils.getStringCheckNull(dto.getAirlineCompany(), "--"));
        textCompanyNameEn.setText(StringUtils.getStringCheckNull(dto.getAirlineCompanyEn(), "--"));
        textModel.setText(StringUtils.getStringCheckNull(dto.getAirModel(), "--"));
        textFlightNum.setText(StringUtils.getStringCheckNull(dto.getCraftNo(), "--"));

        // The shared flight numbers arrive as one comma-separated string. A value of "X1,X2"
        // produces two inflated rows, each with the icon for its number and the text "共享航班 X1" or
        // "共享航班 X2".
        String shareGltno = dto.getShareFlightNo();
        if (!StringUtils.isEmpty(shareGltno)) {
            String[] glts = shareGltno.split(",");
            // Old rows are cleared only when new ones are present. An empty share string leaves
            // any rows from a previous bind in place.
            layoutShareContainer.removeAllViews();
            if (glts != null) {
                for (int i = 0; i < glts.length; i++) {
                    String glt = glts[i];
                    View view = LayoutInflater.from(this).inflate(R.layout.flightinfo_item_share_no, null);
                    TextView tv = view.findViewById(R.id.tv_share_no);
                    ImageView imageView = view.findViewById(R.id.iv_airport_companny_icon);
                    imageView.setBackgroundResource(FlightIconTool.getIconResourceID(this, glt));
                    tv.setText("共享航班 " + glt);
                    layoutShareContainer.addView(view);
                }
            }
        }

        // The badge text and colours are set first, then updateAbnormalState chooses which of the
        // two state layouts is visible.
        updateStateButtons(dto);
        updateAbnormalState(dto);
        setupRoutePager(dto);

        // The warning line reuses the delay reason field, so the same text also appears in the
        // abnormal-state reason set by updateAbnormalState.
        textAirportWarning.setText(StringUtils.getStringCheckNull(dto.getFltDelayReason(), "--")+"");

        // The counter fallback carries leading spaces, unlike the other three fields, which keeps
        // the placeholder aligned in that cell.
        textCounter.setText(StringUtils.getStringCheckNull(dto.getOperationBar(), "         --")+"");
        textGate.setText(StringUtils.getStringCheckNull(dto.getGate(), "--")+"");
        textArrivePort.setText(StringUtils.getStringCheckNull(dto.getArriveGate(), "--")+"");
        textBaggage.setText(StringUtils.getStringCheckNull(dto.getBagLuggage(), "--")+"");

        // Attribute code "M" marks a flight with both a domestic and an international segment. Its
        // boarding time shows two times split by "/" and a line break, for example
        // "09:30/\n10:05", each falling back to "--".
        String attributeCode = dto.getAttributeCode();
        if (attributeCode != null && attributeCode.equals("M")) {
            textBoardTime.setText(StringUtils.getStringCheckNull(DateTool.getHMFROMT(dto.getBoardTime()), "--") + "/\n" + StringUtils.getStringCheckNull(DateTool.getHMFROMT(dto.getInterBoardTime()), "--"));
        } else {
            textBoardTime.setText(StringUtils.getStringCheckNull(DateTool.getHMFROMT(dto.getBoardTime()), "--")+"");
        }

        updateFlightState(dto);
    }

    /**
     * Switches between the normal state layout and the abnormal one. An empty code shows
     * layoutState1. Any code shows layoutState2 with the abnormal text and, for CAN, ALT, DLY and
     * RTN, a prefixed reason line.
     */
    private void updateAbnormalState(FlightDto dto) {
        String abnormalStateCode = dto.getAbnormalStateCode();
        if(StringUtils.isEmpty(abnormalStateCode)){
            layoutState1.setVisibility(View.VISIBLE);
            layoutState2.setVisibility(View.GONE);
        }else {
            layoutState1.setVisibility(View.GONE);
            layoutState2.setVisibility(View.VISIBLE);

            textAbnormalState2.setText(StringUtils.getStringCheckNull(dto.getAbnormalState(),"--"));

            // Codes other than these four leave the reason and time views with whatever text and
            // visibility they had before.
            switch (abnormalStateCode){
                case "CAN":
                    //取消
                    textDelayReason.setText("取消原因："+StringUtils.getStringCheckNull(dto.getFltDelayReason(),"--"));
                    textDelayTime.setVisibility(View.GONE);
                    break;
                case "ALT":
                    //备降
                    textDelayReason.setText("备降原因："+StringUtils.getStringCheckNull(dto.getFltDelayReason(),"--"));
                    textDelayTime.setVisibility(View.GONE);
                    break;
                case "DLY":
                    //延误
                    textDelayTime.setVisibility(View.VISIBLE);
                    textDelayReason.setText("延误原因："+StringUtils.getStringCheckNull(dto.getFltDelayReason(),"--"));
                    // isArrival "1" means the shown time is the expected arrival, and anything
                    // else means the expected take-off. Both are formatted as month, day, hour and
                    // minute. getIsArrival must be non-null here.
                    if(dto.getIsArrival().equals("1")){
                        //到达延误
                        textDelayTime.setText("预计延误至"+StringUtils.getStringCheckNull(DateTool.getMDHMFROMT(dto.getThisArriveExp()),"--"));
                    }else {
                        //起飞延误
                        textDelayTime.setText("预计延误至"+StringUtils.getStringCheckNull(DateTool.getMDHMFROMT(dto.getThisTakeOffExp()),"--"));
                    }
                    break;
                case "RTN":
                    //返航
                    textDelayReason.setText("返航原因："+StringUtils.getStringCheckNull(dto.getFltDelayReason(),"--"));
                    textDelayTime.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Both values come straight from preferences on each call. Empty values later block the
     * identity-gated services.
     */
    private void loadUserInfo() {
        userRealName = OperateUserInfoSPUtil.getUserRealName();
        userIdCard = OperateUserInfoSPUtil.getUserIdCardNo();
    }

    /**
     * The manage entry is visible only for a followable flight (isTrip 1) whose journey reports
     * executing. In every other case, including a null journey, it is hidden.
     */
    private void refreshJourneyButton(JourneyDto journey) {
        if (isTrip == 1 && journey != null) {
            if (journey.isExecuting()) {
                layoutJourneyManage.setVisibility(View.VISIBLE);
                journeyManagePresenter.cancelFollow(userId,flightId);
            } else {
                layoutJourneyManage.setVisibility(View.GONE);
            }
        } else {
            layoutJourneyManage.setVisibility(View.GONE);
        }
    }

    /**
     * True only when routes has at least one element and the first element's name equals
     * qingdaoName exactly. Null routes, an empty list, a null first element or a null name all
     * give false.
     */
    private boolean isQingdaoRoute(FlightDto flightDto) {
        ArrayList<FlightInfoRoutesDto> routes = flightDto.getRoutes();
        if (routes != null && routes.size() > 0) {
            FlightInfoRoutesDto fisrtRoutes = routes.get(0);
            if (fisrtRoutes != null) {
                String cityName = fisrtRoutes.getName();
                if (cityName != null && cityName.equals(qingdaoName))
                    return true;
            }
        }
        return false;
    }

    /**
     * The action sheet must set journeyType before calling this, because the field is read here
     * and again in showManageSuccess.
     */
    private void addJourneyByType() {
        // This local userId is read fresh from preferences and shadows the field set in
        // readIntentData.
        long userId = OperateUserInfoSPUtil.getUserId();
        journeyManagePresenter.addJourney(flightDto.getFid(), Long.valueOf(userId), journeyType);

    }

    /**
     * Always stops the refresh spinner. A non-null flight replaces flightDto before binding, so
     * later clicks use the fresh data. A null flight shows the empty state over the refresh layout
     * and keeps the previous flightDto.
     */
    @Override
    public void showFlight(FlightDto flight) {
        refreshLayout.setRefreshing(false);
        if (flight != null) {
            flightDto = flight;
            bindFlight(flight);
        } else
            showGEmpty(refreshLayout);
    }

    /**
     * Stops the spinner and shows the error formatted by BaseErrorInfoFormatByGson as a short
     * toast, without clearing the current data.
     */
    @Override
    public void loadFail(String errorInfo) {
        refreshLayout.setRefreshing(false);
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(errorInfo));
    }

    /**
     * Opens the connecting-flight dialog with the returned list, passing this activity as the
     * context and as a further argument.
     */
    @Override
    public void showDelayTransits(List<DelayTransitDto> transitDtos) {
        new DelayTransitDialog(this, transitDtos, this).show();
    }

    /**
     * Dismisses any open service progress dialog, then shows the message in a non-cancelable
     * dialog with a single confirm button.
     */
    @Override
    public void showError(String content) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        DialogUtils.showClickListenerDialog(this, content, "确定", null, false);
    }

    /**
     * Shown when the name or ID number is missing, or when the presenter reports that identity is
     * required. It first closes any pending progress dialog.
     */
    private void showIdentityDialog() {
        if(progressDialog != null){
            progressDialog.dismiss();
        }
        Log.e("32r3f","32w");
        new PersonNameNumConfirmDialog(this, "只有乘坐本航班的旅客才可以使用该功能哦，请核实您的身份信息").show();
    }

    /**
     * Result of the delay-service query. An empty list shows a notice. Otherwise
     * DelayServiceListActivity starts with the bizKey, flight number, name and ID number. items
     * must be non-null.
     */
    @Override
    public void showDelayItems(List<DelayItemDto> items) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (items.isEmpty()) {
            DialogUtils.showClickListenerDialog(this, "该航班暂未提供航班延误服务", "确定", null, false);
        } else {
            DelayServiceListActivity.start(this, flightDto.getBizKey(),flightDto.getFnum(),userRealName, userIdCard);
        }
    }

    /**
     * Empty transit results show a retry notice. Otherwise TransitServiceListActivity starts with
     * the flight number, name, ID number and flightId, which mirror the query arguments.
     */
    @Override
    public void showTransits(List<TransitDto> transitDtos) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (transitDtos.isEmpty()) {
            DialogUtils.showClickListenerDialog(this, "该航班下未查询到您的中转服务，请稍后重试", "确定", null, false);
        } else {
            // The list itself is not passed on; the started screen receives only the identifying
            // values.
            TransitServiceListActivity.start(this, flightDto.getFnum(),  userRealName, userIdCard,flightId);
        }
    }

    /**
     * Same pattern as the other two service results. An empty list shows a notice, and a non-empty
     * list starts SpecialServiceListActivity with the bizKey, flight number and identity values.
     */
    @Override
    public void showSpecialDetails(List<SpecialDetailDto> details) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (details.isEmpty()) {
            DialogUtils.showClickListenerDialog(this, "该航班下未查询到您的特殊旅客服务，请稍后重试", "确定", null, false);
        } else {
            SpecialServiceListActivity.start(this, flightDto.getBizKey(),flightDto.getFnum(),userRealName, userIdCard);
        }
    }

    @Override
    public void onIdentityRequired() {
        showIdentityDialog();
    }

    /**
     * Called after a journey is added. A null result does nothing. Otherwise the flight is
     * re-queried, and for journey type 0 on a route whose first stop is qingdaoName a replace
     * prompt is shown before the other screens are told to refresh.
     */
    @Override
    public void showManageSuccess(JourneyManageSuccessResultDto result) {
        if (result != null) {

            refreshFlight();
            //添加后弹出是否替换
            if (journeyType == 0 && isQingdaoRoute(flightDto)) {
                // Confirm calls replaceJourney with the new journey id. Cancel posts the refresh
                // event for the trip management screen. The final true argument is passed to
                // DialogUtils unchanged.
                DialogUtils.showClickListenerDialog(this, getResources().getString(R.string.flightinfo_trip_info_addjouney), getResources().getString(R.string.dialog_ok), getResources().getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (result != null) {
                            journeyManagePresenter.replaceJourney(userId, result.getId(), true);
                        }
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //行程管理页刷新
                        RxBus.getInstance().post(new EventMsg("FlightQueryResultDetail",true));
                    }
                }, true);
            } else {
                //行程管理页刷新
                RxBus.getInstance().post(new EventMsg("FlightQueryResultDetail",true));
            }
        }
    }

    /**
     * Unfollow succeeded. The label is reset to the literal text handleFollow checks, so the next
     * tap opens the add sheet. A refresh event is posted with this screen's tag.
     */
    @Override
    public void showEmpty() {
        ToastUtils.showShortToast("删除成功！");
        buttonBottom.setText("关注航班");
        //行程管理页刷新
        RxBus.getInstance().post(new EventMsg("FlightQueryResultDetail",true));
    }

    /**
     * After a journey change succeeds, the flight is re-queried so the button and journey entry
     * reflect the new state, and other screens are told to refresh.
     */
    @Override
    public void showModifySuccess(JourneyManageSuccessResultDto result) {
        ToastUtils.showShortToast("操作成功!");
        refreshFlight();
        //行程管理页刷新
        RxBus.getInstance().post(new EventMsg("FlightQueryResultDetail",true));
    }

    /**
     * Unread message badge on the journey entry. The count is shown only when positive, and zero
     * or negative counts hide it.
     */
    @Override
    public void showStatus(int msgCount) {
        if (msgCount > 0) {
            textMsgCount.setText(msgCount + "");
            textMsgCount.setVisibility(View.VISIBLE);
        } else {
            textMsgCount.setVisibility(View.GONE);
        }
    }

    /**
     * Used for the first load and for programmatic refreshes. It shows the spinner itself, unlike
     * the pull-to-refresh path. The explicit measure runs before setRefreshing(true) because this
     * can be called from addBusiness before any layout pass.
     */
    private void refreshFlight() {
        refreshLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        refreshLayout.setRefreshing(true);
        queryFlight();
    }

    /**
     * Sends the query by flightId and userId. The answer arrives in showFlight or loadFail.
     */
    private void queryFlight() {
        flightPresenter.queryFlightById(flightId, userId);
    }

    /**
     * Asks for confirmation before unfollowing. On confirm, queryExecutingJourney is called with
     * the journey id, and its outcome arrives through the journey callbacks such as showEmpty.
     */
    private void showCancelFollowDialog(final long journeyId) {
        DialogUtils.showClickListenerDialog(this, "您是要取消关注该行程吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                journeyManagePresenter.queryExecutingJourney(journeyId);
            }
        });
    }

    /**
     * Opens the trip message screen only when the current flight has a journey, passing the flight
     * id, flight number, gate, journey id, comment and rate. Otherwise the tap does nothing.
     */
    private void openJourneyManage() {
        if(flightDto!=null && flightDto.getJourney()!=null) {
            Intent intent = new Intent(this, TripManageMsgActivity.class);
            intent.putExtra(FlightQueryKeys.flightIdKey, flightId);
            intent.putExtra(FlightQueryKeys.flightNumKey, flightDto.getFnum());
            intent.putExtra(TripManageMsgActivity.gateKey,flightDto.getGate());
            JourneyDto journey = flightDto.getJourney();
            if (journey != null) {
                intent.putExtra(FlightQueryKeys.jIdKey, flightDto.getJourney().getId());
                // Appending "" sends the text "null" when the comment is null, rather than a null
                // extra.
                intent.putExtra(FlightQueryKeys.commentKey, journey.getComment()+"");
                intent.putExtra(FlightQueryKeys.rateKey, journey.getRate());
            }
            startActivity(intent);
        }
    }

    /**
     * Login is required first. After that, the follow state is decided from the button label as
     * described below.
     */
    private void handleFollow(View view) {
        if(!LoginStateTool.isLogined()){
            RouteConstant.goTologinActivityWithDialog(this,3);
        }
        else {

            // The follow state is read from the button text. It must match the literal "关注航班",
            // which showEmpty also sets; any other label leads to the unfollow dialog.
            if (buttonBottom.getText().toString().equals("关注航班")) {
                showActionSheet(view);
            } else {
                showCancelFollowDialog(journeyId);
            }
        }
    }

    /**
     * Requires the extras "isTrip" and a serializable "flightDto". A missing bundle or DTO throws
     * here, during addBusiness. A missing "isTrip" reads as 0, which hides the follow button.
     */
    private void readIntentData() {
        isTrip = getIntent().getExtras().getInt("isTrip");
        flightDto = (FlightDto) getIntent().getExtras().getSerializable("flightDto");
        // flightId is fixed from the intent's DTO, so later refreshes never switch to another
        // flight.
        flightId = flightDto.getFid();
        userId = OperateUserInfoSPUtil.getUserId();
    }

    /**
     * One presenter per contract, each bound to this activity. They must exist before
     * refreshFlight and before any click handler runs.
     */
    private void initPresenters() {
        flightPresenter = new FlightListPresenter(this);
        transitPresenter = new TransitPresenter(this);
        simplePresenter = new SimplePresenter(this);
        journeyManagePresenter = new JourneyManagePresenter(this);
        articlePresenter = new ArticleUrlPresenter(this);
    }

    /**
     * Opens an article in the in-app web view. Only code 200 with non-null content opens anything.
     * A null result is ignored, and other codes or null content show the server message, or
     * "文章不存在" when that message is null.
     */
    @Override
    public void showArticleUrl(BaseResult2<ArticalUrlDto> articalUrlDto) {
        if (articalUrlDto != null) {
            if (articalUrlDto.getCode() == 200) {
                ArticalUrlDto currentModel = articalUrlDto.getContent();
                if (currentModel != null) {
                    String type = currentModel.getType();
                    // Text articles are rendered by the service from the article id, so the URL is
                    // built here from that id. Other types carry their own URL in the content.
                    if (!StringUtils.isEmpty(type) && type.equals("文本")) {
                        String url = "https://api.travel.example/api/travel-service/travel/queryservice/article/" + currentModel.getId() + "/html";
                        RouteConstant.goToWebView(currentModel.getTitle(), url);
                    } else {
                        RouteConstant.goToWebView(currentModel.getTitle(), currentModel.getUrl());
                    }
                }else {
                    ToastUtils.showShortToast(StringUtils.getStringCheckNull(articalUrlDto.getMessage(),"文章不存在"));
                }
            }else {
                ToastUtils.showShortToast(StringUtils.getStringCheckNull(articalUrlDto.getMessage(),"文章不存在"));
            }
        }
    }

    /**
     * Builds the centred detail popup once, with the background dimmed to half-opacity black and a
     * dismiss on outside touch. showDetailPopup only swaps its texts before showing it.
     */
    public void initPopup() {
        popupDetail = EasyPopup.create()
                .setContext(this)
                .setContentView(R.layout.base_dialog_middle_detail)
                .setAnimationStyle(R.style.RightTop2PopAnim)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {
                    }
                })
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setWidth(900)
                .setDimValue(0.5f)
                .setDimColor(Color.BLACK)
                .apply();
    }

    /**
     * Fills the popup's title and content views from its own layout and shows it centred over the
     * window anchored at the clicked view. Nulls are passed through StringUtils.checkNull first.
     */
    private void showDetailPopup(View view, String title, String content) {
        TextView textTitle = ((TextView) popupDetail.findViewById(R.id.tv_title));
        TextView textContent = ((TextView) popupDetail.findViewById(R.id.tv_content));
        textTitle.setText(StringUtils.checkNull(title));
        textContent.setText(StringUtils.checkNull(content));
        popupDetail.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Bottom sheet for following a flight. Its title row opens IllustrateActivity, three action
     * rows add a journey with different types, and the fourth row only closes the sheet.
     */
    public void initActionSheet() {
        actionSheet = EasyPopup.create()
                .setContext(this)
                .setContentView(R.layout.base_dialog_bottom_action_sheet4)
                .setAnimationStyle(R.style.RightTop2PopAnim)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {
                        RoundLinearLayout title = (RoundLinearLayout) view.findViewById(R.id.rll_title);
                        RoundLinearLayout action1 = (RoundLinearLayout) view.findViewById(R.id.rll_action1);
                        RoundLinearLayout action2 = (RoundLinearLayout) view.findViewById(R.id.rll_action2);
                        RoundLinearLayout action3 = (RoundLinearLayout) view.findViewById(R.id.rll_action3);
                        RoundLinearLayout action4 = (RoundLinearLayout) view.findViewById(R.id.rll_action4);
                        title.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                actionSheet.dismiss();
                                // The sheet is dismissed before the explanation screen starts, so
                                // it is not left showing underneath.
                                FlightQueryResultDetailActivity.this.startActivity(IllustrateActivity.class);
                            }
                        });
                        action1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each action sets journeyType before calling addJourneyByType,
                                // which reads the field. action2 maps to 2 and action3 maps to 1,
                                // so the row order does not follow the numeric order.
                                journeyType = 0;
                                addJourneyByType();
                                actionSheet.dismiss();
                            }
                        });
                        action2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                journeyType = 2;
                                addJourneyByType();
                                actionSheet.dismiss();
                            }
                        });
                        action3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                journeyType = 1;
                                addJourneyByType();
                                actionSheet.dismiss();
                            }
                        });
                        action4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                actionSheet.dismiss();
                            }
                        });
                    }
                })
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setDimColor(Color.BLACK)
                .apply();
    }

    /**
     * Slides the follow sheet in from the bottom of the window that holds the tapped view.
     */
    private void showActionSheet(View view) {
        actionSheet.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * EventBus handler for share callbacks. Only events of type 2 are examined, and error codes 0,
     * -2 and -4 are logged. Every other event is ignored and nothing on screen changes.
     */
    @Subscribe
    public void onEventMainThread(WeiXin event) {
        Log.i("WxShare", "收到eventbus请求 type:" + event.getType());
        //分享回调
        if (event.getType() == 2) {
            // 0 means success, -2 cancelled and -4 refused, matching the inline labels. Any other
            // code falls to default without logging.
            switch (event.getErrCode()) {
                case -4://分享拒绝
                    Log.i("WxShare", "微信分享被拒绝.....");
                    break;
                case -2://分享取消
                    Log.i("WxShare", "微信分享取消.....");
                    break;
                case 0:
                    Log.i("WxShare", "微信分享成功.....");
                    break;
                default:
                    break;
            }
        }
    }



    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    @Override
    public void showFlightList(ArrayList<FlightDto> list) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * 整理航班Dto
     */
    private ArrayList<FlightInfoRoutesDto> buildRoutes(FlightDto flightInfoDto) {
        // Prepares the route list for the pager by annotating each element of getRoutes() with the
        // flight's attribute, terminal, airline and a weather record. Any exception stops the
        // loop, and the routes added so far are returned.
        ArrayList<FlightInfoRoutesDto> dtos = new ArrayList<>();

        if (flightInfoDto != null) {
            try {
                WeatherDto takeOff = flightInfoDto.getTakeOffCityWeather();
                WeatherDto land = flightInfoDto.getLandCityWeather();

                ArrayList<WeatherDto> stopOverCityWeather = flightInfoDto.getStopOverCityWeather();

                ArrayList<FlightInfoRoutesDto> routes = flightInfoDto.getRoutes();
                String attribute = flightInfoDto.getAttribute();
                flightInfoDto.getIsArrival();
                String terminal = flightInfoDto.getTerminal();
                String airLine = flightInfoDto.getAirLine();
                // With a null route list the result is empty, so setupRoutePager leaves the pager
                // unchanged.
                if (routes != null) {
                    for (int i = 0; i < routes.size(); i++) {
                        FlightInfoRoutesDto dto = routes.get(i);
                        dto.setAttribute(attribute);
                        dto.setTerminal(terminal);
                        dto.setAirLine(airLine);
                        // Weather by position: the first route gets take-off weather, the last
                        // gets landing weather, and middle route i gets stop-over entry i-1. With
                        // three routes, index 0 gets take-off, index 1 gets stop-over 0, and index
                        // 2 gets landing. A single route gets only take-off weather.
                        if (i == 0) {
                            dto.setWeatherDto(takeOff);
                        } else if (i == routes.size() - 1) {
                            dto.setWeatherDto(land);
                        } else {
                            // A null or empty stop-over list leaves middle routes without weather.
                            // A shorter non-empty list throws on get and ends the loop early.
                            if (stopOverCityWeather!=null && stopOverCityWeather.size() > 0) {
                                dto.setWeatherDto(stopOverCityWeather.get(i - 1));
                            }
                        }
                        dtos.add(dto);
                    }
                }
            } catch (Exception exception) {

            }

        }

        return dtos;
    }

    /**
     * Rebuilds the route pager from buildRoutes. Only a result with at least two routes replaces
     * the adapter. With zero or one route the pager keeps whatever it showed before.
     */
    private void setupRoutePager(FlightDto flightInfoDto) {

        // The page list is rebuilt from scratch on each bind, so it only ever holds the newest
        // route fragment.
        fragments.clear();
        ArrayList<FlightInfoRoutesDto> dtos = buildRoutes(flightInfoDto);
        int size = 0;
        if (dtos != null) {
            size = dtos.size();
        }

        if (size > 1) {
            if (fragments.contains(routeFragment)) {
                fragments.remove(routeFragment);
            }
            if (routeFragment != null) {
                // The previous fragment is detached from the fragment manager before a new adapter
                // is set. commitAllowingStateLoss lets this run even after the activity state has
                // been saved.
                getSupportFragmentManager().beginTransaction().remove(routeFragment).commitAllowingStateLoss();
            }

            // All routes go into one RouteListFragment as a serializable list under
            // "FlightInfoList", with "pageId" 0.
            routeFragment = new RouteListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("pageId", 0);
            bundle.putSerializable("FlightInfoList", dtos);
            routeFragment.setArguments(bundle);
            fragments.add(routeFragment);
            titles.add("0");

            TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
            viewPager.setAdapter(tabPagerAdapter);
            // The next arrow shows only for more than two routes. With two routes it is hidden and
            // with three it is visible.
            if (dtos.size() > 2) {
                ivNext.setVisibility(View.VISIBLE);
            } else {
                ivNext.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Retry from the base activity's load-failure view runs a full refresh with the spinner.
     */
    @Override
    protected void onLoadRetry() {
        super.onLoadRetry();

        //重置Flight
        refreshFlight();
    }

    /**
     * 更新航班状态
     *
     * @param dto
     */
    private void updateFlightState(FlightDto dto) {
        dto.getBoardTime();
        dto.getInterBoardTime();
        // These remaining-time strings feed buildStateText. Each is expected to contain a number
        // with the seconds marker, which isSecondsZero parses.
        String remainBoardTime = dto.getRemainBoardTime();
        String remainInterBoardTime = dto.getRemainInterBoardTime();
        String remainBoardEndTime = dto.getRemainBoardEndTime();
        String remainInterBoardEndTime = dto.getRemainInterBoardEndTime();
        String abnormalStateCode = dto.getAbnormalStateCode();
        // The countdown banner is hidden for cancelled, returned or diverted flights and for
        // arrivals. For departures it is hidden when the state code is null, "PLA" or "/".
        if (abnormalStateCode != null && (abnormalStateCode.equals("CAN") || abnormalStateCode.equals("RTN") || abnormalStateCode.equals("ALT"))) {
            layoutFlightState.setVisibility(View.GONE);
        } else {
            String isArrival = dto.getIsArrival();
            // getIsArrival must be non-null here. Its value "1" hides the banner.
            if (isArrival.equals("1")) {//代表到达航班
                layoutFlightState.setVisibility(View.GONE);
            } else {
                String stateCode = dto.getStateCode();
                if (stateCode != null && (!stateCode.equals("PLA") && !stateCode.equals("/"))) {
                    String attributeCode = dto.getAttributeCode();
                    // For a flight with attribute code "M", the state code holds a domestic and an
                    // international part separated by "/". Other flights use the whole code as the
                    // domestic state.
                    if (attributeCode != null && attributeCode.equals("M")) {
                        //国内/国际两段状态
                        String[] states = stateCode.split("/", -1);

                        // split with limit -1 keeps empty parts. "/DEP" gives ["", "DEP"], so only
                        // the international text is shown. "BOR/" gives ["BOR", ""], so only the
                        // domestic text is shown. "BOR/POK" shows both. "" gives [""], which
                        // matches no branch and leaves the banner as it was.
                        if (states[0] == null || states[0].equals("")) {

                            if (states.length > 1 && states[1] != null) {
                                layoutFlightState.setVisibility(View.VISIBLE);
                                String stateDescInter = buildStateText(true, remainBoardTime, remainInterBoardTime, remainBoardEndTime, remainInterBoardEndTime, states[1]);
                                textFlightState.setText(StringUtils.checkNull("国内航班:--/国际航班:" + stateDescInter));
                            }
                        } else {
                            if (states.length < 2 || states[1] == null || states[1].equals("")) {
                                layoutFlightState.setVisibility(View.VISIBLE);
                                String stateDescDome = buildStateText(false, remainBoardTime, remainInterBoardTime, remainBoardEndTime, remainInterBoardEndTime, states[0]);
                                textFlightState.setText(StringUtils.checkNull("国内航班:" + stateDescDome + "/国际航班:--"));
                            } else {
                                layoutFlightState.setVisibility(View.VISIBLE);
                                // buildStateText also recolours the banner, so when both parts are
                                // built the domestic call, which runs second, decides the final
                                // colours. In the "BOR/POK" example the banner takes the boarding
                                // colours.
                                String stateDescInter = buildStateText(true, remainBoardTime, remainInterBoardTime, remainBoardEndTime, remainInterBoardEndTime, states[1]).toString();
                                String stateDescDome = buildStateText(false, remainBoardTime, remainInterBoardTime, remainBoardEndTime, remainInterBoardEndTime, states[0]);
                                textFlightState.setText(StringUtils.checkNull("国内航班:" + stateDescDome + "/国际航班:" + stateDescInter));
                            }
                        }

                    } else {
                        // Single-segment flight: the whole state code is formatted with the
                        // domestic remaining times.
                        layoutFlightState.setVisibility(View.VISIBLE);
                        String stateDescDome = buildStateText(false, remainBoardTime, remainInterBoardTime, remainBoardEndTime, remainInterBoardEndTime, stateCode);
                        textFlightState.setText(StringUtils.checkNull(stateDescDome));
                    }
                } else {
                    layoutFlightState.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Returns the banner text for one state code and, as a side effect, sets the banner's
     * background and text colours. isInter picks the international or domestic remaining-time
     * strings. stateCode must be non-null for the switch.
     */
    private String buildStateText(boolean isInter, String remainBoardTimeDome, String remainInterBoardTime, String remainBoardEndTime, String remainInterBoardEndTime, String stateCode) {
        String stateDesc = "";
        if (isInter) {
            // LBD, BOR and TBR count down to the end of boarding, POK means boarding has stopped,
            // and DEP means the flight has departed. Any other code, including an empty one,
            // counts down to the start of boarding.
            switch (stateCode) {
                case "LBD":
                case "BOR":
                case "TBR":
                    layoutFlightState.setBackgroundColor(getResources().getColor(R.color.bg_fce9df));
                    textFlightState.setTextColor(getResources().getColor(R.color.textcolor_f19460));
                    // A countdown at zero seconds or below means no boarding time has been
                    // published, so a notice replaces "还有…停止登机". For example "0秒" gives the notice
                    // and "120秒" gives "还有120秒停止登机".
                    if (isSecondsZero(remainInterBoardEndTime)) {
                        stateDesc = "此航班尚未发布登机时间";
                    } else {
                        stateDesc = "还有" + remainInterBoardEndTime + "停止登机";
                    }
                    break;
                case "POK":
                    layoutFlightState.setBackgroundColor(getResources().getColor(R.color.bg_a9b9c7));
                    textFlightState.setTextColor(getResources().getColor(R.color.white));
                    stateDesc = "航班已停止登机";
                    break;
                case "DEP":
                    layoutFlightState.setBackgroundColor(getResources().getColor(R.color.bg_a9b9c7));
                    textFlightState.setTextColor(getResources().getColor(R.color.white));
                    stateDesc = "航班已起飞";
                    break;
                // Default case for states before boarding. A value of "300秒" gives "还有300秒开始登机",
                // while "0秒" gives the not-yet-published notice.
                default:
                    layoutFlightState.setBackgroundColor(getResources().getColor(R.color.bg_ccf3f7));
                    textFlightState.setTextColor(getResources().getColor(R.color.textcolor_54d3e2));
                    if (isSecondsZero(remainInterBoardTime)) {
                        stateDesc = "此航班尚未发布登机时间";
                    } else {
                        stateDesc = "还有" + remainInterBoardTime + "开始登机";
                    }
                    break;
            }
        } else {
            // Mirrors the international branch but reads remainBoardEndTime and
            // remainBoardTimeDome, so both segments of an "M" flight share the same code table.
            switch (stateCode) {
                case "LBD":
                case "BOR":
                case "TBR":
                    layoutFlightState.setBackgroundColor(getResources().getColor(R.color.bg_fce9df));
                    textFlightState.setTextColor(getResources().getColor(R.color.textcolor_f19460));

                    if (isSecondsZero(remainBoardEndTime)) {
                        stateDesc = "此航班尚未发布登机时间";
                    } else {
                        stateDesc = "还有" + remainBoardEndTime + "停止登机";
                    }
                    break;
                case "POK":
                    layoutFlightState.setBackgroundColor(getResources().getColor(R.color.bg_a9b9c7));
                    textFlightState.setTextColor(getResources().getColor(R.color.white));
                    stateDesc = "航班已停止登机";
                    break;
                case "DEP":
                    layoutFlightState.setBackgroundColor(getResources().getColor(R.color.bg_a9b9c7));
                    textFlightState.setTextColor(getResources().getColor(R.color.white));
                    stateDesc = "航班已起飞";
                    break;
                default:
                    layoutFlightState.setBackgroundColor(getResources().getColor(R.color.bg_ccf3f7));
                    textFlightState.setTextColor(getResources().getColor(R.color.textcolor_54d3e2));
                    if (isSecondsZero(remainBoardTimeDome)) {
                        stateDesc = "此航班尚未发布登机时间";
                    } else {
                        stateDesc = "还有" + remainBoardTimeDome + "开始登机";
                    }
                    break;
            }
        }
        return stateDesc;
    }

    /**
     * @param stateStr 含有秒字符的登机状态
     */
    private boolean isSecondsZero(String stateStr) {
        // True only for a string with the seconds marker whose remaining text parses to a value of
        // 0 or less. "0秒" and "-5秒" give true, "45秒" gives false, and a string without the marker
        // gives false. Non-numeric text around the marker makes Integer.valueOf throw
        // NumberFormatException. stateStr must be non-null.
        if (stateStr.contains("秒")) {
            int second = Integer.valueOf(stateStr.replaceAll("秒", ""));
            if (second <= 0)
                return true;
        }
        return false;
    }

    /**
     * Both state badges get the same text, with a localized placeholder when fstate is null. Their
     * colours come from the fstate text, and an empty state code forces the warning colours.
     */
    private void updateStateButtons(FlightDto flightDto) {
        textState1.setText(StringUtils.getStringCheckNull(flightDto.getFstate(), getResources().getString(R.string.flightinfo_flight_detail_info_flightstate_null)));
        textState2.setText(StringUtils.getStringCheckNull(flightDto.getFstate(), getResources().getString(R.string.flightinfo_flight_detail_info_flightstate_null)));
        // Without a state code the badges use the same colours as the switch's default branch.
        if (StringUtils.isEmpty(flightDto.getStateCode())) {
            textState1.getDelegate().setBackgroundColor(getResources().getColor(R.color.bg_fbdfcf));
            textState1.setTextColor(getResources().getColor(R.color.textcolor_f19460));
            textState2.getDelegate().setBackgroundColor(getResources().getColor(R.color.bg_fbdfcf));
            textState2.setTextColor(getResources().getColor(R.color.textcolor_f19460));
        } else {
            // The switch compares the localized fstate label: "计划", "起飞" and "到达" each get their
            // own colours, and any other label gets the warning colours. A null fstate throws
            // here, and the catch leaves the colours as they were.
            try {
                switch (flightDto.getFstate()) {
                    case "计划":
                        textState1.getDelegate().setBackgroundColor(getResources().getColor(R.color.bg_cbd7e1));
                        textState1.setTextColor(getResources().getColor(R.color.white));
                        textState2.getDelegate().setBackgroundColor(getResources().getColor(R.color.bg_cbd7e1));
                        textState2.setTextColor(getResources().getColor(R.color.white));
                        break;
                    case "起飞":
                        textState1.getDelegate().setBackgroundColor(getResources().getColor(R.color.bg_c6ddfd));
                        textState1.setTextColor(getResources().getColor(R.color.textcolor_5d9ffa));
                        textState2.getDelegate().setBackgroundColor(getResources().getColor(R.color.bg_c6ddfd));
                        textState2.setTextColor(getResources().getColor(R.color.textcolor_5d9ffa));
                        break;
                    case "到达":
                        textState1.getDelegate().setBackgroundColor(getResources().getColor(R.color.bg_ccf3f7));
                        textState1.setTextColor(getResources().getColor(R.color.textcolor_02c3d7));
                        textState2.getDelegate().setBackgroundColor(getResources().getColor(R.color.bg_ccf3f7));
                        textState2.setTextColor(getResources().getColor(R.color.textcolor_02c3d7));
                        break;
                    default:
                        textState1.getDelegate().setBackgroundColor(getResources().getColor(R.color.bg_fbdfcf));
                        textState1.setTextColor(getResources().getColor(R.color.textcolor_f19460));
                        textState2.getDelegate().setBackgroundColor(getResources().getColor(R.color.bg_fbdfcf));
                        textState2.setTextColor(getResources().getColor(R.color.textcolor_f19460));
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void subscribeRxBus() {
        //获取rx对象
        disposables = new CompositeDisposable();
        // Listens for EventMsg on RxBus for the activity's lifetime. onSubscribe stores the
        // Disposable in disposables so onDestroy can release it. onError and onComplete do
        // nothing.
        RxBus.getInstance().toObservable(EventMsg.class)
                .subscribe(new Observer<EventMsg>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(EventMsg msg) {
                        // Only refresh messages tagged "TripManageMsgActivity" trigger a reload.
                        // Messages this screen posts carry its own tag and are ignored here.
                        if(msg.getActTag()!=null && msg.getActTag().equals("TripManageMsgActivity") && msg.isRefresh()){
                            refreshFlight();
                        }
                    }

                    //回调函数
                    @Override
                    public void onSubscribe(final Disposable d) {
                        // disposables is created just above, before subscribe, so it is non-null
                        // when this callback runs.
                        disposables.add(d);
                    }
                });
    }

    /**
     * Releases the RxBus subscription after the base class's teardown. disposables is null if
     * addBusiness never ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.rxBusUnbund(disposables);
    }
}
