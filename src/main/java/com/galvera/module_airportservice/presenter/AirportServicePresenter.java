/*
 * Mediates between the airport service menu screen and AirportServiceModel for three menu lists:
 * the user's selected functions, functions fetched from the network for a user name and type, and
 * other functions. Each request method forwards to the model with this presenter as the callback
 * target. The model reports back through the matching Success method or loadFail, and each of
 * these relays the result straight to the view.
 */
package com.galvera.module_airportservice.presenter;

import com.galvera.module_airportservice.bean.entity.MenuEntity;
import com.galvera.module_airportservice.contract.AirportServiceContract;
import com.galvera.module_airportservice.model.AirportServiceModel;

import java.util.ArrayList;

public class AirportServicePresenter implements AirportServiceContract.Presenter{

    private AirportServiceContract.View view;
    /**
     * Each presenter builds its own model in the constructor, so the model's lifetime follows this
     * presenter.
     */
    private AirportServiceModel model;

    public AirportServicePresenter(AirportServiceContract.View view) {
        this.view = view;
        model = new AirportServiceModel();
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void loadFail(String error) {
        view.loadFail(error);
    }

    @Override
    public void detachView() {

    }

    @Override
    public void getMySelectFunction() {
        model.getMySelectFunction(this);
    }

    @Override
    public void getMySelectFunctionSuccess(ArrayList<MenuEntity> functionEntities) {
        view.getMySelectFunctionSuccess(functionEntities);

    }

    @Override
    public void getFunctionFromNet(String userName, String type) {
        // userName and type are passed through unchanged, with no checks at this layer.
        model.getFunctionFromNet(userName, type, this);
    }

    @Override
    public void getFunctionFromNetSuccess(ArrayList<MenuEntity> functionEntities) {
        view.getFunctionFromNetSuccess(functionEntities);
    }

    @Override
    public void getOtherFunction() {
        model.getOtherFunction(this);
    }

    @Override
    public void getOtherFunctionSuccess(ArrayList<MenuEntity> functionEntities) {
        view.getOtherFunctionSuccess(functionEntities);
    }
}
