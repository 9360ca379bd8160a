/*
 * MVP contract that delivers an untyped BaseResult2 to the view's onResult; the presenter
 * interface is empty.
 */
package com.galvera.main.contract;

import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;

public interface ResultTwoContract {

    interface View2 extends IBaseView{
        void onResult(BaseResult2 result2);
    }

    interface Presenter extends IBasePresenter{

    }
}
