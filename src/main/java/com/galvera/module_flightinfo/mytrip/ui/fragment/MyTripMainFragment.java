/*
 * Shows a trip screen with two pages, current trips and history trips, in a pager that cannot be
 * swiped, with a count badge on each tab. When set up, it builds both child pages and the adapter,
 * binds the tab strip, styles the badges and creates the presenter. It then asks the presenter for
 * the counts for the stored user id, and the presenter's success callback writes them into the
 * badges. A bus subscription repeats that request when either child page posts a refresh event,
 * and the subscription is handed back to RxBus in onDestroy.
 */
package com.galvera.module_flightinfo.mytrip.ui.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;
import com.galvera.libbase.base.BaseFragment;
import com.galvera.libbase.base.view.NoScrollViewPager;
import com.galvera.libutils.common.EventMsg;
import com.galvera.libutils.common.RxBus;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_flightinfo.R;
import com.galvera.libbase.base.TabFragmetPagerAdapter;
import com.galvera.module_flightinfo.mytrip.bean.JouneysCountBean;
import com.galvera.module_flightinfo.mytrip.contract.MyTripMainContract;
import com.galvera.module_flightinfo.mytrip.presenter.MyTripMainPresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Registered with ARouter under this path so the screen can be opened by path.
 */
@Route(path = "/trip/tripmain")
public class MyTripMainFragment extends BaseFragment implements MyTripMainContract.View {
    private SlidingTabLayout tab;
    private NoScrollViewPager vp;
    private TabFragmetPagerAdapter tabFragmetPagerAdapter;
    private MyTripMainPresenter myTripMainPresenter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Read by getPageTitle, so the order of the titles must match the order of the pages in
     * mFragments.
     */
    private String[] mTitles = {"当前行程", "历史行程"};
    /**
     * Created in initRxbus and filled in onSubscribe; onDestroy passes it to RxBus.rxBusUnbund.
     */
    private CompositeDisposable compositeDisposable;
    private TextView tvMainTitle;
    /**
     * Holds the stored vip value; any non-empty value switches the screen title.
     */
    private String vip;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.flightinfo_activity_my_trip, null);
    }

    @Override
    protected void initView(View view) {
        tvMainTitle = (TextView) view.findViewById(R.id.txt_main_title);
        tab = (SlidingTabLayout)view.findViewById(R.id.tab);
        vp = (NoScrollViewPager) view.findViewById(R.id.vp);
        // Swiping is turned off, so the page changes only through the tab listener.
        vp.setNoScroll(true);
    }

    @Override
    public void initData() {
        showVip();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void addBusiness() {
        ArrayList<String> titlesList = new ArrayList<>();
        titlesList.clear();
        titlesList.add("当前行程");
        titlesList.add("历史行程");

        // Cleared first so that a repeated call still leaves exactly two pages, not four.
        mFragments.clear();
        mFragments.add(new CurrentTripFragment());
        mFragments.add(new HistoryTripFragment());

        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        vp.setNoScroll(true);//禁止ViewPager滑动
        vp.setAdapter(myPagerAdapter);
        // The limit equals the page count (2), which keeps both child pages alive while the user
        // switches tabs.
        vp.setOffscreenPageLimit(myPagerAdapter.getCount());
        // Binding reads the titles from the adapter, so it must come after setAdapter.
        tab.setViewPager(vp);

        // getMsgView can return null, hence the check. The first tab starts selected, so its badge
        // gets the dark text colour.
        MsgView msgView0 = tab.getMsgView(0);
        if (msgView0 != null) {
            msgView0.setBackgroundColor(getResources().getColor(R.color.bg_efeff4));
            msgView0.setTextColor(getResources().getColor(R.color.textcolor_181818));
            msgView0.setStrokeWidth(0);
            tab.setMsgMargin(0, 0, 0);
        }

        // The second tab starts unselected, so its badge gets the lighter text colour.
        MsgView msgView1 = tab.getMsgView(1);
        if (msgView1 != null) {
            msgView1.setBackgroundColor(getResources().getColor(R.color.bg_efeff4));
            msgView1.setTextColor(getResources().getColor(R.color.textcolor_999999));
            tab.setMsgMargin(1, 0, 0);
            msgView1.setStrokeWidth(0);
        }
        // Mirrors each tap onto the pager and swaps the badge colours. Position 0 makes badge 0
        // dark and badge 1 light; any other position reverses this.
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tab.setCurrentTab(position);
                vp.setCurrentItem(position);
                if(position == 0){
                    MsgView msgView0 = tab.getMsgView(0);
                    if (msgView0 != null) {
                        msgView0.setTextColor(getResources().getColor(R.color.textcolor_181818));
                    }

                    MsgView msgView1 = tab.getMsgView(1);
                    if (msgView1 != null) {
                        msgView1.setTextColor(getResources().getColor(R.color.textcolor_999999));
                    }
                }else{
                    MsgView msgView0 = tab.getMsgView(0);
                    if (msgView0 != null) {
                        msgView0.setTextColor(getResources().getColor(R.color.textcolor_999999));
                    }

                    MsgView msgView1 = tab.getMsgView(1);
                    if (msgView1 != null) {
                        msgView1.setTextColor(getResources().getColor(R.color.textcolor_181818));
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Must be created before refresh(), which calls it straight away.
        myTripMainPresenter = new MyTripMainPresenter(this);
        refresh();
        initRxbus();
    }
    /**
     * 获取当前行程、历史行程条数
     */
    private void refresh(){
        // Uses the same "Apses" preferences as showVip. If no userId was stored, the default 0 is
        // sent to the presenter unchanged.
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(getActivity(), "Apses");
        long userId = (long)sharedPreferencesHelper.getSharedPreference("userId",0l);
        myTripMainPresenter.statJourneys(userId);
    }

    /**
     * 贵宾标题
     */
    private void showVip() {
        SharedPreferencesHelper sp = SharedPreferencesHelper.getInstance(getActivity(), "Apses");
        // An empty default leaves the layout's own title in place.
        vip = (String) sp.getSharedPreference("vip", "");
        if (!StringUtils.isEmpty(vip)) {
            tvMainTitle.setText("贵宾行程");
        }
    }
    @Override
    public void statJourneysSuccess(JouneysCountBean jouneysCountBean) {
        // Badge 0 shows the current-trip count and badge 1 the history count, matching the tab
        // order.
        tab.showMsg(0, jouneysCountBean.getCurrent());
        tab.showMsg(1, jouneysCountBean.getHistory());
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


    /**
     * Serves the pages already built in mFragments, so getItem returns those same instances rather
     * than new ones.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
    /**
     * 初始化RxBus
     */
    private void initRxbus() {
        compositeDisposable=new CompositeDisposable();
        // Each bus event of type EventMsg reaches onNext, and the Disposable from onSubscribe is
        // collected for onDestroy.
        RxBus.getInstance().toObservable(EventMsg.class).subscribe(new Observer<EventMsg>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(EventMsg eventMsg) {
                // The null check guards the equals calls. Only events tagged by one of the two
                // child pages with the refresh flag set re-request the counts; all other events
                // are ignored.
                if (null != eventMsg.getActTag() && (eventMsg.getActTag().equals("CurrentTripFragment") ||
                        eventMsg.getActTag().equals("HistoryTripFragment") )){
                    if(eventMsg.isRefresh()){
                        refresh();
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
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the collected bus subscription to RxBus after the base class has run its own
        // teardown.
        RxBus.rxBusUnbund(compositeDisposable);
    }
}
