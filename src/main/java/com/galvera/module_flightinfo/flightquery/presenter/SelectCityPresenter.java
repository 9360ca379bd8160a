/*
 * Connects the city picker view with SelectCityModel: it fetches airports from the network or the
 * database and stores a list in the database. Each success or failure is relayed to the view.
 * Every model call carries this presenter so the results return here.
 */
package com.galvera.module_flightinfo.flightquery.presenter;

import com.galvera.libdb.dto.AirportItemPojo;
import com.galvera.module_flightinfo.flightquery.contract.SelectCityContract;
import com.galvera.module_flightinfo.flightquery.model.SelectCityModel;

import java.util.List;

public class SelectCityPresenter implements SelectCityContract.Presenter {

    /**
     * Created together with the presenter. It holds no reference back, because each call supplies
     * the presenter.
     */
    private SelectCityModel model = new SelectCityModel();
    private SelectCityContract.View view;

    public SelectCityPresenter(SelectCityContract.View view) {
        this.view = view;
    }

    @Override
    public void getCitiesFromNet() {
        model.getCitiesFromNet(this);
    }

    @Override
    public void getCitiesFromDB() {
        model.getCitiesFromDB(this);
    }

    @Override
    public void getCitiesFromNetSuccess(List<AirportItemPojo> cities) {
        // Network results go to the view as they are. Saving them takes a separate
        // insertCitiesIntoDB call.
        view.getCitiesFromNetSuccess(cities);
    }

    @Override
    public void getCitiesFromDBSuccess(List<AirportItemPojo> cities) {
        view.getCitiesFromDBSuccess(cities);

    }

    @Override
    public void insertCitiesIntoDB(List<AirportItemPojo> airportItemList) {
        // The model returns without calling insertCitiesIntoDBSuccess when no activity is current
        // or the list is null or empty, so the view gets no signal in those cases.
        model.insertCitiesIntoDB(airportItemList, this);
    }

    @Override
    public void insertCitiesIntoDBSuccess() {
        view.insertCitiesIntoDBSuccess();
    }

    @Override
    public void loadFail(String msg) {
        view.loadFail(msg);
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {

    }
}
