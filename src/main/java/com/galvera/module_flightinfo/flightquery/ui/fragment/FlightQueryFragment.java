/*
 * Runs the flight-query home screen. It shows a banner carousel, a grid of navigation entries, a
 * two-page pager with the flight-number and city-name query fragments, and a card for the user's
 * next upcoming journey. addBusiness wires this up once: it registers on EventBus and RxBus, reads
 * userId from shared preferences, builds the pager and grid adapters, creates the presenter, then
 * calls refresh. refresh sends three presenter requests, and the presenter answers through the
 * HomeBannerContract.View callbacks, which fill the shared lists and views. Refresh events from
 * either bus rerun the same requests, and onDestroy drops both subscriptions.
 */
package com.galvera.module_flightinfo.flightquery.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvera.libbase.base.BaseFragment;
import com.galvera.libbase.base.TabFragmetPagerAdapter;
import com.galvera.libbase.base.constant.ConfigCodeConstant;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libbase.base.event.FlightHomeRefreshEvent;
import com.galvera.libbase.base.view.MyGridView;
import com.galvera.libbase.base.view.WrapContentHeightViewPager;
import com.galvera.libdb.dto.FunctionLAppEntity;
import com.galvera.libutils.common.DateTool;
import com.galvera.libutils.common.EventMsg;
import com.galvera.libutils.common.FlightIconTool;
import com.galvera.libutils.common.RxBus;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.glide.GlideImageLoader;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.libutils.view.RxViewUtils;
import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.flightquery.adapter.NavigationAdapter;
import com.galvera.module_flightinfo.flightquery.bean.dto.BannerData;
import com.galvera.module_flightinfo.flightquery.bean.dto.FlightDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.FlightInfoRoutesDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyDto;
import com.galvera.module_flightinfo.flightquery.bean.entity.InterestedFlight;
import com.galvera.module_flightinfo.flightquery.contract.FlightQueryContract;
import com.galvera.module_flightinfo.flightquery.contract.HomeBannerContract;
import com.galvera.module_flightinfo.flightquery.presenter.HomeBannerPresenter;
import com.galvera.module_flightinfo.flightquery.ui.activity.FlightQueryResultDetailActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path, so other modules can obtain the fragment through the
 * route instead of referencing the class.
 */
@Route(path = "/flightQueryFragment/main")
public class FlightQueryFragment extends BaseFragment implements HomeBannerContract.View, FlightQueryContract.View {
    private TabFragmetPagerAdapter tabFragmetPagerAdapter;
    /**
     * Swiping is switched off in initView, so the shown page changes only through the radio group
     * listener.
     */
    private WrapContentHeightViewPager vp;       //tab列表
    private RadioGroup radioGroup;
    private QueryByCityNameFragment cityNameFragment;
    private QueryByFlightNumFragment flightNumFragment;
    private RelativeLayout rlRdLineLeft,rlRdLineRight;
    private List<Fragment> fragmentList;
    private List<String> titleList;
    private Banner banner;
    /**
     * Image paths for the banner, rebuilt from each non-empty banner result and handed to the
     * Banner in startBanner.
     */
    private ArrayList<String> images = new ArrayList<>();
    private MyGridView gvHome;
    private NavigationAdapter adpater;
    private HomeBannerPresenter homeBannerPresenter;
    /**
     * Passed as the isTrip argument when the query fragments are created; nothing in this class
     * changes it.
     */
    int isTrip = 1;
    /**
     * Backing list shared with NavigationAdapter. It is changed in place so the adapter keeps the
     * same reference, and grid clicks index into it by position.
     */
    private ArrayList<FunctionLAppEntity> navigationMainList = new ArrayList<>();
    private boolean isShowFlightHistory = false ;
    private LinearLayout llWebview;
    /**
     * Read once in addBusiness, falling back to 0 when nothing is stored, and sent as a string to
     * the journey request and the navigation routing.
     */
    private long userId;
    //航班显示的控件
    private LinearLayout llLatestJoney, llNoJorney;
    private ImageView iv_airport_companny_icon;
    private TextView tv_f_companey_name_cn;//航空公司名称及航班号
    private TextView tv_state, tv_above_take_off_time, tv_above_take_off_city, tv_date, tv_arrive_time, tv_arrive_city;
    /**
     * Collects the RxBus subscription made in initRxbus so onDestroy can release it.
     */
    private CompositeDisposable compositeDisposable;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.flightinfo_fragment_flight_query, null);
    }

    @Override
    protected void initView(View view) {
        banner = (Banner) view.findViewById(R.id.banner);
        vp = (WrapContentHeightViewPager) view.findViewById(R.id.vp);
        // Turns off swiping between pages; tab changes come only from the radio group listener set
        // in initListener.
        vp.setNoScroll(true);
        radioGroup = (RadioGroup) view.findViewById(R.id.rg);
        rlRdLineLeft = (RelativeLayout) view.findViewById(R.id.rl_rd_line_left);
        rlRdLineRight = (RelativeLayout) view.findViewById(R.id.rl_rd_line_right);
        gvHome = (MyGridView) (view).findViewById(R.id.gv_home);
        llWebview = (LinearLayout) (view).findViewById(R.id.ll_webview);
        initFlightView(view);
    }

    private void initFlightView(View view) {
        llLatestJoney = (LinearLayout) view.findViewById(R.id.ll_latest_jouney);
        llNoJorney = (LinearLayout) view.findViewById(R.id.ll_no_jouney);
        iv_airport_companny_icon = (ImageView) view.findViewById(R.id.iv_airport_companny_icon);
        tv_f_companey_name_cn = (TextView) view.findViewById(R.id.tv_f_companey_name_cn);
        tv_state = (TextView) view.findViewById(R.id.tv_state);
        tv_above_take_off_time = (TextView) view.findViewById(R.id.tv_above_take_off_time);
        tv_above_take_off_city = (TextView) view.findViewById(R.id.tv_above_take_off_city);
        tv_date = (TextView) view.findViewById(R.id.tv_date);
        tv_arrive_time = (TextView) view.findViewById(R.id.tv_arrive_time);
        tv_arrive_city = (TextView) view.findViewById(R.id.tv_arrive_city);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        //选项卡切换监听
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Page indices follow initViewPager's order: 0 is the flight-number fragment and 1
                // the city-name fragment. The two underline layouts mark which tab is active.
                if (checkedId == R.id.rb_01) { //按航班号查询
                    vp.setCurrentItem(0);
                    rlRdLineLeft.setVisibility(View.VISIBLE);
                    rlRdLineRight.setVisibility(View.INVISIBLE);
                } else if (checkedId == R.id.rb_02) { //按城市查询
                    vp.setCurrentItem(1);
                    rlRdLineLeft.setVisibility(View.INVISIBLE);
                    rlRdLineRight.setVisibility(View.VISIBLE);
                }
            }
        });

        gvHome.setOnItemClickListener((parent, view, position, id) -> {
            // position maps straight into navigationMainList because the adapter was built on that
            // same list.
            FunctionLAppEntity homeMainNavigationBean = navigationMainList.get(position);
            if (homeMainNavigationBean != null) {
                gridViewOnClick(homeMainNavigationBean, view);
            }
        });
        //网页入口点击事件
        RxViewUtils.clickAction(llWebview, () ->getWebUrlData());
    }

    /**
     * 跳转到航班详情
     *
     * @param flightDto
     */
    private void goToTripManagerActivity(FlightDto flightDto) {
        // A null flight opens nothing. Otherwise the detail screen gets isTrip fixed at 1 and the
        // whole FlightDto as a Serializable extra.
        if (flightDto != null) {
            Intent intent_inland = new Intent(getActivity(), FlightQueryResultDetailActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putInt("isTrip", 1);
            mBundle.putSerializable("flightDto", flightDto);
            intent_inland.putExtras(mBundle);
            startActivity(intent_inland);
        }
    }

    @Override
    public void addBusiness() {
        initRxbus();
        EventBus.getDefault().register(this);
        SharedPreferencesHelper spf = SharedPreferencesHelper.getInstance(getContext(), "Apses");
        // Reads from the preferences file named above, with 0L as the default when no userId is
        // stored.
        userId = (long) spf.getSharedPreference("userId", 0L);
        // Order matters here: initViewData creates the two query fragments that initViewPager puts
        // into fragmentList. initTab and initViewPager must both finish before the pager adapter
        // is built from their lists.
        initViewData();
        initTab();
        initViewPager();
        // Uses the child fragment manager, so the query fragments are managed inside this
        // fragment; the page list and title list are matched by index.
        tabFragmetPagerAdapter = new TabFragmetPagerAdapter(getChildFragmentManager(), fragmentList, titleList);
        vp.setAdapter(tabFragmetPagerAdapter);
        adpater = new NavigationAdapter(getActivity(), navigationMainList);
        gvHome.setAdapter(adpater);
        // Created before refresh because loadData calls the presenter directly.
        homeBannerPresenter = new HomeBannerPresenter(this);
        //请求数据
        refresh();
    }

    /**
     * Single reload entry point, called from addBusiness and from both the EventBus and RxBus
     * handlers.
     */
    private void refresh() {
        loadData();
    }

    /**
     * Starts three separate requests; each answers through its own success or fail callback, and
     * no order among the answers is set here. The argument 1 is passed to the navigation request
     * as it stands.
     */
    private void loadData() {
        homeBannerPresenter.getBannerImagList();
        homeBannerPresenter.getHomeMainNavigationData(1);
        // userId is turned into a string by concatenation, so with no stored value this sends "0".
        homeBannerPresenter.getLatesFutureJouney("" + userId);
    }


    private void initTab() {
        titleList = new ArrayList<>();
        titleList.clear();
        // Titles are added in the same order as fragmentList so each title labels its matching
        // page.
        titleList.add(getResources().getString(R.string.tl_query_by_flight_no));
        titleList.add(getResources().getString(R.string.tl_query_by_city_name));
    }

    private void initViewData() {
        // Both query fragments must exist before initViewPager adds them to the page list.
        cityNameFragment = new QueryByCityNameFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("isTrip", isTrip);
        bundle2.putBoolean("isShowFlightHistory", false);
        cityNameFragment.setArguments(bundle2);
        flightNumFragment = new QueryByFlightNumFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("isTrip", isTrip);
        bundle2.putBoolean("isShowFlightHistory", false);
        flightNumFragment.setArguments(bundle2);
    }

    private void initViewPager() {
        fragmentList = new ArrayList<>();
        fragmentList.clear();
        fragmentList.add(flightNumFragment);
        fragmentList.add(cityNameFragment);
    }

    /**
     * 获取主页菜单成功
     *
     * @param navigationMainList 主页菜单列表
     */
    @Override
    public void getHomeMainNavigationDataSuccess(ArrayList<FunctionLAppEntity> navigationMainList) {
        // The backing list is cleared even when the new result is null or empty, and the adapter
        // is notified either way.
        this.navigationMainList.clear();
        if (navigationMainList != null && navigationMainList.size() > 0) {
            // Entries are copied into the existing list instead of replacing the field, because
            // the adapter holds that list object.
            this.navigationMainList.addAll(navigationMainList);
        }
        adpater.notifyDataSetChanged();
    }

    /**
     * 获取主页菜单失败
     */
    @Override
    public void getHomeMainNavigationDataFail() {
    }

    /**
     * 获取轮播图成功
     *
     * @param list
     */
    @Override
    public void getBannerImagListSuccess(List<BannerData> list) {
        // A null or empty result leaves the previous images and banner untouched. Otherwise images
        // is rebuilt in list order, so entry i of images matches entry i of list, which the click
        // listener relies on.
        if (list != null && list.size() > 0) {
            images.clear();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // GlideUtil.getPicPath turns each entry's url into the path that the
                    // Glide-based image loader receives.
                    images.add(GlideUtil.getPicPath(list.get(i).getUrl()));
                }
            }
            startBanner(list);
        }
    }

    /**
     * banner图开始轮播
     *
     * @param list
     */
    private void startBanner(final List<BannerData> list) {
        //设置样式
        banner.setBannerStyle(1);
        //设置指示器位置
        banner.setIndicatorGravity(6);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(2000);
        //设置轮播的监听处理
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes the list captured when startBanner ran, and it lines up with
                // images because both came from that list in the same order. A missing jump url
                // shows a toast instead of opening a web view.
                String url = list.get(position).getJumpUrl();
                if (!StringUtils.isEmpty(url)) {
                   RouteConstant.goToWebView("轮播图",url);
                } else {
                    ToastUtils.showShortToast("链接地址为空");
                }
            }
        });
        // Runs on every non-empty banner result, applying all the settings above again before
        // playback restarts.
        banner.start();

    }

    /**
     * 获取轮播图失败
     */
    @Override
    public void getBannerImagListFail() {
    }

    /**
     * 获取到网页地址
     *
     * @param webUrl
     */
    @Override
    public void getWebUrlSuccess(String webUrl) {
        // A null address opens nothing; any other value goes to showWebview with an empty title.
        if (webUrl != null && true) {
            showWebview(webUrl + "");
        }
    }

    /**
     * 跳转到webview
     */
    private void showWebview(String url) {
        RouteConstant.goToWebView("",url);
    }


    @Override
    public void getWebUrlFail() {

    }

    /**
     * 获取最新将要起飞航班成功
     */
    @Override
    public void getLatesFutureJouneySuccess(JourneyDto journeyDto) {
        // A null journey shows the empty-state layout. A non-null one shows the card even when its
        // flight is null, and then the card's views keep their earlier text.
        if (journeyDto != null) {
            llLatestJoney.setVisibility(View.VISIBLE);
            llNoJorney.setVisibility(View.GONE);
            FlightDto flightDto = journeyDto.getFlight();
            if (flightDto != null) {
                ArrayList<FlightInfoRoutesDto> flightRounte = flightDto.getRoutes();
                // A missing state, airline or flight number falls back to placeholder text, and
                // the airline icon is picked by the airline's IATA code.
                tv_state.setText(StringUtils.getStringCheckNull(flightDto.getFstate(), "暂无状态"));
                tv_f_companey_name_cn.setText(StringUtils.getStringCheckNull(flightDto.getAirlineCompany(), "--") + "" + StringUtils.getStringCheckNull(flightDto.getFnum(), "--"));
                iv_airport_companny_icon.setBackgroundResource(FlightIconTool.getIconResourceID(getActivity(), flightDto.getAirlineCompanyIata()));
                // With no route legs, every time, date and city field shows "--" and no click
                // action is bound to the card.
                if (flightRounte == null || flightRounte.isEmpty()) {
                    tv_date.setText("--");
                    tv_above_take_off_time.setText("--");
                    tv_arrive_time.setText("--");
                    tv_above_take_off_city.setText("--");
                    tv_arrive_city.setText("--");
                } else {
                    // Departure data comes from the first leg and arrival from the last; with one
                    // leg both are the same element. For example, with legs A→B and B→C the card
                    // shows A's takeoff and C's landing.
                    FlightInfoRoutesDto takeOffInfoRoutes = flightRounte.get(0);
                    FlightInfoRoutesDto endFightInforoutes = flightRounte.get(flightRounte.size() - 1);
                    // The date always comes from the planned takeoff, even when a real or altered
                    // time is shown below it.
                    tv_date.setText(StringUtils.getStringCheckNull(DateTool.getYMDFROMT(takeOffInfoRoutes.getPlanTakeOff()) + "", "--") + "");
                    String takeOff_time = null, end_time = null;
                    // Takeoff time prefers the real time, then the altered time, then the planned
                    // time. Only the first non-null one is formatted, and if formatting throws,
                    // the exception is only printed and takeOff_time stays null.
                    if (takeOffInfoRoutes.getRealTakeOff() != null) {
                        try {
                            takeOff_time = StringUtils.getStringCheckNull(DateTool.getHMFROMT(takeOffInfoRoutes.getRealTakeOff()), "--:--");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (takeOffInfoRoutes.getAlterTakeOff() != null) {
                        try {
                            takeOff_time = StringUtils.getStringCheckNull(DateTool.getHMFROMT(takeOffInfoRoutes.getAlterTakeOff()), "--:--");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            takeOff_time = StringUtils.getStringCheckNull(DateTool.getHMFROMT(takeOffInfoRoutes.getPlanTakeOff()), "--:--");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Landing time follows the same order for the last leg: real, then altered,
                    // then planned landing.
                    if (endFightInforoutes.getRealLanding() != null) {
                        try {
                            end_time = StringUtils.getStringCheckNull(DateTool.getHMFROMT(endFightInforoutes.getRealLanding()), "--:--");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (endFightInforoutes.getAlterLanding() != null) {
                        try {
                            end_time = StringUtils.getStringCheckNull(DateTool.getHMFROMT(endFightInforoutes.getAlterLanding()), "--:--");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            end_time = StringUtils.getStringCheckNull(DateTool.getHMFROMT(endFightInforoutes.getPlanLanding()), "--:--");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    tv_above_take_off_time.setText(takeOff_time);
                    tv_arrive_time.setText(end_time);
                    tv_arrive_city.setText(StringUtils.getStringCheckNull(endFightInforoutes.getName(), "--") + "");
                    // After the city names are set, the card's click action is bound to this
                    // flightDto, so each load that has routes points the card at the newest
                    // flight.
                    tv_above_take_off_city.setText(StringUtils.getStringCheckNull(takeOffInfoRoutes.getName(), "--") + "");
                    //航班行程点击事件
                    RxViewUtils.clickAction(llLatestJoney, () -> goToTripManagerActivity(flightDto));
                }
            }
        } else {
            llNoJorney.setVisibility(View.VISIBLE);
            llLatestJoney.setVisibility(View.GONE);
        }

    }

    /**
     * 获取最新将要起飞航班失败
     */
    @Override
    public void getLatesFutureJouneyFail() {
        // A failed request shows the same empty state as a null journey.
        llNoJorney.setVisibility(View.VISIBLE);
        llLatestJoney.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loadFail(String msg) {

    }


    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    @Override
    public void loadSuccess(ArrayList<FlightDto> list) {

    }

    @Override
    public void findFollowFlightByUserIdSuccess(List<InterestedFlight> interestedFlights) {

    }

    @Override
    public void getFlightByIdSuccess(FlightDto flightDto) {

    }

    /**
     * The entry's LappName, its entry address, userId as a string, its web core value and the
     * clicked view are handed to RouteConstant.goToIntentWithTravel, which picks the destination.
     */
    private void gridViewOnClick(FunctionLAppEntity gvbean, View clickView) {
        String serverId = gvbean.getLappName();
        String serverExtraParamsEntry = gvbean.getEntryAddress();
        RouteConstant.goToIntentWithTravel(getActivity(), serverId, serverExtraParamsEntry, userId + "",gvbean.getWebCore(), clickView);

    }

    /**
     * The answer comes back through getWebUrlSuccess, which opens the returned address in a web
     * view.
     */
    private void getWebUrlData() {
        homeBannerPresenter.getWebUrl(ConfigCodeConstant.APSES_WEB_URL);
    }

    /**
     * Delivered on the main thread, so refresh and the view updates it causes run there; events
     * whose isRresh is false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(FlightHomeRefreshEvent event) {
        if (event.isRresh) {
            refresh();
        }
    }

    /**
     * Undoes what addBusiness set up: leaves EventBus and releases the RxBus subscriptions
     * gathered in compositeDisposable.
     */
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        RxBus.rxBusUnbund(compositeDisposable);
    }

    private void initRxbus() {
        compositeDisposable = new CompositeDisposable();
        // Listens for every EventMsg on the shared RxBus. onSubscribe adds the Disposable to
        // compositeDisposable so onDestroy can cancel it, and onError and onComplete do nothing.
        RxBus.getInstance().toObservable(EventMsg.class).subscribe(new Observer<EventMsg>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(EventMsg eventMsg) {
                // A null tag is skipped before equals is called. Only messages tagged by one of
                // the four listed screens and flagged refresh reload the page.
                if (eventMsg.getActTag() != null) {
                    if (eventMsg.getActTag().equals("FlightQueryResultActivi") || eventMsg.getActTag().equals("FlightQueryResultDetail") || eventMsg.getActTag().equals("CurrentTripFragment") || eventMsg.getActTag().equals("TripManageMsgActivity")) {
                        if (eventMsg.isRefresh()) {
                            //行程变化时刷新首页
                            refresh();
                        }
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
