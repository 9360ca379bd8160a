/*
 * Shows an indexed list of cities for one region and returns the picked city to the host activity.
 * newInstance stores the region code in the arguments, and initData reads it back. addBusiness
 * wires the adapter to the city list, then creates the presenter and starts the load. When cities
 * arrive, showCities refills that list and notifies the adapter; tapping a city sets the activity
 * result and finishes the activity.
 */
package com.galvera.module_service_flight.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.galvera.libbase.base.BaseFragment;
import com.galvera.module_service_flight.R;
import com.galvera.module_service_flight.adapter.FlightCityAdapter;
import com.galvera.module_service_flight.bean.FlightCityDto;
import com.galvera.module_service_flight.contract.FlightCityContract;
import com.galvera.module_service_flight.presenter.FlightCityPresenter;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

public class FlightCityFragment extends BaseFragment implements FlightCityContract.FlightCityView {
    private String regionCode;
    private IndexableLayout cityList;
    private FlightCityPresenter presenter;
    private FlightCityAdapter adapter;
    /**
     * This list is handed to the adapter in addBusiness; showCities replaces its contents in place
     * rather than assigning a new list.
     */
    private List<FlightCityDto> cities = new ArrayList<>();

    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.flight_fragment_city_city,null);
    }

    @Override
    protected void initView(View mainView) {
        cityList = (IndexableLayout)mainView.findViewById(R.id.il_city);
    }

    @Override
    public void initData() {
        // Depends on the Bundle set by newInstance; without it, getArguments returns null.
        regionCode = getArguments().getString("FlightCityFragment_REGIONCODE");
    }



    @Override
    public void addBusiness() {
        cityList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FlightCityAdapter(getActivity());
        cityList.setAdapter(adapter);
        adapter.setDatas(cities);
        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<FlightCityDto>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, FlightCityDto entity) {
                Intent intent = new Intent();
                intent.putExtra("cityname", entity.getCnFull());
                intent.putExtra("citycode", entity.getCode());
                // The city name and code go into the extras cityname and citycode, and are
                // reported with the result code defined in FlightSearchCityFragment before the
                // activity closes.
                getActivity().setResult(FlightSearchCityFragment.CITY_RESULT_CODE,intent);
                getActivity().finish();
            }
        });
        // The presenter is created only after the adapter exists, because showCities calls
        // adapter.notifyDataSetChanged.
        presenter = new FlightCityPresenter(this);
        presenter.loadCities(regionCode);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void showCities(List<FlightCityDto> citiesDto) {
        cities.clear();
        cities.addAll(citiesDto);
        adapter.notifyDataSetChanged();

    }

    public static FlightCityFragment newInstance(String regionCode) {
        Bundle args = new Bundle();
        args.putString("FlightCityFragment_REGIONCODE",regionCode);
        FlightCityFragment fragment = new FlightCityFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
