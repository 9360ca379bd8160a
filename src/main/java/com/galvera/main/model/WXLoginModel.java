/*
 * Two-step WeChat login. getAccessToken exchanges an authorization code, with the app id and
 * secret, for an access token and openid. getWXUserInfo then takes that token and openid to fetch
 * the user info. Both methods send failures to the presenter's loadFail and successes to their own
 * presenter method, so the second call has to wait for the first one's result.
 */
package com.galvera.main.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.main.api.MainApi;
import com.galvera.main.bean.dto.WXLoginResult;
import com.galvera.main.bean.dto.WXUserInfo;
import com.galvera.main.contract.WXLoginContract;
import com.galvera.main.presenter.WXLoginPresenter;

/**
 * 微信开放平台:用授权 code 换 access_token,再取用户信息
 */
public class WXLoginModel implements WXLoginContract.Model {
    @Override
    public void getAccessToken(String appId, String secret, String code, WXLoginPresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://api.weixin.qq.com/")
                .createSApi(MainApi.class)
                .getWXInfo(appId, secret, code, "authorization_code")
                .compose(Transformer.<WXLoginResult>switchSchedulers())
                .subscribe(new RxCommonObserver<WXLoginResult>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(WXLoginResult body) {
                        presenter.getAccessTokenSuccess(body);
                    }
                });
    }

    @Override
    public void getWXUserInfo(String accessToken, String openId, WXLoginPresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://api.weixin.qq.com/")
                .createSApi(MainApi.class)
                .getWXUserInfo(accessToken, openId, "zh_CN")
                .compose(Transformer.<WXUserInfo>switchSchedulers())
                .subscribe(new RxCommonObserver<WXUserInfo>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(WXUserInfo body) {
                        presenter.getWXUserInfoSuccess(body);
                    }
                });
    }
}
