/*
 * MVP contract whose view only receives error text, through onError2; the presenter is empty.
 */
package com.galvera.main.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;

public interface StringContract {
    interface Presenter extends IBasePresenter{

    }

    interface View2 extends IBaseView{
        void onError2(String errMsg);
    }
}
