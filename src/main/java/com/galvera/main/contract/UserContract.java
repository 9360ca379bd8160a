/*
 * MVP contract whose view both supplies input through getInput and receives results: two
 * UserDtoFromGateWay callbacks, a BaseResult, and two kinds of error text. The presenter is empty.
 */
package com.galvera.main.contract;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.libbase.base.bean.UserDtoFromGateWay;

public interface UserContract {

    interface Presenter extends IBasePresenter {

    }

    interface View2 extends IBaseView {
        void onUserLoaded(UserDtoFromGateWay user);

        void onUserChecked(UserDtoFromGateWay baseResult);

        void onError6(String hint);

        void onCheckError(String errMsg);

        String getInput();

        void onResult(BaseResult result);
    }
}
