/*
 * Declares the three roles for marking one lost item as handled or not handled. The view asks the
 * presenter, the presenter forwards the request to the model with itself as the callback, and the
 * model reports the result back through the presenter.
 */
package com.galvera.module_lost.employee.contract;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_lost.employee.presenter.DisposedOrNoPresenter;

public interface DisposedOrNoContract {
    interface Model {
        /**
         * The presenter argument receives the server's reply or the failure text.
         */
        void diposed(long auId, long iId, DisposedOrNoPresenter presenter);

        void unDisposed(long auId, long iId, DisposedOrNoPresenter presenter);

    }

    interface View extends IBaseView {
        void disposedSuccess(BaseResult result);
        void unDisposedSuccess(BaseResult result);

    }

    interface Presenter extends IBasePresenter {
        void diposed(long auId, long iId);

        void unDisposed(long auId, long iId);

        void disposedSuccess(BaseResult result);
        void unDisposedSuccess(BaseResult result);

    }
}
