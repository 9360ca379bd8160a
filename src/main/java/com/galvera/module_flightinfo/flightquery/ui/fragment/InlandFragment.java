/*
 * Lists domestic airports from the local database for the user to pick from, with a letter side
 * bar for jumping through the list. initData fills the list and adapter; if the database returns
 * nothing, it asks the host SelectCityActivity to load airports. onResume rebuilds a map from each
 * initial letter to its first list position, which the side bar uses to scroll. Tapping a row
 * returns that city's name and IATA code to the host as RESULT_OK and closes it.
 */
package com.galvera.module_flightinfo.flightquery.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvera.libbase.base.BaseFragment;
import com.galvera.libbase.base.view.SideBar;
import com.galvera.libdb.dto.AirportItemPojo;
import com.galvera.libdb.utils.DBAirportItemManager;
import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.flightquery.adapter.CityListAdapter;
import com.galvera.module_flightinfo.flightquery.ui.activity.SelectCityActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择国内城市fragment.
 */
public class InlandFragment extends BaseFragment {

    private ListView cityList; //国内城市列表
    private SideBar sidebar;
    private TextView letter;
    private List<AirportItemPojo> allCity_lists, city_hot;
    private CityListAdapter adapter;
    /**
     * Maps an initial letter to the first index in allCity_lists that has it; rebuilt in onResume.
     */
    private HashMap<String, Integer> alphaIndexer;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.flightinfo_fragment_inland, null);
    }

    @Override
    protected void initView(View view) {
        cityList = (ListView) view.findViewById(R.id.lv_arrive_city_inland);
        letter = (TextView) view.findViewById(R.id.letter);
        sidebar = (SideBar) view.findViewById(R.id.sidebar);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void initData() {
        setAdapter();
    }

    @Override
    public void initListener() {
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //返回选取的国内城市
                if (i >= 0) {
                    Intent intent = new Intent();
                    // The tapped row index is used directly as an index into allCity_lists.
                    intent.putExtra("cityname", allCity_lists.get(i).getCn());
                    intent.putExtra("citycode", allCity_lists.get(i).getIata());
                    // The host activity receives cityname and citycode as result extras and then
                    // finishes.
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }
        });
        //A-Z排序
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Letters with no city in the list have no entry, so touching them does not move
                // the list.
                if (alphaIndexer.get(s) != null) {
                    int position = alphaIndexer.get(s);
                    cityList.setSelection(position);
                }
            }
        });
    }

    @Override
    public void addBusiness() {

    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        allCity_lists = new ArrayList<AirportItemPojo>();
        city_hot = new ArrayList<AirportItemPojo>();
        alphaIndexer = new HashMap<String, Integer>();
        allCityInit();
        adapter = new CityListAdapter(getActivity(), allCity_lists, city_hot);
        adapter.setActivity(getActivity());
        cityList.setAdapter(adapter);
        sidebar.setTextView(letter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
    @Override
    public void onResume() {
        super.onResume();
        // The letter index is rebuilt on every resume from the current contents of allCity_lists.
        initAlphaIndexer();
    }

    private void allCityInit() {
        //国内城市初始化数据
        allCity_lists.clear();
        List<AirportItemPojo> domesticAirportItemPojoList = DBAirportItemManager.getInstance(getActivity()).queryList(100001L);
        // A null or empty result leaves the list empty and casts the host to SelectCityActivity to
        // call loadAirports, so this branch needs that activity as host.
        if (domesticAirportItemPojoList != null && domesticAirportItemPojoList.size() > 0) {
            allCity_lists.addAll(domesticAirportItemPojoList);
        } else {
            //当数据库中没有国内机场数据时, 自动更新
            SelectCityActivity selectCityActivity = (SelectCityActivity) getActivity();
            selectCityActivity.loadAirports();
        }
    }

    private void initAlphaIndexer() {
        alphaIndexer = new HashMap<String, Integer>();
        for (int i = 0; i < allCity_lists.size(); i++) {
            String currentAlphaName = adapter.getInitialLetter(allCity_lists.get(i).getFirstLetter());
            // The first entry is compared with a single space, so position 0 records its letter.
            // For example, letters A, A, B give A→0 and B→2.
            String previousAlphaName = " ";
            if ((i - 1) >= 0) {
                previousAlphaName = adapter.getInitialLetter(allCity_lists.get(i - 1).getFirstLetter());
            }
            if (!previousAlphaName.equals(currentAlphaName)) {
                String name = adapter.getInitialLetter(allCity_lists.get(i).getFirstLetter());
                alphaIndexer.put(name, i);
            }
        }
    }
}
