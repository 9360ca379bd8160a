/*
 * Implements LocationQueryContract.Presenter for place search. Each callback method has an empty
 * body, and isViewAttach always returns false, so no result reaches a view from this class.
 */
package com.galvera.module_traffic.function.presenter;

import com.galvera.module_traffic.function.contract.LocationQueryContract;

/**
 * Function: 智慧出行-高德地图搜索地点(登机)
 */
public class LocationQueryPresenter implements LocationQueryContract.Presenter{

    @Override
    public void getLocation() {

    }

    @Override
    public void getLocationSuccess() {

    }

    @Override
    public void getEtStartView() {

    }

    @Override
    public void getEtEndView() {

    }

    @Override
    public void getStartPointSuccess() {

    }

    @Override
    public void getEndPointSuccess() {

    }

    @Override
    public void loadFail(String e) {

    }

    /**
     * Returns false whatever the state, because the class holds no view.
     */
    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {

    }
}
