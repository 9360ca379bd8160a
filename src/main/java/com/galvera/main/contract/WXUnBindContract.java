/*
 * Declares the roles for unbinding WeChat. One params string flows from presenter to model along
 * with the concrete presenter. The result comes back as a BaseResult on success or a message
 * string on failure, and presenter and view mirror both outcomes.
 */
package com.galvera.main.contract;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.main.presenter.WXUnBindPresenter;

public interface WXUnBindContract {

    interface Model{
        void getUnBindWXInfo(String params, WXUnBindPresenter presenter);
    }

    interface View extends IBaseView{

        void getUnBindWXInfoFail(String errorMsg);

        void getUnBindWXInfoSuccess(BaseResult baseResult);
    }

    interface  Presenter extends IBasePresenter{
        void getUnBindWXInfo(String params);
        void getUnBindWXInfoSuccess(BaseResult baseResult);
        void getUnBindWXInfoFail(String errorMsg);
    }
}
