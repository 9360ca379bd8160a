/*
 * Supplies the airport list for the city picker from two sources: a network request whose result
 * goes back to the presenter as received, and a local database read. A separate step cleans the
 * first letter of each item, sorts the items and writes them to the database. Each method reports
 * to the presenter it is given instead of returning a value. The current activity is the database
 * context, so the database methods do nothing when no activity is current.
 */
package com.galvera.module_flightinfo.flightquery.model;

import android.app.Activity;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.ViewManager;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libdb.dto.AirportItemPojo;
import com.galvera.libdb.utils.DBAirportItemManager;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_flightinfo.api.FlightInfoApi;
import com.galvera.module_flightinfo.flightquery.contract.SelectCityContract;
import com.galvera.module_flightinfo.flightquery.presenter.SelectCityPresenter;
import com.galvera.module_flightinfo.flightquery.utils.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectCityModel implements SelectCityContract.Model {


    @Override
    public void getCitiesFromNet(final SelectCityPresenter presenter) {
        // The request uses a timeout of 10 for read, write and connect. On success the list goes
        // unchanged to getCitiesFromNetSuccess, and on failure the error text goes to loadFail.
        // Nothing is stored here, so saving the list needs a separate call to insertCitiesIntoDB.
        RxHttpsUtilsConfig.getSingRxHttp().readTimeout(10L).writeTimeout(10L).connectTimeout(10L)
                .baseUrl("http://flights.airport.example:5555/flight-service/")
                .createSApi(FlightInfoApi.class)
                .getAirportCache()
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<ArrayList<AirportItemPojo>>() {
                    @Override
                    protected void onError(String error) {
                        presenter.loadFail(error);
                    }

                    @Override
                    protected void onSuccess(ArrayList<AirportItemPojo> result) {
                        presenter.getCitiesFromNetSuccess(result);
                    }
                });
    }

    @Override
    public void insertCitiesIntoDB(List<AirportItemPojo> airportItemList, SelectCityPresenter presenter) {
        // If there is no current activity, or the list is null or empty, the method ends without
        // any presenter callback, so insertCitiesIntoDBSuccess is not called.
        Activity activity = ViewManager.getInstance().currentActivity();
        List<AirportItemPojo> mSortList = new ArrayList<>();
        //临时数组添加之前清空
        mSortList.clear();
        if (activity != null && airportItemList != null && airportItemList.size() > 0) {
            for (int i = 0; i < airportItemList.size(); i++) {
                AirportItemPojo item = airportItemList.get(i);
                //获取AirportItemPojo对象中的首字母字段
                String pinyin = item.getFirstLetter();
                //截取首字母
                String sortString;
                // Only the first character is kept and upper-cased: "shanghai" gives "S". A null
                // or empty value gives "#".
                if (!StringUtils.isEmpty(pinyin)) {
                    sortString = pinyin.substring(0, 1).toUpperCase();
                } else {
                    sortString = "#";
                }
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    item.setFirstLetter(sortString.toUpperCase());
                } else {
                    // Any first character outside A-Z goes under "#": "2abc" gives "2", which
                    // fails the match.
                    item.setFirstLetter("#");
                }
                // The sort list holds the same objects as the input, and setFirstLetter changed
                // them in place, so the caller's list shows the new letters too.
                mSortList.add(item);
            }

            PinyinComparator pinyinComparator = new PinyinComparator();
            // The list is sorted before the insert, so the rows go to the database in the
            // comparator's order.
            Collections.sort(mSortList, pinyinComparator);


            DBAirportItemManager dbAirportItemManager = DBAirportItemManager.getInstance(activity);
            dbAirportItemManager.insertList(mSortList);
            presenter.insertCitiesIntoDBSuccess();

        }

    }


    @Override
    public void getCitiesFromDB(SelectCityPresenter presenter) {
        // With no current activity there is no context for the database, and the presenter gets no
        // callback.
        Activity activity = ViewManager.getInstance().currentActivity();
        if (activity != null) {


            DBAirportItemManager dbAirportItemManager = DBAirportItemManager.getInstance(activity);
            List<AirportItemPojo> datas = dbAirportItemManager.queryList();
            presenter.getCitiesFromDBSuccess(datas);
        }


    }
}
