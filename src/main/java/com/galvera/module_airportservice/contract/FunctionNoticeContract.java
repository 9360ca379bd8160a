/*
 * Two views for the same notice: View2 gets a FunctionNoticeDto through showFunctionNotice, View
 * gets one through getNoticeSuccess, and Presenter adds nothing.
 */
package com.galvera.module_airportservice.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_airportservice.bean.FunctionNoticeDto;

public interface FunctionNoticeContract {

    interface View2 extends IBaseView {
        void showFunctionNotice(FunctionNoticeDto functionNoticeDto);
    }

    interface View extends IBaseView {
        void getNoticeSuccess(FunctionNoticeDto bean);
    }
    interface Presenter extends IBasePresenter {

    }

}
