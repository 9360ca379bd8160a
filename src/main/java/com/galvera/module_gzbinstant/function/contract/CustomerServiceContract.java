/*
 * Groups the view, presenter and model roles for a consultation with a service agent: reading its
 * current status and ending it for a given jid. Each request has a matching success callback on
 * the presenter with the same signature as the View's.
 */
package com.galvera.module_gzbinstant.function.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_gzbinstant.function.bean.ServiceUserInfo;
import com.galvera.module_gzbinstant.function.presenter.CustomerServicePresenter;

import okhttp3.ResponseBody;

public interface CustomerServiceContract {
    interface View extends IBaseView {
        //获取状态成功
        void getStatusSuccess(ServiceUserInfo serviceUserInfo);
        //结束成功
        void endUpdateStatusSuccess(ResponseBody responseBody);
    }

    interface Presenter extends IBasePresenter {
        //获取咨询的状态（成功的回调）
        void getStatusSuccess(ServiceUserInfo serviceUserInfo);
        //获取当前咨询的状态（服务座席）
        void getStatus();
        //改变当前咨询的状态（成功的回调）
        void endUpdateStatusSuccess(ResponseBody responseBody);
        //改变当前咨询的状态（结束会话）
        void endUpdateStatus(String jid);
    }

    /**
     * Both calls take the concrete presenter. getStatus reports a ServiceUserInfo, while
     * endUpdateStatus reports the raw okhttp ResponseBody, the same type the View receives.
     */
    interface Model {
        //获取当前咨询的状态（服务座席）
        void getStatus(CustomerServicePresenter customerServicePresenter);
        //改变当前咨询的状态（结束会话）
        void endUpdateStatus(String jid, CustomerServicePresenter customerServicePresenter);
    }
}
