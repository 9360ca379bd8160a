package com.galvera.main.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.main.bean.dto.WXLoginResult;
import com.galvera.main.bean.dto.WXUserInfo;
import com.galvera.main.presenter.WXLoginPresenter;

public interface WXLoginContract {
    interface Model{
        void getAccessToken(String params1,String params2,String params3, WXLoginPresenter presenter);
        void getWXUserInfo(String params1,String params2, WXLoginPresenter presenter);
    }

    interface View extends IBaseView{
        void getAccessTokenSuccess(WXLoginResult wxLoginResult);
        void getWXUserInfoSuccess(WXUserInfo wxUserInfo);
    }

    interface  Presenter extends IBasePresenter{
        void getAccessToken(String params1, String params2,String params3);
        void getAccessTokenSuccess(WXLoginResult wxLoginResult);

        void getWXUserInfo(String params1,String params2);
        void getWXUserInfoSuccess(WXUserInfo wxUserInfo);
    }
}
