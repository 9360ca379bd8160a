/*
 * Loads a user's resource list by username through a MainResourceModel and relays the result to a
 * MainResourceContract.View. The model is given this presenter. getResourceSuccess,
 * getResourceFail and loadFail each forward unchanged to the matching view method.
 */
package com.galvera.main.presenter;

import com.galvera.main.bean.dto.UserResourceDto;
import com.galvera.main.contract.MainResourceContract;
import com.galvera.main.model.MainResourceModel;

import java.util.ArrayList;

public class MainResourcePresenter implements MainResourceContract.Presenter {

    private MainResourceContract.View view;
    private MainResourceModel model;

    public MainResourcePresenter(MainResourceContract.View view) {
        this.view = view;
        model = new MainResourceModel();
    }

    @Override
    public void getResource(String username) {
        model.getResource(username, this);
    }

    /**
     * The same list object is handed to the view.
     */
    @Override
    public void getResourceSuccess(ArrayList<UserResourceDto> resourceDto) {
        view.getResourceSuccess(resourceDto);
    }

    @Override
    public void getResourceFail(String failMsg) {
        view.getResourceFail(failMsg);
    }

    @Override
    public void loadFail(String message) {
        view.loadFail(message);
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {

    }
}
