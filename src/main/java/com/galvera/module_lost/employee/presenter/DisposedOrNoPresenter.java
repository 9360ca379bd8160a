/*
 * Forwards handle and unhandle requests for one item to its model, and sends each reply or error
 * message back to the view it was built with.
 */
package com.galvera.module_lost.employee.presenter;

import com.galvera.libbase.base.BaseResult;
import com.galvera.module_lost.employee.contract.DisposedOrNoContract;
import com.galvera.module_lost.employee.model.DisposedOrNoModel;

public class DisposedOrNoPresenter implements DisposedOrNoContract.Presenter {
    private DisposedOrNoModel model;
    private DisposedOrNoContract.View view;
    public DisposedOrNoPresenter(DisposedOrNoContract.View view){
        model=new DisposedOrNoModel();
        this.view=view;
    }
    @Override
    public void diposed(long auId, long iId) {
        // Passes itself so the model's observer can call disposedSuccess or loadFail once the
        // request ends.
        model.diposed(auId, iId, this);
    }

    @Override
    public void unDisposed(long auId, long iId) {
        model.unDisposed(auId, iId, this);
    }

    @Override
    public void disposedSuccess(BaseResult result) {
        view.disposedSuccess(result);
    }

    @Override
    public void unDisposedSuccess(BaseResult result) {
        view.unDisposedSuccess(result);
    }

    @Override
    public void loadFail(String error) {
        // A failure from either request arrives here, so the view cannot tell from this call alone
        // which one failed.
        view.loadFail(error);
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {

    }
}
