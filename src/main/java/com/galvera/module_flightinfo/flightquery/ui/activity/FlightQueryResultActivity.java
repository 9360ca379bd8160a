/*
 * Lists flights for a chosen date, one page at a time, lets the user step to the previous or next
 * day, opens a detail screen, and adds a flight to the user's journeys. Search parameters come
 * from the "map" extra. loadFlights writes pageNo and pageSize into that map and sends it to the
 * list presenter, which answers through showFlightList or loadFail. pageNo is shared state: 0
 * means a fresh first page, and any higher value means an append. clickedPosition links a follow
 * tap to the later journey callbacks, which change the flight at that row. addBusiness must run
 * its steps in order, because the first load needs the adapter, the presenters and the parameter
 * map.
 */
package com.galvera.module_flightinfo.flightquery.ui.activity;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundLinearLayout;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.LoginStateTool;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libbase.base.view.easypopup.EasyPopup;
import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.EventMsg;
import com.galvera.libutils.common.RxBus;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.flightquery.adapter.FlightResultAdapter;
import com.galvera.module_flightinfo.flightquery.bean.dto.FlightDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.FlightInfoRoutesDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyManageSuccessResultDto;
import com.galvera.module_flightinfo.flightquery.contract.FlightQueryContract;
import com.galvera.module_flightinfo.flightquery.presenter.FlightListPresenter;
import com.galvera.module_flightinfo.mytrip.contract.JourneyManageContract;
import com.galvera.module_flightinfo.mytrip.presenter.JourneyManagePresenter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @describe：航班结果列表Activity
 */

public class FlightQueryResultActivity extends BaseActivity implements FlightQueryContract.FlightQueryView
                                                                       ,JourneyManageContract.JourneyManageView{

    private SimpleToolbar toolbar;
    private TextView yesterdayView;
    private LinearLayout todayLayout;
    private TextView dateView;
    private TextView tomorrowView;
    private SwipeRefreshLayout refreshLayout;
    private View emptyView;
    private SwipeMenuRecyclerView recyclerView;
    private FlightResultAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.ItemDecoration itemDecoration;
    private EasyPopup actionPopup;
    private CompositeDisposable disposables;
    private FlightListPresenter queryPresenter;    //航班结果列表查询接口presenter
    private JourneyManagePresenter journeyPresenter;  //行程管理接口presenter
    /**
     * This map is replaced by the map from the intent in readIntentData. It then holds the
     * caller's search keys plus "date", "pageNo" and "pageSize", which are rewritten before each
     * request.
     */
    private Map<String, Object> queryParams = new HashMap<>(16);  //查询参数
    /**
     * Read from the "isTrip" extra and passed on to both the adapter and the detail screen.
     */
    private int tripType = 1;
    /**
     * Stays 100 until a menu action sets it to 0, 2 or 1. It is sent with the add request, and
     * showManageSuccess offers the follow-up dialog only when it is 0.
     */
    private int journeyType = 100;       //申请添加行程类型
    private String homeRouteName = "青岛";   // 常驻航线
    /**
     * Recomputed by checkHomeRoute for each flight whose menu is built; it is true only when that
     * flight's first route name equals homeRouteName exactly.
     */
    private boolean routeMatched = false;      // 首段航线是否为常驻航线
    /**
     * Zero-based page index. A value of 0 makes showFlightList replace the list instead of
     * appending to it.
     */
    private int pageNo = 0;
    private int pageSize = 10;
    /**
     * Set on a follow tap and read by addJourneyLocally and showEmpty to find the flight to
     * update. renderList scrolls to it once and then resets it to 0, so row 0 is never scrolled
     * to.
     */
    private int clickedPosition = 0;     //点击的行程事项的位置
    private long userId;                        //用户编号


    @Override
    public int bindLayout() {
        return R.layout.flightinfo_activity_flight_query_result;
    }

    @Override
    public void initView(View view) {
        toolbar = (SimpleToolbar) view.findViewById(R.id.toolbar);
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        toolbar.setMainTitle(getResources().getString(R.string.flightinfo_app_name));
        yesterdayView = (TextView) view.findViewById(R.id.tv_yesterday);
        todayLayout = (LinearLayout) view.findViewById(R.id.ll_today);
        dateView = (TextView) view.findViewById(R.id.tv_today);
        tomorrowView = (TextView) view.findViewById(R.id.tv_tomorrow);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        emptyView = view.findViewById(R.id.ll_empty_view);
        recyclerView = (SwipeMenuRecyclerView) view.findViewById(R.id.rcl);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void addListener() {
        toolbar.setLeftTitleClickListener(view -> onBackClick(view));
        yesterdayView.setOnClickListener(v -> onYesterdayClick(v));
        todayLayout.setOnClickListener(v -> onTodayClick(v));
        tomorrowView.setOnClickListener(v -> onTomorrowClick(v));
    }

    /**
     * 查看前一天
     * @param view
     */
    private void onYesterdayClick(View view) {
        showPreviousDay();
    }

    /**
     * 当天
     * @param view
     */
    private void onTodayClick(View view) {
        showToday();
    }

    /**
     * 查看下一天
     * @param view
     */
    private void onTomorrowClick(View view) {
        showNextDay();
    }

    @Override
    public void addBusiness(Context context) {
        // The order matters: reloadFirstPage touches the adapter made in setupList, and
        // loadFlights needs both queryParams and queryPresenter.
        subscribeRefreshEvents();   //订阅刷新事件
        initPresenters();
        readIntentData();   //读取传递的参数
        setupList();
        reloadFirstPage();  //加载第一页数据
    }

    private void initPresenters() {
        queryPresenter = new FlightListPresenter(this);
        journeyPresenter = new JourneyManagePresenter(this);
    }

    private void readIntentData() {
        // The caller must pass a Serializable Map under "map" with a "date" entry. The cast is
        // unchecked, and this replaces the default empty map.
        queryParams = (Map<String, Object>) getIntent().getSerializableExtra("map");
        dateView.setText("" + (String) queryParams.get("date"));
        // getInt returns 0 when "isTrip" is absent, but getExtras itself must not be null here.
        tripType = getIntent().getExtras().getInt("isTrip");
        userId = OperateUserInfoSPUtil.getUserId();
    }

    private void setupList() {
        layoutManager = createLayoutManager();
        itemDecoration = createItemDecoration();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        // Taps on a whole row open the detail screen, while taps on child views such as the follow
        // area go through the adapter's child listener.
        recyclerView.setSwipeItemClickListener((itemView, position) -> onItemClick(itemView, position));
        adapter = new FlightResultAdapter(this, R.layout.flightinfo_item_flight_result,
                tripType);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        refreshLayout.setOnRefreshListener(() -> onRefresh());
        // Fires when the list is scrolled to its end, which runs loadNextPage.
        adapter.setOnLoadMoreListener(() -> onLoadMore(), recyclerView);
    }

    private void onItemClick(View view, int position) {
        // A null item means the tap is ignored.
        FlightDto jList = (FlightDto) adapter.getItem(position);
        if (jList != null) {
            openDetail(jList);
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        onFollowClick(view, position);
    }

    private void onRefresh() {
        reloadFirstPage();
    }

    private void onLoadMore() {
        loadNextPage();
    }

    /**
     * 是否登录
     * @param v
     * @param position
     */
    private void onFollowClick(View v, int position) {
        // Only the follow area is handled; other child views are ignored. Users who are not logged
        // in get the login prompt instead.
        if(v.getId() == R.id.ll_follow){
            if (!LoginStateTool.isLogined()) {
                RouteConstant.goTologinActivityWithDialog(this, 3);
            } else {
                clickedPosition = position;
                FlightDto journey = (FlightDto) adapter.getItem(position);
                if (journey != null) {
                    // A flight that is not yet a journey gets the action menu. A flight that is
                    // already a journey makes the app query the existing journey instead.
                    if (!journey.isJourney()) {
                        showActionMenu(journey);
                        // showActionMenu must run first, because it builds the actionPopup that
                        // this call shows.
                        showMenuAt(v);
                    } else {
                        handleJourney(journey);
                    }
                }
            }
        }
    }

    private void loadFlights() {
        showMyProgressDialog();
        // Each request overwrites these two entries in the shared map; for example, the third page
        // sends pageNo 2 and pageSize 10.
        queryParams.put("pageNo", pageNo);
        queryParams.put("pageSize", pageSize);
        queryPresenter.queryFlightsByParams(queryParams);
    }

    private void handleJourney(FlightDto journey) {
        //查询单个行程
        showMyProgressDialog();
        // The progress dialog shown above is dismissed on both branches that have nothing to
        // query, so it does not stay open.
        if (journey.isJourney()) {
            JourneyDto jDto = journey.getJourney();
            if (jDto != null) {
                // The answer comes back through the JourneyManageView callbacks of this activity.
                journeyPresenter.queryExecutingJourney(jDto.getId());
            } else {
                dismissDialog();
            }
        } else {
            dismissDialog();
        }
    }

    private void openDetail(FlightDto jList) {
        Intent intent = new Intent(this, FlightQueryResultDetailActivity.class);
        Bundle mBundle = new Bundle();
        // The detail screen gets the same trip type and the tapped flight as a serialized object.
        mBundle.putInt("isTrip", tripType);
        mBundle.putSerializable("flightDto", jList);
        intent.putExtras(mBundle);
        startActivity(intent);
    }

    /**
     * 重新加载第一页
     */
    private void reloadFirstPage() {
        // Load-more is turned off while page 0 loads, so the scroll-end listener cannot start a
        // next-page request at the same time. showFlightList turns it back on when the first page
        // arrives.
        adapter.setEnableLoadMore(false);
        pageNo = 0;
        loadFlights();
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // The page index is advanced before the request; loadFail steps it back if the request
        // fails.
        pageNo = pageNo + 1;    //下一页
        loadFlights();
    }

    @Override
    public void loadFail(String error) {
        dismissDialog();
        refreshLayout.setRefreshing(false);  //停止刷新
        // The step back happens only for a failed load-more. For example, if page 2 fails, pageNo
        // returns to 1 and the next scroll to the end asks for page 2 again. A failed refresh
        // keeps pageNo at 0.
        if (pageNo > 0 && adapter.isLoading()) {
            pageNo = pageNo - 1;
            adapter.loadMoreFail();
        }
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(error));
    }

    @Override
    public void showFlightList(ArrayList<FlightDto> flightDtoList) {
        dismissDialog();
        // The first page replaces the data, turns load-more back on and stops the pull-to-refresh
        // spinner. Later pages are appended.
        boolean isRefresh = pageNo == 0 ? true : false;   //第一页，刷新
        if (isRefresh) { //刷新
            renderList(true, flightDtoList);
            adapter.setEnableLoadMore(true);
            refreshLayout.setRefreshing(false);  //停止刷新
        } else {
            renderList(isRefresh, flightDtoList);
        }
    }

    /**
     * A null list counts as size 0. After rendering, a page shorter than pageSize ends paging;
     * with a size of 10, a page of 7 calls loadMoreEnd, while a page of 10 calls loadMoreComplete
     * so the next scroll to the end asks for another page.
     */
    private void renderList(boolean isRefresh, ArrayList<FlightDto> flightDtoList) {
        int size = flightDtoList == null ? 0 : flightDtoList.size();
        if(isRefresh){
            // With an empty first page, the adapter keeps its earlier items, but the list is
            // hidden behind the empty view.
            if(size == 0){
                //没有数据
                toggleEmptyView(true);
            } else {
                toggleEmptyView(false);
                adapter.setNewData(flightDtoList);
            }
        } else {
            if(size > 0){
                // Scroll state 0 is idle. The page is appended only when the list is idle or is
                // not computing its layout.
                if(!recyclerView.isComputingLayout() || recyclerView.getScrollState() == 0){
                    adapter.addData(flightDtoList);
                }
            }
        }
        //设置适配器状态
        if(size < pageSize){
            //不足一页，没有更多数据
            adapter.loadMoreEnd(isRefresh);
        }else {
            //加载完成，显示加载更多
            adapter.loadMoreComplete();
        }
        // After a reload, this brings back into view the row whose follow button was tapped.
        if(clickedPosition != 0){
            recyclerView.scrollToPosition(clickedPosition);
            clickedPosition = 0;
        }
    }

    /**
     * This also stops the refresh spinner, so both branches of a first-page result end the
     * pull-to-refresh.
     */
    private void toggleEmptyView(boolean isEmpty) {
        refreshLayout.setRefreshing(false);  //停止刷新
        if(isEmpty){
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    protected RecyclerView.LayoutManager createLayoutManager(){
        return new LinearLayoutManager(Utils.getContext());
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        // A vertical divider whose look comes from the drawable set below.
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        //设置分割线
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(this,R.drawable.flightinfo_shape_bg_line_whrite));
        return  mDividerItemDecoration;
    }

    @Override
    public void showFlight(FlightDto flightDto) {

    }

    @Override
    public void showStatus(int jouneyId) {

    }

    @Override
    public void showManageSuccess(JourneyManageSuccessResultDto journeyManageSuccessResultDto) {
        // The flight is first marked as a journey locally. Only for journeyType 0 on a home-route
        // flight does a confirm dialog follow, and confirming calls addJourneyRemotely; cancelling
        // does nothing more.
        dismissDialog();
        if (journeyManageSuccessResultDto != null) {
            addJourneyLocally(journeyManageSuccessResultDto);
            if (journeyType == 0) {
                if (routeMatched) {
                    DialogUtils.showClickListenerDialog(this,
                            getResources().getString(R.string.flightinfo_trip_info_addjouney),
                            getResources().getString(R.string.dialog_ok),
                            getResources().getString(R.string.dialog_cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    addJourneyRemotely(journeyManageSuccessResultDto);
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }, true);
                }
            }
        }
    }

    /**
     * 本地增加行程
     *
     * @param journey
     */
    private void addJourneyLocally(JourneyManageSuccessResultDto journey) {
        // This relies on clickedPosition still pointing at the same flight as when the follow tap
        // happened.
        FlightDto journeys = (FlightDto) adapter.getItem(clickedPosition);
        JourneyDto jouneyDto = new JourneyDto();
        jouneyDto.setId(journey.getId());
        // The two setJourney overloads are both needed: one stores the journey with its new id,
        // and the other sets the journey flag that the adapter and onFollowClick check.
        journeys.setJourney(jouneyDto);
        journeys.setJourney(true);
        adapter.notifyDataSetChanged();
        //发送通知
        RxBus.getInstance().post(new EventMsg("FlightQueryResultActivi", true));
        ToastUtils.showShortToast(getResources().getString(R.string.flightinfo_trip_toast_info_addjouney));
    }

    /**
     * 远程增加行程
     *
     * @param journey
     */
    private void addJourneyRemotely(JourneyManageSuccessResultDto journey) {
        if (journey != null) {
            // Sends the user id and the new journey id to the presenter, with the flag as written.
            journeyPresenter.replaceJourney(userId, journey.getId(), true);
        }
    }

    @Override
    public void showEmpty() {
        dismissDialog();
        // This undoes a journey on the flight at clickedPosition: it clears the journey object and
        // the flag, redraws the list and broadcasts the refresh event.
        FlightDto journeys = (FlightDto) adapter.getItem(clickedPosition);
        journeys.setJourney(new JourneyDto());
        journeys.setJourney(false);
        adapter.notifyDataSetChanged();
        //发送通知
        RxBus.getInstance().post(new EventMsg("FlightQueryResultActivi", true));
    }

    /**
     * This only broadcasts the refresh event; the list itself is not changed here.
     */
    @Override
    public void showModifySuccess(JourneyManageSuccessResultDto modifySuccessResultDto) {
        //发送通知
        RxBus.getInstance().post(new EventMsg("FlightQueryResultActivi", true));
    }

    /**
     * 显示菜单
     */
    public void showActionMenu(FlightDto journey) {
        // The popup is rebuilt on each follow tap, so its click handlers capture this flight. The
        // header opens the explanation screen, the three actions set journeyType to 0, 2 or 1
        // before adding, and the last entry only closes the popup.
        actionPopup = EasyPopup.create()
                .setContext(this)
                .setContentView(R.layout.base_dialog_bottom_action_sheet4)
                .setAnimationStyle(R.style.RightTop2PopAnim)
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                //允许背景变暗
                .setBackgroundDimEnable(true)
                //变暗的透明度(0-1)，0为完全透明
                .setDimValue(0.5f)
                //变暗的背景颜色
                .setDimColor(Color.BLACK)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup mEasyPopup) {
                        RoundLinearLayout titleLayout = (RoundLinearLayout) view.findViewById(R.id.rll_title);
                        RoundLinearLayout actionLayout1 = (RoundLinearLayout) view.findViewById(R.id.rll_action1);
                        RoundLinearLayout actionLayout2 = (RoundLinearLayout) view.findViewById(R.id.rll_action2);
                        RoundLinearLayout actionLayout3 = (RoundLinearLayout) view.findViewById(R.id.rll_action3);
                        RoundLinearLayout cancelActionLayout = (RoundLinearLayout) view.findViewById(R.id.rll_action4);
                        // Recomputes routeMatched for this flight, so showManageSuccess does not
                        // use the result from an earlier flight.
                        checkHomeRoute(journey);
                        titleLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                actionPopup.dismiss();
                                startActivity(IllustrateActivity.class);
                            }
                        });
                        actionLayout1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // journeyType must be set before addJourney, because the request
                                // sends it and showManageSuccess reads it later.
                                journeyType =0;
                                addJourney(journey);
                                actionPopup.dismiss();
                            }
                        });
                        actionLayout2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                journeyType =2;
                                addJourney(journey);
                                actionPopup.dismiss();
                            }
                        });
                        actionLayout3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                journeyType =1;
                                addJourney(journey);
                                actionPopup.dismiss();
                            }
                        });
                        cancelActionLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                actionPopup.dismiss();
                            }
                        });
                    }
                })
                .apply();
    }

    private void showMenuAt(View view) {
        // The popup is anchored to the bottom of the window with no offset.
        actionPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 检查首段航线是否为常驻航线
     */
    private void checkHomeRoute(FlightDto journey){
        // The flag is reset first, so a missing or unmatched first route leaves it false. Only the
        // first route is compared, and the comparison is exact and case-sensitive.
        routeMatched = false;
        ArrayList<FlightInfoRoutesDto> ja= journey.getRoutes();
        if(ja != null && ja.size()>0){
            FlightInfoRoutesDto jObject = ja.get(0);
            if(jObject != null){
                String route = jObject.getName();
                if(route!=null && route.equals(homeRouteName)){
                    routeMatched = true;  //添加行程标记
                }
            }
        }
    }

    private void addJourney(FlightDto journey) {
        showMyProgressDialog();
        // Sends the flight's fid, the user id and the journeyType chosen in the menu, and shows
        // the progress dialog until a callback dismisses it.
        journeyPresenter.addJourney(journey.getFid(), userId, journeyType);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    /**
     * 前一天
     */
    private void showPreviousDay() {
        // The date label is the source of truth: the new date is computed from its text and
        // written back into it.
        String data = dateView.getText().toString().trim();
        if (data != null) {
            String yesterday = DateTimeUtils.getSpecifiedDayBefore(data);
            dateView.setText("" + yesterday);
        }
        // The map's date is synced from the label, then paging restarts at page 0.
        queryParams.remove("date");
        queryParams.put("date", dateView.getText().toString());
        reloadFirstPage();
    }

    /**
     * 后一天
     */
    private void showNextDay() {
        String data = dateView.getText().toString().trim();
        if (data != null) {
            String tomorrow = DateTimeUtils.getSpecifiedDayAfter(data);
            dateView.setText("" +tomorrow);
        }
        queryParams.remove("date");
        queryParams.put("date", dateView.getText().toString());
        reloadFirstPage();
    }

    /**
     * 当天
     */
    private void showToday() {
        // The date is not changed; the date currently shown is queried again from page 0.
        queryParams.remove("date");
        queryParams.put("date", dateView.getText().toString());
        reloadFirstPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the event subscription collected in subscribeRefreshEvents.
        RxBus.rxBusUnbund(disposables);
    }

    /**
     * 订阅刷新事件
     */
    private void subscribeRefreshEvents(){
        disposables = new CompositeDisposable();
        // Subscribes to every EventMsg on the bus. onSubscribe stores the handle in disposables so
        // that onDestroy can release it.
        RxBus.getInstance().toObservable(EventMsg.class).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Object o) {
                EventMsg eventMsg = (EventMsg) o;
                // Only a refresh event from the detail screen reloads the list; events with other
                // tags, including those this activity posts, are ignored.
                if(eventMsg.getActTag() != null && eventMsg.getActTag().equals("FlightQueryResultDetail")){
                    if(eventMsg.isRefresh()){
                        reloadFirstPage();  //重新加载数据
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


}
