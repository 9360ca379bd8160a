/*
 * Hosts the trips screen: a title, a tab strip and a two-page pager holding CurrentTripFragment
 * and HistoryTripFragment. initData picks the title from the stored VIP level, and addBusiness
 * builds the pages, links tabs to the pager, creates the presenter, loads the journey count and
 * subscribes to RxBus. Either child fragment posting a refresh event with its own tag makes this
 * fragment reload the count, so it relies on those tags staying as written.
 */
package com.galvera.module_flightinfo.mytrip.ui.fragment;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvera.libbase.base.BaseFragment;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.view.NoScrollViewPager;
import com.galvera.libutils.common.EventMsg;
import com.galvera.libutils.common.RxBus;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.mytrip.bean.JouneysCountBean;
import com.galvera.module_flightinfo.mytrip.contract.JouneysCountContract;
import com.galvera.module_flightinfo.mytrip.presenter.JourneysCountBeanPresenter;

import java.util.ArrayList;

public class MyTripFragment extends BaseFragment implements JouneysCountContract.JouneysCountView {

    private TextView titleText;
    private SlidingTabLayout tabLayout;
    private NoScrollViewPager viewPager;
    /**
     * Filled in addBusiness and read by TripPagerAdapter; its order must match titles, since both
     * are indexed by page position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Page titles for the adapter, indexed in step with fragments, so both must stay the same
     * length.
     */
    private String[] titles = {"当前行程", "历史行程"};
    private String vipLevel;

    private JourneysCountBeanPresenter presenter;
    private CompositeDisposable disposables;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.flightinfo_activity_my_trip, null);
    }

    @Override
    protected void initView(View view) {
        titleText = view.findViewById(R.id.txt_main_title);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.tab);
        viewPager = (NoScrollViewPager) view.findViewById(R.id.vp);
        // Swiping between pages is turned off, so the tab strip is the only way to change pages.
        viewPager.setNoScroll(true);
    }

    @Override
    public void initData() {
        // Reads titleText, so initView must have run before this.
        showUserLevel();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void addBusiness() {
        ArrayList<String> mTitles = new ArrayList<>();
        mTitles.clear();
        mTitles.add("当前行程");
        mTitles.add("历史行程");
        // Cleared first so a repeated addBusiness does not leave duplicate pages behind the
        // adapter.
        fragments.clear();
        fragments.add(new CurrentTripFragment());
        fragments.add(new HistoryTripFragment());
        TripPagerAdapter adapter = new TripPagerAdapter(getChildFragmentManager());
        viewPager.setNoScroll(true);
        viewPager.setAdapter(adapter);
        // With the limit equal to the page count (2), both trip fragments stay alive, so their
        // subscriptions and loaded lists survive tab switches.
        viewPager.setOffscreenPageLimit(adapter.getCount());

        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabLayout.setCurrentTab(position);
                // The pager is moved by hand because swiping is disabled.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // The presenter must exist before loadJourneyCount and before any RxBus event can call it,
        // hence this order.
        presenter = new JourneysCountBeanPresenter(this);
        loadJourneyCount();
        subscribeEvents();
    }

    private void loadJourneyCount(){
        // The user id is read on every call rather than cached.
        long userId = OperateUserInfoSPUtil.getUserId();
        presenter.loadJourneysCount(userId);
    }

    /**
     * 用户等级展示
     */
    private void showUserLevel() {
        SharedPreferencesHelper vipSharedPreference = SharedPreferencesHelper.getInstance(getActivity(), "Apses");
        vipLevel = (String) vipSharedPreference.getSharedPreference("vip", "");
        // Any stored level that is not empty and not "大众会员" switches the title to "贵宾行程"; an empty
        // value keeps the layout's own title.
        if (!StringUtils.isEmpty(vipLevel) && !vipLevel.equals("大众会员"))
            titleText.setText("贵宾行程");
    }

    private class TripPagerAdapter extends FragmentPagerAdapter {

        public TripPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Index into the fixed titles array, valid only for positions below fragments.size().
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    private void subscribeEvents() {
        disposables = new CompositeDisposable();
        RxBus.getInstance().toObservable(EventMsg.class).subscribe(new Observer<EventMsg>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(EventMsg eventMsg) {
                // Only the two child tabs' tags with a refresh flag reload the count; other
                // screens' events pass through.
                if (eventMsg.getActTag() != null && (eventMsg.getActTag().equals("CurrentTripFragment")
                        || eventMsg.getActTag().equals("HistoryTripFragment"))) {
                    if(eventMsg.isRefresh()){
                        loadJourneyCount();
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
        // Ends the RxBus subscription so no count reload is requested after destruction.
        RxBus.rxBusUnbund(disposables);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loadFail(String errMsg) {

    }

    @Override
    public void showJouneysCount(JouneysCountBean jouneysCount) {
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

}
