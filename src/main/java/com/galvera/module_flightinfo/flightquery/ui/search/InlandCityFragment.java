/*
 * Lists airports loaded from the local database under one fixed id, with a side letter bar for
 * jumping through the list. Tapping a row returns that airport's Chinese name and IATA code to the
 * host activity as RESULT_OK and finishes it. If the database holds nothing, the fragment asks its
 * host SelectCityActivity to load airports. The letter-to-position index is rebuilt on each
 * onResume from whatever the city list holds at that moment.
 */
package com.galvera.module_flightinfo.flightquery.ui.search;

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

public class InlandCityFragment extends BaseFragment {
    private ListView cityListView;
    private List<AirportItemPojo> cities;
    private List<AirportItemPojo> filteredCities;

    /**
     * The adapter is given the same cities list, so positions in the list view index cities
     * directly.
     */
    private CityListAdapter cityAdapter;
    private SideBar sideBar;
    private TextView letterOverlay;
    /**
     * Maps each initial letter to the index of the first city with that letter.
     */
    private HashMap<String, Integer> letterPositions;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.flightinfo_fragment_inland,null);
    }

    @Override
    protected void initView(View rootView) {
        cityListView = rootView.findViewById(R.id.lv_arrive_city_inland);
        letterOverlay = rootView.findViewById(R.id.letter);
        sideBar = rootView.findViewById(R.id.sidebar);
    }

    @Override
    public void initData() {
        setupCityList();
    }

    @Override
    public void initListener() {
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                    long l) {
                if ((position >= 0)) {
                    Intent data = new Intent();
                    // Name and IATA code come from cities, the same list the adapter shows, so the
                    // tapped position maps to the right airport.
                    data.putExtra("cityname",cities.get(position).getCn());
                    data.putExtra("citycode",cities.get(position).getIata());
                    getActivity().setResult(Activity.RESULT_OK,data);
                    getActivity().finish();
                }
            }
        });

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                // Letters with no cities have no entry in the map, so touching them does not
                // scroll.
                if (letterPositions.get(letter) != null) {
                    int position = letterPositions.get(letter);
                    cityListView.setSelection(position);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume, so the index matches the city list as it is at that moment.
        buildLetterIndex();
    }

    /**
     * 设置标准城市列表
     */
    private void setupCityList() {
        cities = new ArrayList<>();
        filteredCities = new ArrayList<>();
        // Created empty here, so sidebar lookups before the first onResume find nothing instead of
        // failing on null.
        letterPositions = new HashMap<>();
        // 加载城市数据
        loadCities();
        cityAdapter = new CityListAdapter(getActivity(), cities, filteredCities);
        cityAdapter.setActivity(getActivity());
        cityListView.setAdapter(cityAdapter);

        sideBar.setTextView(letterOverlay);
    }

    /**
     * 加载城市数据
     */
    private void loadCities() {
        cities.clear();

        List<AirportItemPojo> data = DBAirportItemManager.getInstance(getActivity()).findById(100001L);
        // When the query gives null or an empty list, the host must be a SelectCityActivity,
        // otherwise the cast throws ClassCastException.
        if (null != data && data.size() > 0) {
            cities.addAll(data);
        }else{
            ((SelectCityActivity)getActivity()).loadAirports();
        }
    }

    /**
     * 构建索引
     */
    private void buildLetterIndex() {
        letterPositions = new HashMap<String, Integer>();
        for (int i = 0; i < cities.size(); i++) {
            String currentStr = cityAdapter.getInitialLetter(cities.get(i).getFirstLetter());
            // The first item is compared with a single space, and every other item with the one
            // before it. For initials A, A, B the map becomes A to 0 and B to 2.
            String previewStr = (i - 1) >= 0 ? cityAdapter.getInitialLetter(cities.get(i - 1).getFirstLetter()) : " ";
            if (!previewStr.equals(currentStr)) {
                String name = cityAdapter.getInitialLetter(cities.get(i).getFirstLetter());
                letterPositions.put(name, i);
            }
        }
    }

    @Override
    public void addBusiness() {

    }

    @Override
    protected void initEvent() {

    }

}
