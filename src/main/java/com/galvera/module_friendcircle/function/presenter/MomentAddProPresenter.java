/*
 * Publishes an entry described by a single MomentAddDto. The model this presenter creates sends it
 * and reports back either a Boolean success flag or an error message. Both are forwarded to the
 * view unchanged.
 */
package com.galvera.module_friendcircle.function.presenter;

import com.galvera.module_friendcircle.function.bean.dto.MomentAddDto;
import com.galvera.module_friendcircle.function.contract.MomentAddProContract;
import com.galvera.module_friendcircle.function.model.MomentAddProModel;

/**
 * @describe 发布专属飞友Presenter
 */
public class MomentAddProPresenter implements MomentAddProContract.Presenter {
    private MomentAddProContract.View view;
    private MomentAddProModel model;

    public MomentAddProPresenter(MomentAddProContract.View view){
        this.view = view;
        this.model = new MomentAddProModel();
    }
    @Override
    public void loadFail(String errorMsg) {
        view.loadFail(errorMsg);
    }

    @Override
    public void addMsgItem(MomentAddDto momentAddDto) {
        model.addMsg(momentAddDto,MomentAddProPresenter.this);
    }

    @Override
    public void addMsgSuccess(Boolean success) {
        // A false or null flag still arrives through this success path; only errors the model
        // reports go to loadFail.
        view.addMsgSuccess(success);
    }

    @Override
    public void detachView() {

    }

    @Override
    public boolean isViewAttach() {
        return false;
    }
}
