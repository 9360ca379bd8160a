/*
 * MVP contract whose view gets a BaseResult through onResult; the presenter adds nothing to
 * IBasePresenter.
 */
package com.galvera.main.contract;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;

public interface ResultCContract {
    interface View2 extends IBaseView{
        void onResult(BaseResult baseResult);
    }
    interface Presenter extends IBasePresenter{

    }
}
