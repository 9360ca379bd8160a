/*
 * MVP contract whose view receives an unparsed OkHttp ResponseBody rather than a decoded result
 * object.
 */
package com.galvera.main.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;

import okhttp3.ResponseBody;

public interface ResponseBodyContract {
    interface Presenter extends IBasePresenter{

    }
    interface View2 extends IBaseView{
        void onResponse2(ResponseBody baseResult);
    }
}
