/*
 * Implements LocationQueryContract.Model for place search; getLocation receives the presenter and
 * returns without calling it.
 */
package com.galvera.module_traffic.function.model;

import com.galvera.module_traffic.function.contract.LocationQueryContract;
import com.galvera.module_traffic.function.presenter.LocationQueryPresenter;

/**
 * Function: 智慧出行-高德地图搜索地点(登机)
 */
public class LocationQueryModel implements LocationQueryContract.Model{

    @Override
    public void getLocation(LocationQueryPresenter presenter) {

    }
}
