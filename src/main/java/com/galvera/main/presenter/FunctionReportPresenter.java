/*
 * Uploads a batch of function usage records through a FunctionReportRequest and passes the raw
 * response body to the view. report hands the list and this presenter to the request.
 * addFunctionReportSuccess forwards through deliverBody to onResponse2, and loadFail goes to
 * view.loadFail.
 */
package com.galvera.main.presenter;

import com.galvera.libdb.dto.FunctionReportEntity;
import com.galvera.main.contract.ResponseBodyContract;
import com.galvera.main.repository.FunctionReportRequest;

import java.util.ArrayList;

import okhttp3.ResponseBody;

/**
 * 功    能：上报功能点使用统计
 */
public class FunctionReportPresenter implements ResponseBodyContract.Presenter {

    private ResponseBodyContract.View2 view;
    private FunctionReportRequest model;

    public FunctionReportPresenter(ResponseBodyContract.View2 view) {
        this.view = view;
        this.model = new FunctionReportRequest();
    }

    @Override
    public void detachView() {

    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    public void report(ArrayList<FunctionReportEntity> reports) {
        this.model.uploadFunctionReport(reports, this);
    }

    /**
     * The body is handed on unread, so reading it is left to the view.
     */
    public void deliverBody(ResponseBody body) {
        this.view.onResponse2(body);
    }

    //FunctionReportModel 的回调
    public void addFunctionReportSuccess(ResponseBody body) {
        deliverBody(body);
    }

    @Override
    public void loadFail(String msg) {
        this.view.loadFail(msg);
    }
}
