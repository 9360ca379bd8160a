/*
 * Declares the three roles of a two-step WeChat login. The presenter asks for an access token from
 * an app id, secret and code, then asks for user info from a token and open id. Each model method
 * also receives the concrete presenter. Each step has one success method on both presenter and
 * view, and no failure method is declared here.
 */
package com.galvera.main.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.main.bean.dto.WXLoginResult;
import com.galvera.main.bean.dto.WXUserInfo;
import com.galvera.main.presenter.WXLoginPresenter;

public interface WXLoginContract {
    interface Model{
        void getAccessToken(String appId,String secret,String code, WXLoginPresenter presenter);
        void getWXUserInfo(String accessToken,String openId, WXLoginPresenter presenter);
    }

    interface View extends IBaseView{
        void getAccessTokenSuccess(WXLoginResult wxLoginResult);
        void getWXUserInfoSuccess(WXUserInfo wxUserInfo);
    }

    interface  Presenter extends IBasePresenter{
        void getAccessToken(String appId, String secret,String code);
        void getAccessTokenSuccess(WXLoginResult wxLoginResult);

        void getWXUserInfo(String accessToken,String openId);
        void getWXUserInfoSuccess(WXUserInfo wxUserInfo);
    }
}
