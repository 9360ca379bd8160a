/*
 * Requests the function notice through FunctionNoticeModel and forwards the FunctionNoticeDto, or
 * an error message, to the view. loadFunctionNotice takes no arguments, so what gets fetched is
 * decided by the model alone.
 */
package com.galvera.module_airportservice.d;

import com.galvera.module_airportservice.bean.FunctionNoticeDto;
import com.galvera.module_airportservice.contract.FunctionNoticeContract;
import com.galvera.module_airportservice.model.FunctionNoticeModel;

public class FunctionNoticePresenter implements FunctionNoticeContract.Presenter {
    private FunctionNoticeContract.View2 view;
    private FunctionNoticeModel model;

    public FunctionNoticePresenter(FunctionNoticeContract.View2 view) {
        this.view = view;
        this.model = new FunctionNoticeModel();
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {

    }

    public void loadFunctionNotice() {
        // Passes this presenter, giving the model a reference through which showFunctionNotice and
        // loadFail can be reached.
        model.loadFunctionNotice(this);
    }

    public void showFunctionNotice(FunctionNoticeDto functionNoticeDto) {
        view.showFunctionNotice(functionNoticeDto);
    }

    @Override
    public void loadFail(String errorMsg) {
        view.loadFail(errorMsg);

    }
}
