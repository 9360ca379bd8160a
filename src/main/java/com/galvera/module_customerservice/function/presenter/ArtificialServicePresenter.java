/*
 * Connects the human customer-service screen to its model: each request method hands this
 * presenter to the model, and the matching success or failure method passes the result unchanged
 * to the view. Two lookups are offered, one giving an agent-info result and one giving a
 * user-location result, and both share the single loadFail path. The model is created in the
 * constructor, so each presenter has its own model instance.
 */
package com.galvera.module_customerservice.function.presenter;

import com.galvera.libbase.base.BaseResult2;
import com.galvera.module_customerservice.function.bean.GZBCSPersonrInfoDto;
import com.galvera.module_customerservice.function.bean.GZBUserLocationInfoDto;
import com.galvera.module_customerservice.function.contract.ArtificialServiceContract;
import com.galvera.module_customerservice.function.model.ArtificialServiceModel;

/**
 * <p>描述：人工客服</p>
 */
public class ArtificialServicePresenter implements ArtificialServiceContract.Presenter{
    private ArtificialServiceContract.View view;

    private ArtificialServiceModel model;
    public ArtificialServicePresenter(ArtificialServiceContract.View view) {
        this.view = view;
        model = new ArtificialServiceModel();
    }
    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {

    }

    @Override
    public void getCSStatus() {
        // Passing this lets the model reply through getCSStatusSuccess or loadFail.
        model.getCSStatus(this);
    }

    @Override
    public void getCSStatusSuccess(BaseResult2<GZBCSPersonrInfoDto> baseResult) {
        view.getCSStatusSuccess(baseResult);
    }

    @Override
    public void getCSUserStatus() {
        model.getCSUserStatus(this);
    }

    @Override
    public void getCSUserStatusSuccess(BaseResult2<GZBUserLocationInfoDto> baseResult2) {
        view.getCSUserStatusSuccess(baseResult2);
    }

    @Override
    public void loadFail(String msg) {
        view.loadFail(msg);
    }
}
