/*
 * Sends a web-statistics report, built as a WebReportBean, through WebReportModel. It hands the
 * raw OkHttp ResponseBody, or an error message, to the view.
 */
package com.galvera.module_airportservice.d;

import com.galvera.module_airportservice.bean.WebReportBean;
import com.galvera.module_airportservice.contract.ResponseContract;
import com.galvera.module_airportservice.model.WebReportModel;

import okhttp3.ResponseBody;

public class WebReportPresenter implements ResponseContract.Presenter {

    private ResponseContract.View2 view;
    private WebReportModel model;

    public WebReportPresenter(ResponseContract.View2 view){
        this.view = view;
        this.model = new WebReportModel();
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {

    }

    public void reportWeb(WebReportBean bean) {
        model.reportWebStatistics(bean,this);
    }

    public void showReportResult(ResponseBody responseBody) {
        // The ResponseBody is forwarded unread. An OkHttp body can be consumed only once and must
        // be closed, so both fall to the view.
        view.showReportResult(responseBody);
    }

    @Override
    public void loadFail(String errorMsg) {
        view.loadFail(errorMsg);
    }
}
