/*
 * Submits a WebReportBean report through FunctionReportModel. The server's raw ResponseBody, or an
 * error message, is handed to the view.
 */
package com.galvera.module_airportservice.presenter;

import com.galvera.module_airportservice.bean.WebReportBean;
import com.galvera.module_airportservice.contract.FunctionReportContract;
import com.galvera.module_airportservice.model.FunctionReportModel;

import okhttp3.ResponseBody;

public class FunctionReportPresenter implements FunctionReportContract.Presenter{

    private FunctionReportContract.View view;
    private FunctionReportModel model;

    public FunctionReportPresenter(FunctionReportContract.View view) {
        this.view = view;
        model = new FunctionReportModel();
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void loadFail(String error) {
        view.loadFail(error);
    }

    @Override
    public void detachView() {

    }

    @Override
    public void addFunctionReport(WebReportBean webReportBean) {
        model.addFunctionReport(webReportBean, this);
    }

    /**
     * The response stays a raw okhttp3 ResponseBody rather than a parsed bean. An OkHttp body can
     * be read only once and should be closed, so the view owns reading and closing it.
     */
    @Override
    public void addFunctionReportSuccess(ResponseBody bean) {
        view.addFunctionReportSuccess(bean);
    }
}
