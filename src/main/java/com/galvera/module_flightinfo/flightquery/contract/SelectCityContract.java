/*
 * Moves lists of AirportItemPojo between the network, a local database and the view, and can also
 * store a given list into that database. Each presenter request is passed to the model with the
 * presenter, which receives the result through the matching success callback and forwards it to
 * the view. No failure callbacks are declared.
 */
package com.galvera.module_flightinfo.flightquery.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.libdb.dto.AirportItemPojo;
import com.galvera.module_flightinfo.flightquery.presenter.SelectCityPresenter;

import java.util.List;

public interface SelectCityContract {
    interface View extends IBaseView{
        void getCitiesFromNetSuccess(List<AirportItemPojo> cities);
        void getCitiesFromDBSuccess(List<AirportItemPojo> cities);
        void insertCitiesIntoDBSuccess();
    }
    interface Model{
        void getCitiesFromNet(SelectCityPresenter mPresenter);
        void getCitiesFromDB(SelectCityPresenter mPresenter);
        void insertCitiesIntoDB(List<AirportItemPojo> list,SelectCityPresenter mPresenter);
    }
    interface Presenter extends IBasePresenter{
        void getCitiesFromNet();
        void getCitiesFromDB();
        void insertCitiesIntoDB(List<AirportItemPojo> list);
        void getCitiesFromNetSuccess(List<AirportItemPojo> cities);
        void getCitiesFromDBSuccess(List<AirportItemPojo> cities);
        void insertCitiesIntoDBSuccess();
    }
}
