/*
 * Declares the MVP contract for looking up route rules by rule name and start and end area codes.
 * The Presenter issues getKeyResult, and the Model runs the query and reports to the concrete
 * ImportKeyPrenter. Presenter and View expose matching success callbacks (a RouteRuleListResult)
 * and failure callbacks (a message).
 */
package com.galvera.libbase.commonmvp.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.libbase.commonmvp.bean.RouteRuleListResult;
import com.galvera.libbase.commonmvp.presenter.ImportKeyPrenter;

public interface ImportKeyContract {
    interface View extends IBaseView {

        /**
         * 获取机场配置结果
         *
         * @param result
         */
        void getKeyResultSuccess(RouteRuleListResult result);

        /**
         * 获取机场配置结果失败
         *
         * @param message
         */
        void getKeyResultFail(String message);


    }

    interface Presenter extends IBasePresenter {
        /**
         * 获取key值
         *
         * @param ruleName
         */
        void getKeyResult(String ruleName,String startAreaCode, String endAreaCode);

        /**
         * 获取机场配置结果
         *
         * @param result
         */
        void getKeyResultSuccess(RouteRuleListResult result);

        /**
         * 获取机场配置结果失败
         *
         * @param message
         */
        void getKeyResultFail(String message);


    }

    /**
     * ImportKeyModel turns a null response, or one with null content, into the failure callback,
     * so success always carries non-null content.
     */
    interface Model {
        /**
         * 获取key值
         * ImportKeyPrenter 调用presenter中的方法实现数据回调
         */
        void getKeyResult(String ruleName,String startAreaCode, String endAreaCode,ImportKeyPrenter presenter);
    }

}
