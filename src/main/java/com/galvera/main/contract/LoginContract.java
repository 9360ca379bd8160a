package com.galvera.main.contract;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.libbase.base.bean.UserDtoFromGateWay;

public interface LoginContract {
    interface Presenter extends IBasePresenter{

    }
    interface View2 extends IBaseView{
        void onUserLoaded(UserDtoFromGateWay user);
        void onResult4(BaseResult result);
        void onError3(String errMsg);

    }
}
