/*
 * Links the airport list view to AirportListRepository. Each query method passes this presenter to
 * the repository as its callback. The public show, hideProgress and loadFail methods forward
 * lists, the save-complete signal and error text to the view, each to a single view method.
 */
package com.galvera.module_flightinfo.flightquery.presenter;

import com.galvera.libdb.dto.AirportItemPojo;
import com.galvera.module_flightinfo.flightquery.contract.AirportItemContract;
import com.galvera.module_flightinfo.flightquery.repository.AirportListRepository;

import java.util.List;

public class AirportListPresenter implements AirportItemContract.AirportItemPresenter {

    private AirportItemContract.AirportItemView view;
    private AirportListRepository repository;

    public AirportListPresenter(AirportItemContract.AirportItemView view) {
        this.view = view;
        this.repository =new AirportListRepository();
    }

    public void queryAirports(){
        // Fetching the list and reading the saved copy are separate repository calls on the same
        // repository instance.
        repository.loadAirportList(this);
    }

    public void queryAirportsCache(){
        repository.loadSavedAirports(this);
    }

    public void showAirports(List<AirportItemPojo> airports){
        view.showAirportItems(airports);
    }

    /**
     * Cached lists go to showMoreAirportItems, not showAirportItems, so the view can handle the
     * two sources differently.
     */
    public void showAirportsCache(List<AirportItemPojo> airports){
        view.showMoreAirportItems(airports);
    }

    public void saveAirports(List<AirportItemPojo> airports){
        // Sorting and saving are both left to the repository; this presenter is passed along so it
        // can report back.
        repository.sortAndSaveAirports(airports,this);
    }

    /**
     * Despite its name, this forwards to the view's onAirportsSaved callback.
     */
    public void hideProgress(){
        view.onAirportsSaved();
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
