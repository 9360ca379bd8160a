/*
 * Pairs a view with a PlaceholderModel but starts no loads. Its only path to the view is loadFail,
 * which passes an error message straight through.
 */
package com.galvera.module_airportservice.d;

import com.galvera.module_airportservice.contract.PlaceholderContract;
import com.galvera.module_airportservice.model.PlaceholderModel;

public class StatusPresenter implements PlaceholderContract.Presenter {

    private PlaceholderContract.View2 view;
    private PlaceholderModel model;

    /**
     * The view is not checked for null here. A null view would make loadFail throw a
     * NullPointerException.
     */
    public StatusPresenter(PlaceholderContract.View2 view){
        this.view = view;
        this.model = new PlaceholderModel();
    }

    @Override
    public void loadFail(String errorMsg) {
        view.loadFail(errorMsg);
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {

    }
}
