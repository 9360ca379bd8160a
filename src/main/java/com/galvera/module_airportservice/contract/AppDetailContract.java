/*
 * MVP pair for one app's detail: View2 displays an AppBean, and Presenter adds nothing to
 * IBasePresenter.
 */
package com.galvera.module_airportservice.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_airportservice.bean.AppBean;

/**
 * 应用详情
 */

public interface AppDetailContract {

    interface View2 extends IBaseView {
        void showAppDetail(AppBean appBean);
    }

    interface Presenter extends IBasePresenter {
    }
}
