/*
 * Declares the view and presenter pair for settling one lost item; the view receives the server's
 * reply object through showResult.
 */
package com.galvera.module_lost.employee.contract;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;

public interface DisposeContract {
    interface DisposePresenter extends IBasePresenter {

    }

    interface DisposeView extends IBaseView {
        void showResult(BaseResult result);
    }
}
