/*
 * Turns a WeChat authorization code into the account's binding status and reports it to a
 * WxBindPresenter. Both public methods share queryBinding, which exchanges the code for an access
 * token, fetches the WeChat user info, and then asks the user service whether that unionId is
 * bound. The two methods differ only in which presenter methods receive the result and the error.
 */
package com.galvera.main.repository;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.constant.AppInfoConstant;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.main.api.MainApiService;
import com.galvera.main.bean.dto.BindWXResult;
import com.galvera.main.presenter.WxBindPresenter;

import io.reactivex.Observable;

/**
 * @Description: 微信授权后查询该微信(unionId)的绑定状态
 */
public class WeChatRepository {

    //微信登录
    public void loginWeChat(String code, String state, String userNumber, WxBindPresenter presenter) {
        queryBinding(code)
                .subscribe(new RxCommonObserver<BindWXResult>() {
                    @Override
                    protected void onSuccess(BindWXResult data) {
                        presenter.showBindResult(data);
                    }

                    @Override
                    protected void onError(String msg) {
                        presenter.showDownloadError(msg);
                    }
                });
    }

    //绑定微信
    public void bindWeChat(String code, String state, String userNumber, WxBindPresenter presenter) {
        // Runs the same query as loginWeChat, and only the callbacks differ, so a change to
        // queryBinding affects both flows.
        queryBinding(code)
                .subscribe(new RxCommonObserver<BindWXResult>() {
                    @Override
                    protected void onSuccess(BindWXResult data) {
                        presenter.showUnbindResult(data);
                    }

                    @Override
                    protected void onError(String msg) {
                        presenter.showUploadError(msg);
                    }
                });
    }

    /**
     * code 换 access_token,取用户信息得到 unionId,再查绑定状态
     */
    private Observable<BindWXResult> queryBinding(String code) {
        // Two clients are needed because the WeChat endpoints and the user service live under
        // different base URLs.
        MainApiService wxApi = RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://api.weixin.qq.com/")
                .createSApi(MainApiService.class);
        MainApiService userApi = RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://gateway.example/api/user-service/")
                .createSApi(MainApiService.class);
        // The three requests run strictly in sequence, since each flatMap waits for the previous
        // response. A failure at any step ends the chain and reaches the subscriber's onError. The
        // scheduler transformer is composed once onto the combined chain.
        return wxApi.getWxAccessToken(AppInfoConstant.WXAPPID, AppInfoConstant.WX_SECRET, code, "authorization_code")
                .flatMap(token -> wxApi.getWxUserInfo(token.getAccess_token(), token.getOpenid(), "zh_CN"))
                .flatMap(info -> userApi.checkWxBinding(info.getUnionid()))
                .compose(Transformer.switchSchedulers());
    }
}
