/*
 * Builds the flight query home screen, which has four parts: two query tabs in a pager, a banner
 * carousel, a grid of function entries, and a card for the user's latest journey. A HomePresenter
 * created in initData fetches banners, functions and the journey, and hands the results back
 * through showBanners, showFunctions and showJourney. refreshJourney drives these fetches. It runs
 * once from initData, again on an EventBus FlightHomeRefreshEvent, and again on an RxBus EventMsg
 * from one of four sender tags. Both subscriptions are created in initData and released in
 * onDestroy, so the presenter and the subscription container must exist before any refresh
 * arrives.
 */
package com.galvera.module_flightinfo.flightquery.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvera.libbase.base.BaseFragment;
import com.galvera.libbase.base.LoginStateTool;
import com.galvera.libbase.base.TabFragmetPagerAdapter;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.constant.ConfigCodeConstant;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libbase.base.event.FlightHomeRefreshEvent;
import com.galvera.libbase.base.view.MyGridView;
import com.galvera.libbase.base.view.WrapContentHeightViewPager;
import com.galvera.libbase.flightcheckin.FlightCheckInTools;
import com.galvera.libdb.dto.FunctionLAppEntity;
import com.galvera.libutils.common.DateTool;
import com.galvera.libutils.common.EventMsg;
import com.galvera.libutils.common.FlightIconTool;
import com.galvera.libutils.common.RxBus;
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
import com.galvera.module_flightinfo.flightquery.contract.FlightQueryContract;
import com.galvera.module_flightinfo.flightquery.contract.JourneyContract;
import com.galvera.module_flightinfo.flightquery.presenter.HomePresenter;
import com.galvera.module_flightinfo.flightquery.ui.activity.FlightQueryResultDetailActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both view contracts, so one HomePresenter can deliver banner, function and journey
 * results to this single screen.
 */
public class FlightQueryHomeFragment extends BaseFragment implements FlightQueryContract.FlightQueryView, JourneyContract.JourneyView {
    private RadioGroup tabGroup;
    private WrapContentHeightViewPager viewPager;
    private Banner banner;
    /**
     * Image paths rebuilt from the latest banner list, kept in the same order as that list, so a
     * carousel position also indexes the matching BannerData.
     */
    private ArrayList<String> bannerImages = new ArrayList<>();
    private TabFragmetPagerAdapter pagerAdapter;
    private List<String> tabTitles;
    private List<Fragment> fragments;
    private FlightNumQueryFragment flightNoFragment;
    private CityQueryFragment cityNameFragment;
    /**
     * Passed to the city query tab as its "isTrip" argument.
     */
    int tripType = 1;
    private MyGridView functionGrid;
    private NavigationAdapter functionAdapter;
    /**
     * The NavigationAdapter is given this same list. showFunctions refills it in place rather than
     * replacing it, so the adapter sees each update.
     */
    private ArrayList<FunctionLAppEntity> functions = new ArrayList<>();
    private CompositeDisposable disposables;  //一个容器，添加订阅
    private RelativeLayout leftLine,rightLine;
    private HomePresenter presenter;
    private LinearLayout webViewContainer;

    private LinearLayout latestJourneyLayout;
    private LinearLayout noJourneyLayout;
    private ImageView airlineIcon;
    private TextView airlineName;
    private TextView flightStateText;
    private TextView takeOffTimeText;
    private TextView takeOffCityText;
    private TextView dateText;
    private TextView arriveTimeText;
    private TextView arriveCityText;
    /**
     * Re-read from shared preferences on every journey load. A value of 0 is treated as no user,
     * and the journey query is skipped.
     */
    private long userId;
    private boolean isDataLoaded=false;

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.flightinfo_fragment_flight_query,null);
    }

    @Override
    protected void initView(View rootView) {
        banner = rootView.findViewById(R.id.banner);

        viewPager = rootView.findViewById(R.id.vp);
        // The pager's page is changed by the radio group listener in initListener through
        // setCurrentItem.
        viewPager.setNoScroll(true);
        tabGroup = rootView.findViewById(R.id.rg);
        leftLine = rootView.findViewById(R.id.rl_rd_line_left);
        rightLine = rootView.findViewById(R.id.rl_rd_line_right);
        functionGrid = rootView.findViewById(R.id.gv_home);
        webViewContainer = rootView.findViewById(R.id.ll_webview);

        initJourneyViews(rootView);
    }

    private void initJourneyViews(View rootView) {
        latestJourneyLayout = rootView.findViewById(R.id.ll_latest_jouney);
        noJourneyLayout = rootView.findViewById(R.id.ll_no_jouney);
        airlineIcon = rootView.findViewById(R.id.iv_airport_companny_icon);
        airlineName = rootView.findViewById(R.id.tv_f_companey_name_cn);
        flightStateText= rootView.findViewById(R.id.tv_state);
        takeOffTimeText = rootView.findViewById(R.id.tv_above_take_off_time);
        takeOffCityText = rootView.findViewById(R.id.tv_above_take_off_city);
        dateText = rootView.findViewById(R.id.tv_date);
        arriveTimeText = rootView.findViewById(R.id.tv_arrive_time);
        arriveCityText = rootView.findViewById(R.id.tv_arrive_city);
        // Both journey layouts start hidden, and only showJourney makes the latest journey card
        // visible.
        latestJourneyLayout.setVisibility(View.GONE);
        noJourneyLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // initData must run only once per instance: EventBus rejects a second registration of the
        // same subscriber, and each initRxBus call replaces the disposable container.
        initRxBus();
        EventBus.getDefault().register(this);
        userId = OperateUserInfoSPUtil.getUserId();
        // 初始化tab fragments
        initTabFragments();
        // 初始化tab titles
        initTabTitles();
        // 初始化fragment list
        initFragmentList();
        // 初始化tab fragment pager adapter
        pagerAdapter = new TabFragmetPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        // The order of fragments and tabTitles sets the pages: page 0 is the flight number query
        // and page 1 is the city query, matching rb_01 and rb_02 in the tab listener.
        viewPager.setAdapter(pagerAdapter);

        // 功能菜单配置
        functionAdapter = new NavigationAdapter(getActivity(), functions);
        // The grid starts empty and fills when the presenter calls showFunctions.
        functionGrid.setAdapter(functionAdapter);

        // The presenter must be created before refreshJourney, which calls it right away.
        presenter = new HomePresenter(this);
        refreshJourney();
    }

    @Override
    public void initListener() {
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // rb_01 selects page 0 and shows the left underline; rb_02 selects page 1 and
                // shows the right one.
                if(i==R.id.rb_01){
                    viewPager.setCurrentItem(0);
                    leftLine.setVisibility(View.VISIBLE);
                    rightLine.setVisibility(View.INVISIBLE);
                }else if (i==R.id.rb_02){
                    viewPager.setCurrentItem(1);
                    leftLine.setVisibility(View.INVISIBLE);
                    rightLine.setVisibility(View.VISIBLE);
                }
            }
        });

        // position indexes functions directly, which works because the adapter was built on that
        // same list.
        functionGrid.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> onFunctionItemClick(parent,view,position,id));

        // A tap on the web view container asks the presenter for the banner configured under the
        // APSES_WEB_URL code.
        RxViewUtils.clickAction(webViewContainer,()->{
            onWebViewClick();
        });
    }

    private void onFunctionItemClick(AdapterView<?> parent, View view, int position, long id) {
        FunctionLAppEntity function = functions.get(position);
        // Null entries in the list are ignored on click.
        if (null != function) {
            openFunction(function, view);
        }
    }

    private void onWebViewClick(){
        openApsesWeb();
    }

    private void openFlightDetail(FlightDto flight){
        if(flight !=null){
            Intent intent = new Intent(getActivity(),FlightQueryResultDetailActivity.class);
            Bundle bundle = new Bundle();
            // The detail screen receives the flag "isTrip" set to 1 and the whole FlightDto as a
            // Serializable extra.
            bundle.putInt("isTrip",1);
            bundle.putSerializable("flightDto",flight);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 刷新行程信息
     */
    private void refreshJourney() {
        loadLatestJourney();
    }

    /**
     * Banners and functions reload on every refresh whatever the login state. The journey is
     * queried only for a logged-in user with a non-zero id, sent as a string. Otherwise both
     * journey layouts are hidden.
     */
    private void loadLatestJourney() {
        userId = OperateUserInfoSPUtil.getUserId();
        presenter.loadBanners();
        presenter.queryFunctions(1);
        if(LoginStateTool.isLogined() && userId!=0L){
            presenter.queryJourney(userId+"");
        }else{
            noJourneyLayout.setVisibility(View.GONE);
            latestJourneyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Tab标题配置
     */
    private void initTabTitles() {
        tabTitles = new ArrayList<>();
        tabTitles.clear();
        // Titles must stay in the same order as the fragments list: flight number first, city name
        // second.
        tabTitles.add(getResources().getString(R.string.tl_query_by_flight_no));
        tabTitles.add(getResources().getString(R.string.tl_query_by_city_name));
    }

    /**
     * 初始化tab fragments
     */
    private void initTabFragments() {
        // The city query tab receives the trip type and has flight history display turned off.
        cityNameFragment = new CityQueryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("isTrip", tripType);
        bundle.putBoolean("isShowFlightHistory", false);
        cityNameFragment.setArguments(bundle);

        flightNoFragment = new FlightNumQueryFragment();
        Bundle bundles = new Bundle();
        bundles.putInt("isTrip", tripType);
        bundle.putBoolean("isShowFlightHistory", false);
        flightNoFragment.setArguments(bundle);

    }

    /**
     * 初始化fragmentList
     */
    private void initFragmentList() {
        fragments = new ArrayList<>();
        fragments.clear();
        fragments.add(flightNoFragment);
        fragments.add(cityNameFragment);
    }

    @Override
    public void showFunctions(ArrayList<FunctionLAppEntity> functions) {
        // A null or empty result empties the backing list. The adapter is notified in every case.
        this.functions.clear();
        if (null != functions && functions.size() > 0) {
            this.functions.addAll(functions);
        }
        functionAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {

    }


    @Override
    public void addBusiness() {
    }

    @Override
    public void showLoading2() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error) {
        // A non-null string passed here is opened in a web view as its address; null is ignored.
        if (null != error) {
            openWebView("" + error);
        }
    }

    @Override
    public void hideLoading2() {

    }

    private void openWebView(String url) {
        // The web view opens with an empty title.
        RouteConstant.goToWebView("",url);
    }

    @Override
    public void showBanners(List<BannerData> banners) {
        // A null or empty banner list leaves the current carousel as it is.
        if (null != banners && banners.size() > 0) {
            bannerImages.clear();
            if (null != banners && banners.size() > 0) {
                for (int i = 0; i < banners.size(); i++) {
                    // Each banner URL is turned into an image path by GlideUtil.getPicPath,
                    // keeping the banner order.
                    bannerImages.add(GlideUtil.getPicPath(banners.get(i).getUrl()));
                }
            }

            initBanner(banners);
        }

    }

    private void initBanner(List<BannerData> banners){
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(bannerImages);
        banner.isAutoPlay(true);
        // With autoplay on, the carousel advances every 2000 milliseconds.
        banner.setDelayTime(2000);
        //设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes the banners list captured by this listener, which lines up with
                // bannerImages.
                String url = banners.get(position).getJumpUrl();
                String bannerName = banners.get(position).getName() ;
                // Priority: a banner whose name equals the fixed check-in label opens check-in;
                // otherwise a non-empty jump URL opens in a web view; otherwise a toast reports an
                // empty link.
                if (bannerName !=null &&(bannerName.equals("移动值机"))){
                    FlightCheckInTools.getInstance().goToCheckInAct(FlightQueryHomeFragment.this.getActivity(),banner);
                }else if(!StringUtils.isEmpty(url)){
                    //并跳转
                    RouteConstant.goToWebView("轮播图",url);
                }else{
                    ToastUtils.showShortToast("链接地址为空");
                }
            }
        });
        //开始
        banner.start();
    }

    @Override
    public void showFlight(FlightDto flight) {

    }

    @Override
    public void showFlightList(ArrayList<FlightDto> flights) {
    }

    @Override
    public void showJourney(JourneyDto journeyDto) {
        // A null journey or a journey with no flight hides both journey layouts.
        if(journeyDto !=null){
            FlightDto flight = journeyDto.getFlight();
            if(flight != null){
                latestJourneyLayout.setVisibility(View.VISIBLE);
                noJourneyLayout.setVisibility(View.GONE);

                ArrayList<FlightInfoRoutesDto> routes = flight.getRoutes();
                // Missing state, airline or flight number values fall back to placeholder text.
                flightStateText.setText(StringUtils.getStringCheckNull(flight.getFstate(),"暂无状态"));
                airlineName.setText(StringUtils.getStringCheckNull(flight.getAirlineCompany(),"--")+StringUtils.getStringCheckNull(flight.getFnum(),"--"));
                // The airline icon resource is looked up from the airline's IATA code.
                airlineIcon.setBackgroundResource(FlightIconTool.getIconResourceID(getActivity(),flight.getAirlineCompanyIata()));
                if(routes!=null && !routes.isEmpty()){
                    // The first route is the departure and the last is the arrival. A flight with
                    // a single route uses the same entry for both.
                    FlightInfoRoutesDto takeOffCity = routes.get(0);
                    FlightInfoRoutesDto arriveCity = routes.get(routes.size()-1);
                    // The date always comes from the planned takeoff, even when a real or
                    // alternate time exists.
                    dateText.setText(StringUtils.getStringCheckNull(DateTool.getYMDFROMT(takeOffCity.getPlanTakeOff())+"","--"));
                    String takeofftime =null;
                    String landingtime = null;
                    // Takeoff time priority is real, then alternate, then planned. For example,
                    // with no real time but an alternate time set, the alternate time is shown. If
                    // parsing throws, the value stays null and "--:--" is displayed.
                    if(takeOffCity.getRealTakeOff()!=null){
                        try {
                            takeofftime =  StringUtils.getStringCheckNull(DateTool.getHMFROMT(takeOffCity.getRealTakeOff()),"--:--");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }else if(takeOffCity.getAlterTakeOff()!=null){
                        try {
                            takeofftime = StringUtils.getStringCheckNull(DateTool.getHMFROMT(takeOffCity.getAlterTakeOff()),"--:--");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        try {
                            takeofftime  = StringUtils.getStringCheckNull(DateTool.getHMFROMT(takeOffCity.getPlanTakeOff()),"--:--");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Landing time follows the same priority of real, alternate, then planned,
                    // with the same null fallback.
                    if(arriveCity.getRealLanding()!=null){
                        try {
                            landingtime = StringUtils.getStringCheckNull(DateTool.getHMFROMT(arriveCity.getRealLanding()),"--:--");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else if(arriveCity.getAlterLanding()!=null){
                        try {
                            landingtime = StringUtils.getStringCheckNull(DateTool.getHMFROMT(arriveCity.getAlterLanding()),"--:--");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        try {
                            landingtime= StringUtils.getStringCheckNull(DateTool.getHMFROMT(arriveCity.getPlanLanding()),"--:--");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The final null checks give "--:--" for times that were never set because
                    // parsing threw.
                    takeOffTimeText.setText(StringUtils.getStringCheckNull(takeofftime,"--:--"));
                    arriveTimeText.setText(StringUtils.getStringCheckNull(landingtime,"--:--"));
                    arriveCityText.setText(StringUtils.getStringCheckNull(arriveCity.getName(),"--")+"");
                    takeOffCityText.setText(StringUtils.getStringCheckNull(takeOffCity.getName(),"--")+"");
                    // The click handler is attached on each showJourney call, using the flight
                    // from that call.
                    RxViewUtils.clickAction(latestJourneyLayout,()->{
                        openJourneyDetail(flight);
                    });
                }else{
                    // A flight with no routes still shows the card, with every route field set to
                    // "--".
                    dateText.setText("--");
                    takeOffTimeText.setText("--");
                    arriveTimeText.setText("--");
                    takeOffCityText.setText("--");
                    arriveCityText.setText("--");
                }


            }else{
                noJourneyLayout.setVisibility(View.GONE);
                latestJourneyLayout.setVisibility(View.GONE);
            }
        }else{
            noJourneyLayout.setVisibility(View.GONE);
            latestJourneyLayout.setVisibility(View.GONE);
        }
    }

    private void openJourneyDetail(FlightDto flight) {
        openFlightDetail(flight);
    }

    @Override
    public void showEmptyState() {
        // An empty journey result hides both journey layouts.
        noJourneyLayout.setVisibility(View.GONE);
        latestJourneyLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideRefreshing() {

    }

    @Override
    public void loadFail(String msg) {

    }

    /**
     * 打开功能
     *
     * @param function 功能对象
     * @param view 被点击的视图
     */
    private void openFunction(FunctionLAppEntity function, View view) {
        String appName = function.getLappName();
        String url = function.getEntryAddress();
        // The router receives the function name, its entry address, the user id as a string, the
        // web core setting and the tapped view.
        RouteConstant.goToIntentWithTravel(getActivity(),appName,url,""+userId,function.getWebCore(),view);
    }

    private void openApsesWeb(){
        presenter.queryBanner(ConfigCodeConstant.APSES_WEB_URL);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(FlightHomeRefreshEvent flightHomeRefresh) {
        // Only events with isRresh set trigger a reload.
        if(flightHomeRefresh.isRresh==true){
            refreshJourney();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering and disposing here stops refreshes from reaching this fragment's views
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
        RxBus.rxBusUnbund(disposables);
    }

    /**
     * RxBus监听
     */
    private void initRxBus() {
        // onSubscribe adds the subscription to this container, and onDestroy releases it.
        disposables = new CompositeDisposable();
        //主要是 为了暴露 订阅关系 以便进行取消订阅，当然 取消订阅是在合适的生命周期结束时。
        RxBus.getInstance().toObservable(EventMsg.class).subscribe(new Observer(){
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Object o) {
                // Each item is cast to EventMsg, the type requested from toObservable.
                onEventMsg((EventMsg) o);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
            public void onEventMsg(EventMsg msg){
                if (null !=msg.getActTag()) {
                    // A refresh runs only when the tag matches one of these four senders and the
                    // message asks for a refresh. A null tag is ignored.
                    if ((msg.getActTag().equals("FlightQueryResultActivi")
                            || msg.getActTag().equals("FlightQueryResultDetail")
                            || msg.getActTag().equals("CurrentTripFragment")
                            || msg.getActTag().equals("TripManageMsgActivity"))
                            && msg.isRefresh()) {
                        refreshJourney();
                    }
                }
            }
        });
    }
}
