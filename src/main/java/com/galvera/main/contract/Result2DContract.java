/*
 * Shaped like Result2Contract: the view's onResult takes an untyped BaseResult2, and the presenter
 * adds nothing to IBasePresenter.
 */
package com.galvera.main.contract;

import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;

public interface Result2DContract {
    interface View2 extends IBaseView{
        void onResult(BaseResult2 result);
    }
    interface Presenter extends IBasePresenter{
    }
}
