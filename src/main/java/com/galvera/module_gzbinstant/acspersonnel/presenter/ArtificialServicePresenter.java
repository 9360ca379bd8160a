/*
 * Relays between the view and the model. Each request method hands off to its own model with
 * itself as callback and returns at once. Each Success method, and loadFail, forwards its result
 * to the view unchanged.
 */
package com.galvera.module_gzbinstant.acspersonnel.presenter;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.BaseResult2;
import com.galvera.module_gzbinstant.acspersonnel.bean.GZBCSPersonrInfoDto;
import com.galvera.module_gzbinstant.acspersonnel.bean.GZBUserLocationInfoDto;
import com.galvera.module_gzbinstant.acspersonnel.contract.ArtificialServiceContract;
import com.galvera.module_gzbinstant.acspersonnel.model.ArtificialServiceModel;

public class ArtificialServicePresenter implements ArtificialServiceContract.Presenter {

    /**
     * The view is set once in the constructor and is the target of every callback; nothing here
     * clears it.
     */
    private ArtificialServiceContract.View view;
    private ArtificialServiceModel model;

    public ArtificialServicePresenter(ArtificialServiceContract.View view) {
        this.view = view;
        // Each presenter builds its own model, so requests from one presenter never report to
        // another.
        model = new ArtificialServiceModel();
    }

    @Override
    public void getCSStatus() {
        // Returns before the request completes; the answer comes later through getCSStatusSuccess
        // or loadFail.
        model.getCSStatus(this);
    }

    @Override
    public void getCSStatusSuccess(BaseResult2<GZBCSPersonrInfoDto> dtoBaseResult) {
        view.getCSStatusSuccess(dtoBaseResult);
    }

    @Override
    public void updateCsUserStatus(String username) {
        model.updateCsUserStatus(username,this);
    }

    @Override
    public void updateCsUserStatusSuccess(BaseResult dto) {
        view.updateCsUserStatusSuccess(dto);
    }

    @Override
    public void updateCsStatus(String username) {
        model.updateCsStatus(username,this);
    }

    @Override
    public void updateCsStatusSuccess(BaseResult dto) {
        view.updateCsStatusSuccess(dto);
    }

    @Override
    public void getCSUserStatus() {
        model.getCSUserStatus(this);
    }

    @Override
    public void getCSUserStatusSuccess(BaseResult2<GZBUserLocationInfoDto> dtoBaseResult) {
        view.getCSUserStatusSuccess(dtoBaseResult);
    }

    @Override
    public void heartbeatCsUserStatus(String username) {
        model.heartbeatCsUserStatus(username,this);
    }

    @Override
    public void heartbeatCsUserStatusSuccess(Boolean dto) {
        view.heartbeatCsUserStatusSuccess(dto);
    }

    /**
     * This is the single error path for every model call, including the updates and the heartbeat.
     */
    @Override
    public void loadFail(String errorMsg) {
        view.loadFail(errorMsg);
    }


    @Override
    public void detachView() {

    }

    @Override
    public boolean isViewAttach() {
        return false;
    }
}
