/*
 * Requests an unbind for a mobile number. getUnBindWXInfo forwards the number to the model with
 * this presenter. The outcome reaches the view through the dedicated getUnBindWXInfoSuccess and
 * getUnBindWXInfoFail callbacks.
 */
package com.galvera.main.presenter;

import com.galvera.libbase.base.BaseResult;
import com.galvera.main.contract.WXUnBindContract;
import com.galvera.main.model.WXUnBindModel;

public class WXUnBindPresenter implements WXUnBindContract.Presenter{

    private WXUnBindContract.View view;
    private WXUnBindModel model;
    public WXUnBindPresenter(WXUnBindContract.View view) {
        this.view = view;
        model = new WXUnBindModel();
    }


    @Override
    public void getUnBindWXInfo(String mobile) {
        model.getUnBindWXInfo(mobile,this);
    }

    @Override
    public void getUnBindWXInfoSuccess(BaseResult result) {
        view.getUnBindWXInfoSuccess(result);
    }



    @Override
    public void getUnBindWXInfoFail(String error) {
        view.getUnBindWXInfoFail(error);
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void loadFail(String error) {

    }

    @Override
    public void detachView() {

    }
}
