/*
 * Lets the user pick an airport city and returns that airport's name and IATA code to the calling
 * activity. Setup builds two tab pages with their titles, creates the presenter and asks it for
 * cached airports. The pager and the search list are bound only once airport data is confirmed,
 * through showMoreAirportItems or onAirportsSaved. Typing in the search box hides the tabbed pager
 * and shows a list filled by a direct database search; clearing the box switches back. The
 * airports list is shared by the search, its list adapter and the item click handler, so all three
 * see the same entries in the same order.
 */
package com.galvera.module_flightinfo.flightquery.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.TabFragmetPagerAdapter;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libdb.dto.AirportItemPojo;
import com.galvera.libdb.utils.DBAirportItemManager;
import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.flightquery.adapter.CitySearchAdapter;
import com.galvera.module_flightinfo.flightquery.contract.AirportItemContract;
import com.galvera.module_flightinfo.flightquery.presenter.AirportListPresenter;
import com.galvera.module_flightinfo.flightquery.ui.search.InlandCityFragment;
import com.galvera.module_flightinfo.flightquery.ui.search.InternationalCityFragment;

import java.util.ArrayList;
import java.util.List;

public class SelectCityActivity extends BaseActivity implements AirportItemContract.AirportItemView {

    private SimpleToolbar toolbar;
    private SlidingTabLayout tabLayout;
    private EditText searchEdit;
    private CitySearchAdapter airportAdapter;
    private ViewPager viewPager;
    private ListView listView;
    private TextView emptyMessage;
    InlandCityFragment internalFragment;
    InternationalCityFragment internationalFragment;
    private AirportListPresenter presenter;
    TabFragmetPagerAdapter pagerAdapter;
    List<Fragment> fragments;
    List<String> tabTitles;
    /**
     * Filled only by searchAirports. bindAdapters hands this same instance to CitySearchAdapter,
     * so the list is cleared and refilled in place rather than replaced, and list positions index
     * straight into it.
     */
    private List<AirportItemPojo> airports=new ArrayList<>();

    @Override
    public int bindLayout() {
        // Set before the layout is returned, so opening the keyboard for the search box pans the
        // window instead of resizing it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.flightinfo_activity_select_city;
    }

    @Override
    public void initView(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setLeftTitleDrawable(R.mipmap.top_icon_back_nor_triper);
        toolbar.setMainTitle("城市选择");
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The refresh action wipes the local airport tables first and then asks the presenter for
        // a fresh query, instead of the cache read that loadAirports starts.
        toolbar.setRightTitleText2("刷新");
        toolbar.setRightTitle2ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重置数据库并重新查询
                DBAirportItemManager.getInstance(SelectCityActivity.this).resetTables();
                presenter.queryAirports();
            }
        });
        tabLayout = view.findViewById(R.id.tab);
        searchEdit = view.findViewById(R.id.et_arrive_city_search);
        viewPager = view.findViewById(R.id.vp_city_select);
        listView = view.findViewById(R.id.lv_city_select);
        emptyMessage = view.findViewById(R.id.tv_msg_city_select);
    }

    @Override
    public void addListener() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text runs a new search. Old results are cleared first because
                // searchAirports appends rather than replaces, so typing "be" after "b" shows only
                // the rows searchByName returns for "be".
                if (s.toString() != null && !"".equals(s.toString())) {
                    airports.clear();
                    viewPager.setVisibility(View.GONE);
                    // The search runs synchronously on this thread, so the size check below
                    // already sees its results.
                    searchAirports(s.toString());
                    if (airports.size()<=0){
                        emptyMessage.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }else {
                        emptyMessage.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        // The adapter notified here is the one bindAdapters built over airports,
                        // which is why the in-place refill above appears in the list.
                        airportAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Cleared text restores the tabbed pages and hides both the result list and
                    // the empty message. Stale results stay in airports until the next search
                    // clears them.
                    viewPager.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    emptyMessage.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Returns the tapped airport's getCn value under cityname and its IATA code under
                // citycode. The position is valid for airports because the list adapter shows
                // exactly that list.
                Intent intent = new Intent();
                intent.putExtra("cityname", airports.get(position).getCn());
                intent.putExtra("citycode", airports.get(position).getIata());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void addBusiness(Context context) {
        //设置titles
        initTabTitles();
        //设置fragments
        initFragments();
        // Titles and fragments are built first because bindAdapters reads both. The presenter must
        // exist before loadAirports, which does nothing while it is null.
        presenter = new AirportListPresenter(this);
        loadAirports();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item closes the screen but still falls through to the superclass handler.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 按关键字查询数据库，结果加入列表
     *
     * @param str 关键字
     */
    private void searchAirports(String str) {
        // Appends rather than replaces, so callers clear airports before calling this.
        List<AirportItemPojo> airportTemp = DBAirportItemManager.getInstance(this).searchByName(str);
        airports.addAll(airportTemp);
    }

    /**
     * 初始化Fragment
     */
    private void initFragments() {
        // The inland page comes first and the international page second. initTabTitles adds its
        // titles in the same order, so keep the two lists aligned when adding a page.
        fragments = new ArrayList<>();
        fragments.clear();
        internalFragment = new InlandCityFragment();
        internationalFragment = new InternationalCityFragment();
        fragments.add(internalFragment);
        fragments.add(internationalFragment);
    }

    /**
     * 初始化tabtitle
     */
    private void initTabTitles() {
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.select_city_internal));
        tabTitles.add(getString(R.string.select_city_international));
    }


    @Override
    public void showAirportItems(List<AirportItemPojo> airportItems) {
        // Freshly queried airports are handed back to the presenter to save. The pages are bound
        // later, in onAirportsSaved (the presenter's hideProgress).
        presenter.saveAirports(airportItems);
    }

    @Override
    public void showMoreAirportItems(List<AirportItemPojo> airportItems) {
        // A null or empty cached result leads to a full query. Any rows present mean the stored
        // data is usable, so the pages are bound at once.
        if (airportItems==null||airportItems.size() == 0) {
            presenter.queryAirports();
        } else {
            bindAdapters();
        }
    }

    @Override
    public void loadFail(String errorMsg) {
        // Only the dialog is dismissed. bindAdapters is not called, so the pager gets no adapter
        // from this path.
        dismissDialog();
    }

    @Override
    public void showLoading() {
    }

    /**
     * 数据就绪后绑定适配器
     */
    @Override
    public void onAirportsSaved() {
        bindAdapters();
    }

    public void loadAirports() {
        if (presenter != null) {
            presenter.queryAirportsCache();
        }
    }

    private void bindAdapters() {
        // Each call builds new pager and list adapters, so binding again, for example after a
        // refresh, replaces the old ones.
        pagerAdapter = new TabFragmetPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        //关联
        tabLayout.setViewPager(viewPager);
        //airport list数据
        airportAdapter = new CitySearchAdapter(this,airports);
        listView.setAdapter(airportAdapter);
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void initParams(Bundle extras, BaseActivity activity) {

    }
}
