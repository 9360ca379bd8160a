/*
 * Runs a two-step login through the model. getAccessToken sends the app id, secret and code.
 * getWXUserInfo sends an access token and an open ID. Each step returns its result to the view
 * through its own success method, and errors go through loadFail. The presenter does not chain the
 * steps: the view receives the first result and starts the second call itself.
 */
package com.galvera.main.presenter;

import com.galvera.main.bean.dto.WXLoginResult;
import com.galvera.main.bean.dto.WXUserInfo;
import com.galvera.main.contract.WXLoginContract;
import com.galvera.main.model.WXLoginModel;

public class WXLoginPresenter implements WXLoginContract.Presenter{

    private WXLoginContract.View view;
    private WXLoginModel model;
    public WXLoginPresenter(WXLoginContract.View view) {
        this.view = view;
        model = new WXLoginModel();
    }


    @Override
    public void getAccessToken(String appid, String secret, String code) {
        model.getAccessToken(appid,secret,code,this);
    }

    @Override
    public void getAccessTokenSuccess(WXLoginResult result) {
        view.getAccessTokenSuccess(result);
    }

    @Override
    public void getWXUserInfo(String accessToken, String openID) {
        model.getWXUserInfo(accessToken,openID,this);
    }

    @Override
    public void getWXUserInfoSuccess(WXUserInfo info) {
        view.getWXUserInfoSuccess(info);
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {

    }

    @Override
    public void loadFail(String error) {
        view.loadFail(error);
    }
}
