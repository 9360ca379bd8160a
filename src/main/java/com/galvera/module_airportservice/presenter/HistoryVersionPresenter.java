/*
 * Pages through an app's version history, identified by package name and terminal, via
 * HistoryVersionModel. Each HistoryVersionBean page, or an error message, is returned to the view.
 */
package com.galvera.module_airportservice.presenter;

import com.galvera.module_airportservice.bean.HistoryVersionBean;
import com.galvera.module_airportservice.contract.HistoryVersionContract;
import com.galvera.module_airportservice.model.HistoryVersionModel;

public class HistoryVersionPresenter implements HistoryVersionContract.Presenter{

    private HistoryVersionContract.View view;
    private HistoryVersionModel model;

    public HistoryVersionPresenter(HistoryVersionContract.View view) {
        this.view = view;
        model = new HistoryVersionModel();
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
    public void getHistoryVersion(String packageName, String terminal, int page, int pageSize) {
        // page and pageSize pass through unchanged and no paging state is kept here. The caller
        // must advance the page between calls, for example page 1 and then page 2 with the same
        // pageSize.
        model.getHistoryVersion(packageName, terminal, page, pageSize, this);
    }

    @Override
    public void getHistoryVersionSuccess(HistoryVersionBean bean) {
        view.getHistoryVersionSuccess(bean);
    }

}
