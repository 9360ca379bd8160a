/*
 * MVP contract whose view receives a BaseResult through onResult2; the presenter declares no
 * methods of its own.
 */
package com.galvera.main.contract;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;

public interface ResultBContract {
    interface View2 extends IBaseView{
        void onResult2(BaseResult result);
    }
    interface Presenter extends IBasePresenter{

    }
}
