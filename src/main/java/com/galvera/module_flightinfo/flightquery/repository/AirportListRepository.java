/*
 * Loads the airport list from the flight service and hands it to the presenter unchanged. It can
 * also normalise each airport's first letter, sort the list and store it in the local airport
 * database, or read the stored list back. loadAirportList reports only network results.
 * sortAndSaveAirports and loadSavedAirports need a current Activity from ViewManager to open the
 * database, and without one they do nothing. Every outcome is reported to the AirportListPresenter
 * passed in.
 */
package com.galvera.module_flightinfo.flightquery.repository;

import android.app.Activity;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.ViewManager;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libdb.dto.AirportItemPojo;
import com.galvera.libdb.utils.DBAirportItemManager;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_flightinfo.api.FlightService;
import com.galvera.module_flightinfo.flightquery.presenter.AirportListPresenter;
import com.galvera.module_flightinfo.flightquery.sort.AirportItemComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AirportListRepository {

    /**
     * Requests the cities list with 10-second read, write and connect timeouts.
     * Transformer.switchSchedulers moves delivery onto the schedulers it sets up before the
     * observer runs. Success passes the list straight to showAirports, and failure passes the
     * error text to loadFail.
     */
    public void loadAirportList(final AirportListPresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .readTimeout(10)
                .writeTimeout(10)
                .connectTimeout(10)
                .baseUrl("https://portal.travelhub.example/api/flight-service/")
                .createSApi(FlightService.class)
                .getCities()
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object response) {
                        // The untyped response is cast to an airport list, so any other payload
                        // type throws ClassCastException here.
                        handleAirportList((ArrayList<AirportItemPojo>) response);
                    }

                    @Override
                    protected void onError(String errStr) {
                        presenter.loadFail(errStr);
                    }

                    /**
                     * 加载机场数据成功
                     */
                    protected void handleAirportList(ArrayList<AirportItemPojo> dtos) {
                        presenter.showAirports(dtos);
                    }
                });
    }

    /**
     * Normalises each first letter to one uppercase A–Z letter or "#". For example, "beijing"
     * becomes "B", a null or empty value becomes "#", and "1abc" becomes "1", which fails the
     * pattern and becomes "#". The list is then sorted with AirportItemComparator and inserted
     * into the database.
     */
    public void sortAndSaveAirports(List<AirportItemPojo> items, AirportListPresenter presenter) {
        Activity activity = ViewManager.getInstance().currentActivity();
        List<AirportItemPojo> list = new ArrayList<>();
        list.clear();
        // A null or empty list, or no current Activity, skips the save and also skips
        // hideProgress.
        if (activity != null && items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                AirportItemPojo pojo = items.get(i);
                String firstLetter = pojo.getFirstLetter();
                if (StringUtils.isEmpty(firstLetter)) {
                    firstLetter = "#";
                } else {
                    // Only the first character is kept, so "bj" is cut to "B".
                    String substring = firstLetter.substring(0, 1);
                    firstLetter = substring.toUpperCase();
                }
                // Digits, symbols and non-Latin letters fail the pattern and fall into the "#"
                // group.
                if (firstLetter.matches("[A-Z]")) {
                    pojo.setFirstLetter(firstLetter.toUpperCase());
                } else {
                    pojo.setFirstLetter("#");
                }
                list.add(pojo);
            }
            // Sorting comes before insertion, so the database receives items in the comparator's
            // order.
            Collections.sort(list, new AirportItemComparator());
            DBAirportItemManager.getInstance(activity).insertItems(list);
            presenter.hideProgress();
        }
    }

    public void loadSavedAirports(AirportListPresenter presenter) {
        Activity activity = ViewManager.getInstance().currentActivity();
        if (activity != null) {
            // Whatever is stored is shown, possibly an empty list.
            List<AirportItemPojo> pojos = DBAirportItemManager.getInstance(activity).loadAll();
            presenter.showAirportsCache(pojos);
        }
    }
}
