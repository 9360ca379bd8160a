/*
 * Shows the trip notices for one flight as a vertical stack of cards, one card per notice type,
 * and lets the user rate the trip. On start it asks TripMsgPresenter for the entry configuration,
 * then the notice page, then builds and fills the cards; after display it asks the presenter to
 * delete the flight's notices and posts an RxBus event once that succeeds. Each card's grid of
 * entries comes from the configuration lists, so notices are loaded only after showConfigure has
 * stored them. The rating card sends the comment and star value back through the same presenter,
 * and its result closes the screen.
 */
package com.galvera.module_flightinfo.mytrip.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import com.allen.library.utils.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.jakewharton.rxbinding.view.RxView;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libbase.base.view.MaxLengthAndNoEmojEditText;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libutils.common.DateTool;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.EventMsg;
import com.galvera.libutils.common.JsonUtils;
import com.galvera.libutils.common.RxBus;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.common.ViewUtils;
import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.flightquery.bean.dto.ArticalUrlDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.WeatherDto;
import com.galvera.module_flightinfo.flightquery.constants.FlightQueryKeys;
import com.galvera.module_flightinfo.flightquery.contract.ArticleContract;
import com.galvera.module_flightinfo.flightquery.presenter.ArticleUrlPresenter;
import com.galvera.module_flightinfo.mytrip.adapter.TripMsgAdapter;
import com.galvera.module_flightinfo.mytrip.bean.TripMsgConfigureBean;
import com.galvera.module_flightinfo.mytrip.bean.TripMsgLappBean;
import com.galvera.module_flightinfo.mytrip.bean.dto.MsgBaggageExtralInfoDto;
import com.galvera.module_flightinfo.mytrip.bean.dto.MsgCheckinExtraInfoDto;
import com.galvera.module_flightinfo.mytrip.bean.dto.MsgGuidanceExtraInfoDto;
import com.galvera.module_flightinfo.mytrip.bean.dto.MsgH12ExtraInfoDto;
import com.galvera.module_flightinfo.mytrip.bean.dto.MsgH48ExtraInfoDto;
import com.galvera.module_flightinfo.mytrip.bean.dto.NoticeMsgDto;
import com.galvera.module_flightinfo.mytrip.contract.NoticeMsgContract;
import com.galvera.module_flightinfo.mytrip.presenter.TripMsgPresenter;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the view for two contracts: TripMsgPresenter calls showConfigure, showNotices,
 * showResult, showDeleteResult and loadFail, while ArticleUrlPresenter calls showArticleUrl. All
 * card views are fields because showNotices rebuilds them and the bind methods fill them
 * afterwards.
 */
public class TripManageMsgActivity extends BaseActivity implements ArticleContract.ArticleView,NoticeMsgContract.NoticeMsgView {

    /**
     * Intent extra key under which the caller passes the boarding gate; initIntentData reads it
     * into gate.
     */
    public static String gateKey = "gate";

    private SimpleToolbar toolbar;
    private ScrollView scrollView;
    private LinearLayout container;

    /**
     * Entry lists per notice type, filled by showConfigure before any card is built; a null list
     * means that card's grid gets no adapter.
     */
    private ArrayList<TripMsgLappBean> twelveHourNotices;
    private ArrayList<TripMsgLappBean> baggageNotices;
    private ArrayList<TripMsgLappBean> boardingGuidanceNotices;
    private ArrayList<TripMsgLappBean> checkinNotices;
    private ArrayList<TripMsgLappBean> fortyEightHourNotices;
    private ArrayList<TripMsgLappBean> departReminderNotices;
    private ArrayList<TripMsgLappBean> boardingAirportNotices;
    private ArrayList<TripMsgLappBean> checkinStartNotices;
    /**
     * Views of the card used for 48H_NOTICE, found again by bind48hViews each time showNotices
     * inflates a fresh card.
     */
    private LinearLayout layout48h;
    private TextView time48h;
    private TextView date48h;
    private TextView title48h;
    private TextView content48h;
    private TextView departureLocation48h;
    private TextView departureWeather48h;
    private TextView arrivalLocation48h;
    private TextView arrivalWeather48h;
    private GridView grid48h;

    /**
     * Views of the card used for notices of type 12H_NOTICE; the 24h names refer to this layout,
     * not to the type string.
     */
    private LinearLayout layout24h;
    private TextView time24h;
    private TextView date24h;
    private TextView title24h;
    private TextView content24h;
    private TextView departureLocation24h;
    private TextView departureWeather24h;
    private TextView arrivalLocation24h;
    private TextView arrivalWeather24h;
    private GridView grid24h;

    /**
     * Check-in card views; extraContentCheckin receives the counter parsed from the notice's extra
     * info.
     */
    private LinearLayout layoutCheckin;
    private TextView timeCheckin;
    private TextView dateCheckin;
    private TextView titleCheckin;
    private TextView contentCheckin;
    private TextView extraTitleCheckin;
    private TextView extraContentCheckin;
    private GridView gridCheckin;

    /**
     * Card for notices of type STA, whose grid uses the list from the configuration's
     * START_OFF_NOTICE entry.
     */
    private LinearLayout layoutDepartReminder;
    private TextView timeDepart;
    private TextView dateDepart;
    private TextView titleDepart;
    private TextView contentDepart;
    private GridView gridDepart;
    /**
     * Card for CHECK_IN_START_NOTICE; it shows only time, date, title and message plus its grid.
     */
    private LinearLayout layoutCheckinStart;
    private TextView timeCheckinStart;
    private TextView dateCheckinStart;
    private TextView titleCheckinStart;
    private TextView contentCheckinStart;
    private GridView gridCheckinStart;
    /**
     * Boarding guidance card; the four row layouts below are click targets that open the indoor
     * map for their checkpoint.
     */
    private LinearLayout layoutGuidance;
    private TextView timeGuidance;
    private TextView dateGuidance;
    private TextView titleGuidance;
    private TextView contentGuidance;
    private LinearLayout layoutBorder;
    private LinearLayout layoutCustoms;
    private LinearLayout layoutAntiepidemic;
    private LinearLayout layoutSecurity;

    /**
     * Counter texts for the four checkpoint rows, set only when the matching location object is
     * present in the extra info.
     */
    private TextView textBorder;
    private TextView textCustoms;
    private TextView textAntiepidemic;
    private TextView textSecurity;
    private GridView gridGuidance;
    /**
     * Baggage card; its title joins the notice title and the parsed counter.
     */
    private LinearLayout layoutBaggage;
    private TextView timeBaggage;
    private TextView dateBaggage;
    private TextView titleBaggage;
    private GridView gridBaggage;
    /**
     * Rating card: ratingBar and commentInput are prefilled from the intent and read by
     * submitEvaluation.
     */
    private LinearLayout layoutEvaluate;
    private TextView timeEvaluate;
    private TextView dateEvaluate;
    private SimpleRatingBar ratingBar;
    private EditText commentInput;
    private TextView submitButton;
    /**
     * Card for BOARDING_AIRPORT_NOTICE; unlike the others its grid is set up in bindOtherMsgNotice
     * rather than in the view binder.
     */
    private LinearLayout layoutOtherMsg;
    private TextView timeOtherMsg;
    private TextView dateOtherMsg;
    private TextView titleOtherMsg;
    private TextView contentOtherMsg;
    private GridView gridOtherMsg;

    /**
     * Loads configuration and notices, deletes notices after display and submits the rating;
     * created in initPresenters before the first request.
     */
    private TripMsgPresenter presenter;
    private ArticleUrlPresenter queryPresenter;
    /**
     * Read from OperateUserInfoSPUtil in initIntentData and sent with every presenter request and
     * with grid entry navigation.
     */
    private long userId;
    private String flightNo;
    private String title;
    private String initialComment;
    private float initialRating;
    /**
     * Id of the notice the rating belongs to, passed to updateTripMsg; getLong yields 0 when the
     * extra is absent.
     */
    private long noticeId;
    /**
     * Appended as a query parameter to one grid entry's address in setupNoticeGrid.
     */
    private String gate;
    /**
     * Paging values sent by loadNotices; nothing in this class changes them, so only the first
     * page of up to 20 notices is requested.
     */
    private int pageIndex = 0;
    private int pageSize = 20;

    @Override
    public int bindLayout() {
        return R.layout.flightinfo_activity_tm_msg;
    }

    @Override
    public void initView(View rootView) {
        toolbar = rootView.findViewById(R.id.toolbar);
        // The back arrow is the left title drawable; addListener wires its click to finish.
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        // scrollView is the target of the loading, success, empty and failed states, and container
        // receives the notice cards.
        scrollView = rootView.findViewById(R.id.slv);
        container = rootView.findViewById(R.id.ll_container);
    }

    @Override
    public void addListener() {
        toolbar.setLeftTitleClickListener(this::onBackClicked);
    }

    @Override
    public void addBusiness(Context context) {
        // Order matters: intent data must be read before presenters send userId and flightNo, and
        // initIntentData writes the toolbar title, so initView must already have found the
        // toolbar.
        initIntentData();
        initPresenters();
        // The loading state stays until showNotices switches to success or empty, or loadFail
        // shows the failure.
        showGLoading(scrollView);
        // Only the configuration is requested here; showConfigure triggers the notice request once
        // the grid lists are stored.
        presenter.loadTripMsgConfigure();
    }

    /**
     * Rebuilds every card from scratch, then adds only the cards whose type appears in the list,
     * in list order, and fills each from its notice. For a list [12H_NOTICE, STA, 48H_NOTICE] the
     * container ends with the 24h card, the depart card and the 48h card in that order. Unknown
     * types are skipped without a card.
     */
    @Override
    public void showNotices(ArrayList<NoticeMsgDto> noticeMsgDtoList) {
        try{
            // Clearing first drops cards from a previous call, so repeated loads never stack old
            // and new views.
            container.removeAllViews();
            // Inflated with no parent so the view can be attached to container later with addView.
            layout48h = (LinearLayout) getLayoutInflater().inflate(R.layout.flightinfo_tm_item_48h, null);
            layout24h = (LinearLayout) getLayoutInflater().inflate(R.layout.flightinfo_tm_item_24h, null);
            layoutCheckin = (LinearLayout) getLayoutInflater().inflate(R.layout.flightinfo_tm_item_checkin, null);
            layoutDepartReminder = (LinearLayout) getLayoutInflater().inflate(R.layout.flightinfo_tm_item_depart_reminder, null);
            layoutCheckinStart = (LinearLayout) getLayoutInflater().inflate(R.layout.flightinfo_tm_item_checkin_start, null);
            layoutGuidance = (LinearLayout) getLayoutInflater().inflate(R.layout.flightinfo_tm_item_guidance, null);
            layoutBaggage = (LinearLayout) getLayoutInflater().inflate(R.layout.flightinfo_tm_item_bargage, null);
            layoutEvaluate = (LinearLayout) getLayoutInflater().inflate(R.layout.flightinfo_tm_item_evaluate, null);
            layoutOtherMsg = (LinearLayout) getLayoutInflater().inflate(R.layout.flightinfo_tm_item_other_msg,null);
            // The bind*Views calls must run before the type loop, since the bind*Notice methods
            // write into the fields they set; they also attach the configuration grids.
            bind48hViews(layout48h);
            bind24hViews(layout24h);
            bindCheckinViews(layoutCheckin);
            bindDepartViews(layoutDepartReminder);
            bindCheckinStartViews(layoutCheckinStart);
            bindGuidanceViews(layoutGuidance);
            bindBaggageViews(layoutBaggage);
            bindEvaluateViews(layoutEvaluate);
            bindOtherMsgViews(layoutOtherMsg);
            // An empty or null list shows the empty state, yet the delete request below still
            // runs.
            if (noticeMsgDtoList != null && noticeMsgDtoList.size() > 0) {
                showGLoadSuccess(scrollView);
                for (int i = 0;i<noticeMsgDtoList.size();i++){
                    NoticeMsgDto notice = noticeMsgDtoList.get(i);
                    if (notice != null) {
                        String type = notice.getType();
                        // Each matching type moves its card to the end of the container and fills
                        // it from this notice.
                        if (type.equals("48H_NOTICE")) {
                            // addView on a view that already has a parent throws, so the card is
                            // removed first; with two notices of one type the card appears once,
                            // in the later position, showing the later notice's data.
                            container.removeView(layout48h);
                            container.addView(layout48h);
                            bind48hNotice(notice);
                        } else if (type.equals("12H_NOTICE")) {
                            container.removeView(layout24h);
                            container.addView(layout24h);
                            bind24hNotice(notice);
                        } else if (type.equals("CHECK_IN_NOTICE")) {
                            container.removeView(layoutCheckin);
                            container.addView(layoutCheckin);
                            bindCheckinNotice(notice);
                        } else if (type.equals("BOARDING_GUIDANCE_NOTICE")) {
                            container.removeView(layoutGuidance);
                            container.addView(layoutGuidance);
                            bindGuidanceNotice(notice);
                        } else if (type.equals("BAGGAGE_NOTICE")) {
                            container.removeView(layoutBaggage);
                            container.addView(layoutBaggage);
                            bindBaggageNotice(notice);
                        } else if (type.equals("JOURNEY_COMMENT_NOTICE")) {
                            container.removeView(layoutEvaluate);
                            container.addView(layoutEvaluate);
                            bindEvaluateNotice(notice);
                        } else if (type.equals("STA")) {
                            container.removeView(layoutDepartReminder);
                            container.addView(layoutDepartReminder);
                            bindDepartReminder(notice);
                        } else if (type.equals("CHECK_IN_START_NOTICE")) {
                            container.removeView(layoutCheckinStart);
                            container.addView(layoutCheckinStart);
                            bindCheckinStartNotice(notice);
                        } else if(type.equals("BOARDING_AIRPORT_NOTICE")){
                            container.removeView(layoutOtherMsg);
                            container.addView(layoutOtherMsg);
                            bindOtherMsgNotice(notice);
                        }
                    }
                }
            } else {
                // Shows the empty state; removeAllViews repeats the clear from the top of the
                // method.
                showGEmpty(scrollView);
                container.removeAllViews();
            }
            // Sent after the cards are filled, whatever the list held; showDeleteResult handles
            // the reply.
            presenter.deleteTripMsg(userId,flightNo);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reply to updateTripMsg: the server message is toasted, then a single-button dialog closes
     * the screen when its button is pressed.
     */
    @Override
    public void showResult(BaseResult result) {
        ToastUtils.showShortToast(""+StringUtils.checkNull(result.getMessage()));
        DialogUtils.showClickListenerPositiveButtonDialog(this, "完成评价", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    /**
     * Posts an EventMsg tagged with this class name and true on RxBus once the delete has
     * succeeded; the result content is not inspected.
     */
    @Override
    public void showDeleteResult(BaseResult result) {
        EventMsg eventMsg = new EventMsg("TripManageMsgActivity",true);
        RxBus.getInstance().post(eventMsg);
    }

    /**
     * Stores the entry lists per notice type from the configuration, then requests the notices, so
     * every grid binder that runs in showNotices sees them.
     */
    @Override
    public void showConfigure(TripMsgConfigureBean bean) {
        twelveHourNotices = bean.getTWELVE_HOUR_NOTICE();
        baggageNotices = bean.getBAGGAGE_NOTICE();
        boardingGuidanceNotices = bean.getBOARDING_GUIDANCE_NOTICE();
        checkinNotices = bean.getCHECK_IN_NOTICE();
        fortyEightHourNotices = bean.getFORTY_EIGHT_HOUR_NOTICE();
        // The depart reminder grid uses the START_OFF_NOTICE list from the configuration.
        departReminderNotices = bean.getSTART_OFF_NOTICE();
        boardingAirportNotices = bean.getBOARDING_AIRPORT_NOTICE();
        checkinStartNotices = bean.getCHECK_IN_START_NOTICE();

        loadNotices();
    }

    /**
     * Shows the failed state on scrollView and toasts the reason after BaseErrorInfoFormatByGson
     * formats it.
     */
    @Override
    public void loadFail(String reason) {
        showGLoadFailed(scrollView);
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(reason));
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Requires the launching intent to carry extras, since every read goes through getExtras
     * without a null check.
     */
    private void initIntentData() {
        noticeId = this.getIntent().getExtras().getLong(FlightQueryKeys.jIdKey);
        flightNo = this.getIntent().getExtras().getString(FlightQueryKeys.flightIdKey);
        // The toolbar title comes from the flightNumKey extra, with the string resource as
        // fallback when it is missing.
        title = this.getIntent().getExtras().getString(FlightQueryKeys.flightNumKey);
        gate = this.getIntent().getExtras().getString(gateKey);
        toolbar.setMainTitle(StringUtils.getStringCheckNull(title, getResources().getString(R.string.flightinfo_trip_title_msg)));
        initialComment = this.getIntent().getExtras().getString(FlightQueryKeys.commentKey);
        // getFloat returns 0f for an absent extra, which bindEvaluateViews treats as no preset
        // rating.
        initialRating = this.getIntent().getExtras().getFloat(FlightQueryKeys.rateKey);
        userId = OperateUserInfoSPUtil.getUserId();
    }

    private void initPresenters() {
        presenter = new TripMsgPresenter(this);
        queryPresenter = new ArticleUrlPresenter(this);
    }

    private void loadNotices() {
        // Requests notices for the current user and flight with the fixed page values; showNotices
        // receives the result.
        presenter.loadTripMsgs(userId, "" + flightNo, pageIndex, pageSize);
    }

    /**
     * Finds the 48h card's views inside the freshly inflated item and, when the grid exists, is
     * visible and the configuration list is loaded, attaches that list.
     */
    private void bind48hViews(View itemView){
        // layout48h is reassigned to the view with id ll_48h, and that view is what showNotices
        // adds to and removes from the container.
        layout48h = itemView.findViewById(R.id.ll_48h);
        time48h = itemView.findViewById(R.id.tv_48h_time);
        date48h = itemView.findViewById(R.id.tv_48h_date);
        title48h = itemView.findViewById(R.id.tv_48h_title);
        content48h = itemView.findViewById(R.id.tv_48h_content);
        departureLocation48h = itemView.findViewById(R.id.tv_48h_extra_title1);
        departureWeather48h = itemView.findViewById(R.id.tv_48h_extra_content1);
        arrivalLocation48h = itemView.findViewById(R.id.tv_48h_extra_title2);
        arrivalWeather48h = itemView.findViewById(R.id.tv_48h_extra_content2);
        grid48h = itemView.findViewById(R.id.gv_48h);
        // A grid that is hidden in the layout, or a list still null, leaves the grid without an
        // adapter.
        if (grid48h != null && grid48h.getVisibility() == View.VISIBLE) {
            if (fortyEightHourNotices != null) {
                setupNoticeGrid(grid48h, fortyEightHourNotices);
            }
        }
    }

    /**
     * Same pattern as bind48hViews, pairing the 24h grid with twelveHourNotices.
     */
    private void bind24hViews(View itemView){
        layout24h = itemView.findViewById(R.id.ll_24h);
        time24h = itemView.findViewById(R.id.tv_24h_time);
        date24h = itemView.findViewById(R.id.tv_24h_date);
        title24h = itemView.findViewById(R.id.tv_24h_title);
        content24h = itemView.findViewById(R.id.tv_24h_content);
        departureLocation24h = itemView.findViewById(R.id.tv_24h_extra_title1);
        departureWeather24h = itemView.findViewById(R.id.tv_24h_extra_content1);
        arrivalLocation24h = itemView.findViewById(R.id.tv_24h_extra_title2);
        arrivalWeather24h = itemView.findViewById(R.id.tv_24h_extra_content2);
        grid24h = itemView.findViewById(R.id.gv_24h);
        if (grid24h != null && grid24h.getVisibility() == View.VISIBLE) {
            if (twelveHourNotices != null) {
                setupNoticeGrid(grid24h, twelveHourNotices);
            }
        }
    }

    /**
     * Same pattern for the check-in card, pairing its grid with checkinNotices.
     */
    private void bindCheckinViews(View itemView){
        layoutCheckin = itemView.findViewById(R.id.ll_checkin);
        timeCheckin = itemView.findViewById(R.id.tv_checkin_time);
        dateCheckin = itemView.findViewById(R.id.tv_checkin_date);
        titleCheckin = itemView.findViewById(R.id.tv_checkin_title);
        contentCheckin = itemView.findViewById(R.id.tv_checkin_content);
        extraTitleCheckin = itemView.findViewById(R.id.tv_checkin_extra_title);
        extraContentCheckin = itemView.findViewById(R.id.tv_checkin_extra_content);
        gridCheckin = itemView.findViewById(R.id.gv_checkin);
        if (gridCheckin != null && gridCheckin.getVisibility() == View.VISIBLE) {
            if (checkinNotices != null) {
                setupNoticeGrid(gridCheckin, checkinNotices);
            }
        }
    }

    /**
     * Same pattern for the depart card, whose grid uses the START_OFF_NOTICE list.
     */
    private void bindDepartViews(View itemView) {
        layoutDepartReminder = itemView.findViewById(R.id.ll_dr);
        timeDepart = itemView.findViewById(R.id.tv_dr_time);
        dateDepart = itemView.findViewById(R.id.tv_dr_date);
        titleDepart = itemView.findViewById(R.id.tv_dr_title);
        contentDepart = itemView.findViewById(R.id.tv_dr_content);
        gridDepart = itemView.findViewById(R.id.gv_dr);
        if (gridDepart != null && gridDepart.getVisibility() == View.VISIBLE) {
            if (departReminderNotices != null) {
                setupNoticeGrid(gridDepart, departReminderNotices);
            }
        }
    }

    /**
     * Same pattern for the check-in start card with checkinStartNotices.
     */
    private void bindCheckinStartViews(View itemView) {
        layoutCheckinStart = itemView.findViewById(R.id.ll_checkin_start);
        timeCheckinStart = itemView.findViewById(R.id.tv_checkin_start_time);
        dateCheckinStart = itemView.findViewById(R.id.tv_checkin_start_date);
        titleCheckinStart = itemView.findViewById(R.id.tv_checkin_start_title);
        contentCheckinStart = itemView.findViewById(R.id.tv_checkin_start_content);
        gridCheckinStart = itemView.findViewById(R.id.gv_checkin_start);
        if (gridCheckinStart != null && gridCheckinStart.getVisibility() == View.VISIBLE) {
            if (checkinStartNotices != null) {
                setupNoticeGrid(gridCheckinStart, checkinStartNotices);
            }
        }
    }

    /**
     * Besides the texts and grid, keeps the four checkpoint row layouts so bindGuidanceNotice can
     * attach click handlers to them.
     */
    private void bindGuidanceViews(View itemView){
        layoutGuidance = itemView.findViewById(R.id.ll_guidance);
        timeGuidance = itemView.findViewById(R.id.tv_guidance_time);
        dateGuidance = itemView.findViewById(R.id.tv_guidance_date);
        titleGuidance = itemView.findViewById(R.id.tv_guidance_title);
        contentGuidance = itemView.findViewById(R.id.tv_guidance_content);
        // The row layouts are the click targets; the TextViews further down only show counters.
        layoutBorder = itemView.findViewById(R.id.ll_border);
        layoutCustoms = itemView.findViewById(R.id.ll_customs);
        layoutAntiepidemic = itemView.findViewById(R.id.ll_antiepidemic);
        layoutSecurity = itemView.findViewById(R.id.ll_security);

        textBorder = itemView.findViewById(R.id.tv_guidance_border);
        textCustoms = itemView.findViewById(R.id.tv_guidance_customs);
        textAntiepidemic = itemView.findViewById(R.id.tv_guidance_antiepidemic);
        textSecurity = itemView.findViewById(R.id.tv_guidance_security);
        gridGuidance = itemView.findViewById(R.id.gv_guidance);
        if (gridGuidance != null && gridGuidance.getVisibility() == View.VISIBLE) {
            if (boardingGuidanceNotices != null) {
                setupNoticeGrid(gridGuidance, boardingGuidanceNotices);
            }
        }
    }

    /**
     * Baggage card binder; it has no content text, only a title that bindBaggageNotice composes.
     */
    private void bindBaggageViews(View itemView) {
        layoutBaggage = itemView.findViewById(R.id.ll_bargage);
        timeBaggage = itemView.findViewById(R.id.tv_bargage_time);
        dateBaggage = itemView.findViewById(R.id.tv_bargage_date);
        titleBaggage = itemView.findViewById(R.id.tv_bargage_title);
        gridBaggage = itemView.findViewById(R.id.gv_bargage);
        if (gridBaggage != null && gridBaggage.getVisibility() == View.VISIBLE) {
            if (baggageNotices != null) {
                setupNoticeGrid(gridBaggage, baggageNotices);
            }
        }
    }

    /**
     * Prepares the rating card: input filter, prefilled comment with the cursor placed by
     * ViewUtils, preset stars when a rating came in, and the submit button.
     */
    private void bindEvaluateViews(View itemView){
        layoutEvaluate = itemView.findViewById(R.id.ll_evaluate);
        timeEvaluate = itemView.findViewById(R.id.tv_evaluage_time);
        dateEvaluate = itemView.findViewById(R.id.tv_evaluage_date);
        ratingBar = itemView.findViewById(R.id.srb_evaluate_bar);
        commentInput = itemView.findViewById(R.id.et_evaluate);
        // The filter replaces any filters the layout set on the field, so the limits come only
        // from the static MaxLengthAndNoEmojEditText filter.
        commentInput.setFilters(new InputFilter[]{MaxLengthAndNoEmojEditText.inputFilter});
        commentInput.setText(StringUtils.checkNull(initialComment));
        ViewUtils.setTextLastByEdittext(commentInput);
        // A zero rating from the intent means no previous rating, so the bar keeps its layout
        // default.
        if (0f != initialRating) {
            ratingBar.setRating(initialRating);
        }
        submitButton = itemView.findViewById(R.id.btn_evaluate_bottom);
        // The button label is set in code, overriding whatever text the layout gives it.
        submitButton.setText("提交");
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitEvaluation();
            }
        });
    }

    /**
     * Only finds views; the grid for this card is set up per notice in bindOtherMsgNotice.
     */
    private void bindOtherMsgViews(View itemView){
        layoutOtherMsg = itemView.findViewById(R.id.ll_othermsg);
        timeOtherMsg = itemView.findViewById(R.id.tv_othermsg_time);
        dateOtherMsg = itemView.findViewById(R.id.tv_othermsg_date);
        titleOtherMsg = itemView.findViewById(R.id.tv_othermsg_title);
        contentOtherMsg = itemView.findViewById(R.id.tv_othermsg_content);
        gridOtherMsg = itemView.findViewById(R.id.gv_othermsg);
    }

    /**
     * Fills the other-message card from the notice's creation time, title and message, then
     * attaches the BOARDING_AIRPORT_NOTICE entries when the grid is visible.
     */
    public void bindOtherMsgNotice(NoticeMsgDto notice) {
        // getHMFROMT and getYMDFROMT split the same creation time into the hour-minute and the
        // date text, as every card does.
        timeOtherMsg.setText(DateTool.getHMFROMT(notice.getCreateTime()));
        dateOtherMsg.setText(DateTool.getYMDFROMT(notice.getCreateTime()));
        titleOtherMsg.setText(StringUtils.checkNull(notice.getTitle()));
        contentOtherMsg.setText(StringUtils.checkNull(notice.getMessage()));
        if (gridOtherMsg != null && gridOtherMsg.getVisibility() == View.VISIBLE) {
            if (boardingAirportNotices != null) {
                setupNoticeGrid(gridOtherMsg, boardingAirportNotices);
            }
        }
    }

    /**
     * Fills the 48h card, then reads departure and arrival weather from the extra info, returning
     * early at each missing step so the weather rows keep their layout text.
     */
    public void bind48hNotice(NoticeMsgDto notice){
        time48h.setText(DateTool.getHMFROMT(notice.getCreateTime()));
        date48h.setText(DateTool.getYMDFROMT(notice.getCreateTime()));
        title48h.setText(StringUtils.checkNull(notice.getTitle()));
        content48h.setText(StringUtils.checkNull(notice.getMessage()));
        if (notice.getExtraInfo() == null) {
            return;
        }
        // The extra info object is written back to JSON and parsed into the typed DTO;
        // enableComplexMapKeySerialization writes maps with non-string keys as arrays of pairs
        // instead of using their toString keys.
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        String extraInfoJson = gson.toJson(notice.getExtraInfo());
        if (extraInfoJson == null) {
            return;
        }
        // The 48h path parses with JsonUtils while the 12h path uses GsonUtils; both return a DTO
        // or null.
        MsgH48ExtraInfoDto h48ExInfo = JsonUtils.parseJsonWithGson(extraInfoJson, MsgH48ExtraInfoDto.class);
        if (h48ExInfo == null) {
            return;
        }
        // Either side may be absent, in which case only the other side's row is filled.
        WeatherDto departure = h48ExInfo.getDepartureWeather();
        WeatherDto arrival = h48ExInfo.getArrivalWeather();
        if (departure != null) {
            departureLocation48h.setText(StringUtils.checkNull(departure.getLocation()));
            // The text joins weather, minimum, a tilde, maximum and the degree sign with no
            // spaces, e.g. weather Sunny, 18 and 26 give Sunny18~26℃.
            departureWeather48h.setText(StringUtils.checkNull(departure.getWeather())
                    +StringUtils.checkNull(departure.getMinTemperature() + "")+"~"
                    +StringUtils.checkNull(departure.getMaxTemperature() + "")+"℃");
        }
        if (arrival != null) {
            arrivalLocation48h.setText(StringUtils.checkNull(arrival.getLocation()));
            arrivalWeather48h.setText(StringUtils.checkNull(arrival.getWeather())
                    +StringUtils.checkNull(arrival.getMinTemperature() + "")+"~"
                    +StringUtils.checkNull(arrival.getMaxTemperature() + "")+"℃");
        }
    }

    /**
     * Mirrors bind48hNotice for the 12H_NOTICE card, parsing into MsgH12ExtraInfoDto and filling
     * the same weather layout.
     */
    public void bind24hNotice(NoticeMsgDto notice){
        time24h.setText(DateTool.getHMFROMT(notice.getCreateTime()));
        date24h.setText(DateTool.getYMDFROMT(notice.getCreateTime()));
        title24h.setText(StringUtils.checkNull(notice.getTitle()));
        content24h.setText(StringUtils.checkNull(notice.getMessage()));
        if (notice.getExtraInfo() == null) {
            return;
        }
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        String extraInfoJson = gson.toJson(notice.getExtraInfo());
        if (extraInfoJson == null) {
            return;
        }
        // A null result, which bind24hNotice treats as unparsable, leaves the weather rows
        // unchanged.
        MsgH12ExtraInfoDto h12ExInfo = GsonUtils.getObject(extraInfoJson,MsgH12ExtraInfoDto.class);
        if (h12ExInfo == null) {
            return;
        }
        WeatherDto departure = h12ExInfo.getDepartureWeather();
        WeatherDto arrival = h12ExInfo.getArrivalWeather();
        if (departure != null) {
            departureLocation24h.setText(StringUtils.checkNull(departure.getLocation()));
            departureWeather24h.setText(StringUtils.checkNull(departure.getWeather())
                    +StringUtils.checkNull(departure.getMinTemperature() + "")+"~"
                    +StringUtils.checkNull(departure.getMaxTemperature() + "")+"℃");
        }
        if (arrival != null) {
            arrivalLocation24h.setText(StringUtils.checkNull(arrival.getLocation()));
            arrivalWeather24h.setText(StringUtils.checkNull(arrival.getWeather())
                    +StringUtils.checkNull(arrival.getMinTemperature() + "")+"~"
                    +StringUtils.checkNull(arrival.getMaxTemperature() + "")+"℃");
        }
    }

    /**
     * Fills the check-in card; the extra title is a fixed label and the extra content is the
     * counter from the parsed extra info, left as laid out when the extra info is missing or
     * unparsable.
     */
    public void bindCheckinNotice(NoticeMsgDto notice) {
        timeCheckin.setText(DateTool.getHMFROMT(notice.getCreateTime()));
        dateCheckin.setText(DateTool.getYMDFROMT(notice.getCreateTime()));
        titleCheckin.setText(StringUtils.checkNull(notice.getTitle()));
        contentCheckin.setText(StringUtils.checkNull(notice.getMessage()));
        // Fixed label text set in code rather than in the layout.
        extraTitleCheckin.setText("值机柜台");
        if (notice.getExtraInfo() != null) {
            // The extra info is re-serialized to JSON before parsing, as in the 48h and 12h path.
            String desString = new Gson().toJson(notice.getExtraInfo());
            if (desString != null) {
                MsgCheckinExtraInfoDto msgCheckinExtraInfoDto = GsonUtils.getObject(desString, MsgCheckinExtraInfoDto.class);
                if (msgCheckinExtraInfoDto != null) {
                    extraContentCheckin.setText(StringUtils.checkNull(msgCheckinExtraInfoDto.getCounter()));
                }
            }
        }
    }

    /**
     * The depart reminder shows only time, date, title and message; it reads no extra info.
     */
    public void bindDepartReminder(NoticeMsgDto notice) {
        timeDepart.setText(DateTool.getHMFROMT(notice.getCreateTime()));
        dateDepart.setText(DateTool.getYMDFROMT(notice.getCreateTime()));
        titleDepart.setText(StringUtils.checkNull(notice.getTitle()));
        contentDepart.setText(StringUtils.checkNull(notice.getMessage()));
    }

    /**
     * Same plain fields as the depart reminder for the check-in start card.
     */
    public void bindCheckinStartNotice(NoticeMsgDto notice) {
        timeCheckinStart.setText(DateTool.getHMFROMT(notice.getCreateTime()));
        dateCheckinStart.setText(DateTool.getYMDFROMT(notice.getCreateTime()));
        titleCheckinStart.setText(StringUtils.checkNull(notice.getTitle()));
        contentCheckinStart.setText(StringUtils.checkNull(notice.getMessage()));
    }

    /**
     * Fills the guidance card, sets each checkpoint counter it finds in the extra info, and makes
     * each checkpoint row open the indoor map for its location.
     */
    public void bindGuidanceNotice(NoticeMsgDto notice){
        timeGuidance.setText(DateTool.getHMFROMT(notice.getCreateTime()));
        dateGuidance.setText(DateTool.getYMDFROMT(notice.getCreateTime()));
        titleGuidance.setText(StringUtils.checkNull(notice.getTitle()));
        contentGuidance.setText(StringUtils.checkNull(notice.getMessage()));
        if (notice.getExtraInfo() == null) {
            return;
        }
        String desString = new Gson().toJson(notice.getExtraInfo());
        if (desString == null) {
            return;
        }
        // If the extra info is missing or unparsable the method returns before any row gets a
        // click handler, so the rows do nothing when tapped.
        MsgGuidanceExtraInfoDto msgGuidanceExtraInfoDto = GsonUtils.getObject(desString, MsgGuidanceExtraInfoDto.class);
        if (msgGuidanceExtraInfoDto == null) {
            return;
        }
        // The four checkpoints are independent; any may be null, which leaves its counter text as
        // laid out and makes its row's tap a no-op in navigateIndoorMap.
        MsgGuidanceExtraInfoDto.LocationInfoBean customs = msgGuidanceExtraInfoDto.getCustomsCheck();
        MsgGuidanceExtraInfoDto.LocationInfoBean antiepidemic = msgGuidanceExtraInfoDto.getAntiepidemicCheck();
        MsgGuidanceExtraInfoDto.LocationInfoBean border = msgGuidanceExtraInfoDto.getBorderCheck();
        MsgGuidanceExtraInfoDto.LocationInfoBean security = msgGuidanceExtraInfoDto.getSecurityCheck();
        if (border != null) {
            // A null counter displays as an empty value, as in the other rows.
            textBorder.setText(StringUtils.checkNull(border.getCounter()));
        }
        if (customs != null) {
            textCustoms.setText(StringUtils.checkNull(customs.getCounter()));
        }
        if (antiepidemic != null) {
            textAntiepidemic.setText(StringUtils.checkNull(antiepidemic.getCounter()));
        }
        if (security != null) {
            textSecurity.setText(StringUtils.checkNull(security.getCounter()));
        }
        // Each checkpoint row opens the indoor map, with repeated taps within 2 seconds ignored
        RxView.clicks(layoutBorder).throttleFirst(2L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                navigateIndoorMap(border);
            }
        });
        // throttleFirst passes the first tap and drops taps in the following 2 seconds; results
        // are delivered on the main thread before starting the web view.
        RxView.clicks(layoutAntiepidemic).throttleFirst(2L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                navigateIndoorMap(antiepidemic);
            }
        });
        RxView.clicks(layoutCustoms).throttleFirst(2L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                navigateIndoorMap(customs);
            }
        });
        RxView.clicks(layoutSecurity).throttleFirst(2L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                navigateIndoorMap(security);
            }
        });
    }

    /**
     * Shows the baggage time and date, and sets the title to the notice title followed directly by
     * the parsed counter; with no extra info the title alone is used.
     */
    public void bindBaggageNotice(NoticeMsgDto notice) {
        timeBaggage.setText(DateTool.getHMFROMT(notice.getCreateTime()));
        dateBaggage.setText(DateTool.getYMDFROMT(notice.getCreateTime()));
        // When extra info exists but does not parse, titleBaggage is not set and keeps its layout
        // text.
        if (notice.getExtraInfo() != null) {
            String jStr = new Gson().toJson(notice.getExtraInfo());
            if (jStr != null) {
                MsgBaggageExtralInfoDto msgBaggageExtralInfoDto = GsonUtils.getObject(jStr, MsgBaggageExtralInfoDto.class);
                if (msgBaggageExtralInfoDto != null) {
                    // The title and counter are joined with no separator, e.g. title T and counter
                    // 12 give T12.
                    titleBaggage.setText(StringUtils.checkNull(notice.getTitle()) + StringUtils.checkNull(msgBaggageExtralInfoDto.getCounter()));
                }
            }
        } else {
            titleBaggage.setText(StringUtils.checkNull(notice.getTitle()));
        }

    }

    /**
     * Only time and date come from the notice; comment and rating are prefilled from the intent in
     * bindEvaluateViews.
     */
    public void bindEvaluateNotice(NoticeMsgDto notice) {
        timeEvaluate.setText(DateTool.getHMFROMT(notice.getCreateTime()));
        dateEvaluate.setText(DateTool.getYMDFROMT(notice.getCreateTime()));
    }

    /**
     * Opens the article in a web view with the title and URL from the content when the result code
     * is 200; otherwise toasts the result message, or a fixed fallback text when that message is
     * empty.
     */
    @Override
    public void showArticleUrl(BaseResult2<ArticalUrlDto> result) {
        if (result != null && result.getCode() == 200) {
            RouteConstant.goToWebView(result.getContent().getTitle(),result.getContent().getUrl());
        }else {
            ToastUtils.showShortToast(StringUtils.getStringCheckNull(result.getMessage(),"文章不存在"));
        }
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    /**
     * Loading is shown through showGLoading and the matching success, empty and failed states on
     * scrollView, so this contract hook does nothing.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Validates the trimmed comment and submits it with the current star value; showResult handles
     * the reply.
     */
    private void submitEvaluation() {
        String input = commentInput.getText().toString().trim();
        // An empty or whitespace-only comment only shows a toast and sends nothing.
        if (StringUtils.isEmpty(input)) {
            ToastUtils.showShortToast("请输入内容");
            return;
        }
        // length counts UTF-16 chars, so 201 characters after trimming are rejected while exactly
        // 200 pass.
        if (input.length() > 200) {
            ToastUtils.showShortToast("最多输入200字符");
            return;
        }
        float rating = ratingBar.getRating();
        // The rating is sent as text, e.g. 4.5f becomes 4.5, together with the notice id and user
        // id.
        presenter.updateTripMsg(input, noticeId, rating + "", userId);
    }

    /**
     * Attaches a TripMsgAdapter to the grid, routes item taps to
     * RouteConstant.goToIntentWithTravel with the entry's name, address, user id and web core, and
     * fills the adapter from the configuration list.
     */
    private void setupNoticeGrid (GridView gridView,ArrayList<TripMsgLappBean> lappBeans) {
        // The adapter starts with an empty list that is filled at the end of the method, after the
        // click listener is in place.
        ArrayList<TripMsgLappBean> items = new ArrayList<>();
        TripMsgAdapter adapter = new TripMsgAdapter(this, items);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped entry is read back from the adapter by its position in the grid.
                TripMsgLappBean bean = (TripMsgLappBean) adapter.getItem(position);
                if (bean != null) {
                    String name = bean.getLappName();
                    String url = bean.getEntryAddress();
                    // Only the entry whose lapp name equals this literal gets the gate appended,
                    // e.g. address A and gate B12 give A?gate=B12; other entries use their address
                    // unchanged.
                    if (name.equals("登机导航")){
                        url = bean.getEntryAddress() + "?gate=" + StringUtils.checkNull(gate);
                    }
                    RouteConstant.goToIntentWithTravel(TripManageMsgActivity.this, name,
                            url, userId + "", bean.getWebCore(),view);
                }
            }
        });
        // Copies the configuration entries into the adapter's list, then notifyDataSetChanged
        // makes the grid redraw from the adapter.
        items.clear();
        items.addAll(lappBeans);
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens the indoor map web page for one checkpoint; a null location does nothing, which covers
     * checkpoints absent from the extra info.
     */
    private void navigateIndoorMap(MsgGuidanceExtraInfoDto.LocationInfoBean locationInfoBean) {
        if (locationInfoBean == null) {
            return;
        }
        // The query holds longitude, latitude, embed mode and floor, e.g. longitude 116.6,
        // latitude 40.1 and floor 2 give lon=116.6&lat=40.1&mode=embed&floor=2.
        String loc = "lon=" + locationInfoBean.getLongitude() + "&lat=" +
                locationInfoBean.getLatitude() + "&mode=embed&floor=" +
                locationInfoBean.getFloorNumber() ;
        String webUrl = "https://indoor-map.example/api/map/navigation-map.html?" + loc;
        // Opens the page in the app's web view with a fixed title.
        RouteConstant.goToWebView("室内导航", webUrl);
    }
}
