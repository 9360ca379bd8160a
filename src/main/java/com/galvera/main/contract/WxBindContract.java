/*
 * MVP contract whose view gets a BindWXResult through onBindStatus or onBindChecked, and error
 * text through onBindFailed or onUnbindFailed; the presenter is empty.
 */
package com.galvera.main.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.main.bean.dto.BindWXResult;

public interface WxBindContract {

    interface Presenter extends IBasePresenter {

    }

    interface View2 extends IBaseView {
        void onBindStatus(BindWXResult result);

        void onBindChecked(BindWXResult result);

        void onBindFailed(String errMsg);

        void onUnbindFailed(String errMsg);
    }
}
