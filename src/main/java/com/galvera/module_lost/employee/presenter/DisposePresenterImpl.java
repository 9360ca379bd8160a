/*
 * Relays between a DisposeView and a DisposeModel. loadDetail starts the settle request, and the
 * model later calls showResult or loadFail, which pass the reply straight to the view.
 */
package com.galvera.module_lost.employee.presenter;

import com.galvera.libbase.base.BaseResult;
import com.galvera.module_lost.employee.contract.DisposeContract;
import com.galvera.module_lost.employee.model.DisposeModel;

public class DisposePresenterImpl implements DisposeContract.DisposePresenter {

    /**
     * Each presenter owns its own model. The view is fixed at construction and receives every
     * callback, including replies that arrive well after loadDetail returned.
     */
    private DisposeModel model = new DisposeModel();
    private DisposeContract.DisposeView view;

    public DisposePresenterImpl(DisposeContract.DisposeView view) {
        this.view = view;
    }

    public void loadDetail(long uId, long id) {
        model.loadDetail(uId,id,this);
    }

    public void showResult(BaseResult data) {
        view.showResult(data);
    }

    @Override
    public void loadFail(String errorInfo) {
        view.loadFail(errorInfo);
    }

    @Override
    public void detachView() {

    }

    @Override
    public boolean isViewAttach() {
        return false;
    }
}
