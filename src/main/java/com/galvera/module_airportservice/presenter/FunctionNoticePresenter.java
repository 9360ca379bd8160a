/*
 * Fetches the function notice through FunctionNoticeModel and passes the resulting
 * FunctionNoticeDto, or an error message, to the view.
 */
package com.galvera.module_airportservice.presenter;

import com.galvera.module_airportservice.bean.FunctionNoticeDto;
import com.galvera.module_airportservice.contract.FunctionNoticeContract;
import com.galvera.module_airportservice.model.FunctionNoticeModel;

public class FunctionNoticePresenter implements FunctionNoticeContract.Presenter{

    private FunctionNoticeContract.View view;
    private FunctionNoticeModel model;

    public FunctionNoticePresenter(FunctionNoticeContract.View view) {
        this.view = view;
        model = new FunctionNoticeModel();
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

    /**
     * Takes no arguments, so only the model decides which notice is requested. The result comes
     * back through getNoticeSuccess or loadFail.
     */
    public void getNotice() {
        model.getNotice(this);
    }

    public void getNoticeSuccess(FunctionNoticeDto bean) {
        view.getNoticeSuccess(bean);
    }

}
