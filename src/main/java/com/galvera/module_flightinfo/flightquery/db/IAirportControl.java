/*
 * Declares storage operations for airport records: a bulk insert returned as an Observable of
 * Integer, a synchronous load and delete of the whole set, and a boolean check for whether airport
 * data needs syncing.
 */
package com.galvera.module_flightinfo.flightquery.db;

import com.galvera.libbase.base.bean.pojo.AirportItemPojo;

import io.reactivex.Observable;

import java.util.List;

/**
 *
 * Describe: 机场数据表接口
 */

public interface IAirportControl {

    /**
     * @return Observable<Integer>
     * @describe 增加机场列表
     */
    public Observable<Integer> addAitportList(List<AirportItemPojo> airportList);

    /**
     * @return List<AirportItemPojo>
     * @describe 获取全部机场数据
     */
    public List<AirportItemPojo> loadAirpotAll();

    /*
     *  删除所有的机场数据
    * */
    public boolean deleteAirportAll();

    public boolean isAirportNeedSync();

}
