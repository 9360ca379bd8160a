/*
 * MVP pair for a report call: View2 receives the raw OkHttp ResponseBody, undecoded.
 */
package com.galvera.module_airportservice.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;

/**
 * 用户上报结果
 */
public interface ResponseContract {
    interface View2 extends IBaseView {
        void showReportResult(okhttp3.ResponseBody result);
    }

    interface Presenter extends IBasePresenter {
    }
}
