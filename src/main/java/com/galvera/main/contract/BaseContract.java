/*
 * Minimal MVP contract whose view and presenter add no methods to IBaseView and IBasePresenter.
 */
package com.galvera.main.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;

public interface BaseContract {

    interface View2 extends IBaseView {}

    interface Presenter extends IBasePresenter {

    }

}
