/*
 * Relays WeChat login and binding requests from the view to WeChatRepository and routes the
 * answers back to the view. downloadFile calls loginWeChat and uploadFile calls bindWeChat, each
 * with the code, state, user number and this presenter as receiver. The show methods map results
 * and errors onto the view: showBindResult to onBindStatus, showDownloadError to onBindFailed,
 * showUnbindResult to onBindChecked and showUploadError to onUnbindFailed. loadFail is the only
 * lifecycle method that does anything.
 */
package com.galvera.main.presenter;

import com.galvera.main.bean.dto.BindWXResult;
import com.galvera.main.contract.WxBindContract;
import com.galvera.main.repository.WeChatRepository;

/**
 * 功    能：微信登录/绑定/解绑
 */
public class WxBindPresenter implements WxBindContract.Presenter{

    private WxBindContract.View2 view;
    private WeChatRepository model;

    public WxBindPresenter(WxBindContract.View2 view) {
        this.view = view;
        this.model = new WeChatRepository();
    }

    @Override
    public void detachView() {

    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    public void downloadFile(String code,String state,String userNumber) {
        // The repository gets this presenter, so its answer arrives through one of the show
        // methods below and not as a return value.
        this.model.loginWeChat(code,state,userNumber,this);
    }

    public void showBindResult(BindWXResult result) {
        this.view.onBindStatus(result);
    }

    public void showDownloadError(String error) {
        this.view.onBindFailed(error);
    }

    public void uploadFile(String code,String state,String userNumber) {
        this.model.bindWeChat(code,state,userNumber,this);
    }

    public void showUnbindResult(BindWXResult result) {
        this.view.onBindChecked(result);
    }

    public void showUploadError(String error) {
        this.view.onUnbindFailed(error);
    }

    @Override
    public void loadFail(String msg) {
        // Unlike detachView and isViewAttach, this one is not empty: it hands the message straight
        // to the view.
        this.view.loadFail(msg);
    }
}
