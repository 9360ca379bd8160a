/*
 * Model, view and presenter interfaces for sending one WebReportBean usage report. The Success
 * methods pass the raw okhttp3 ResponseBody on to the view, so no reply bean is parsed at this
 * layer. The model receives the concrete FunctionReportPresenter.
 */
package com.galvera.module_airportservice.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_airportservice.bean.WebReportBean;
import com.galvera.module_airportservice.presenter.FunctionReportPresenter;

import okhttp3.ResponseBody;

public interface FunctionReportContract {
    interface Model{
        void addFunctionReport(WebReportBean webReportBean,FunctionReportPresenter presenter);
    }
    interface View extends IBaseView{
        void addFunctionReportSuccess(ResponseBody responseBody);
    }
    interface Presenter extends IBasePresenter{
        void addFunctionReport(WebReportBean webReportBean);
        void addFunctionReportSuccess(ResponseBody responseBody);
    }
}
