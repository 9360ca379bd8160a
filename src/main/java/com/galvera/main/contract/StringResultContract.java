/*
 * MVP contract whose view takes a BaseResult through onResult and error text through onError5; the
 * presenter is empty.
 */
package com.galvera.main.contract;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;

public interface StringResultContract {
    interface View2 extends IBaseView{
        void onError5(String errMsg);

        void onResult(BaseResult baseResult);
    }
    interface Presenter extends IBasePresenter{

    }
}
