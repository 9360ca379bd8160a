/*
 * MVP pair for an app's version history: View2 displays one HistoryVersionBean page, and Presenter
 * only inherits IBasePresenter.
 */
package com.galvera.module_airportservice.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_airportservice.bean.HistoryVersionBean;

public interface HistoryVersionContract {
    interface View2 extends IBaseView {
        void showHistoryVersion(HistoryVersionBean historyVersionBean);
    }

    interface Presenter extends IBasePresenter {
    }
}
