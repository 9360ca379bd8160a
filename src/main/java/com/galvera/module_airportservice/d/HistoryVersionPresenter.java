/*
 * Requests one page of version history through HistoryVersionModel. It forwards the
 * HistoryVersionBean, or an error message, to the view.
 */
package com.galvera.module_airportservice.d;

import com.galvera.module_airportservice.bean.HistoryVersionBean;
import com.galvera.module_airportservice.contract.HistoryVersionContract;
import com.galvera.module_airportservice.model.HistoryVersionModel;

public class HistoryVersionPresenter implements HistoryVersionContract.Presenter{

    private HistoryVersionContract.View2 view;
    private HistoryVersionModel model;

    public HistoryVersionPresenter(HistoryVersionContract.View2 view){
        this.view = view;
        this.model = new HistoryVersionModel();
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {

    }

    /**
     * pageIndex and pageSize pick the page and pass through unchecked, so zero or negative values
     * reach the model as given. Each call asks for a single page, and the view receives it only
     * through showHistoryVersion.
     */
    public void loadHistoryVersion(String currentVersion,String platform,
                                   int pageIndex, int pageSize) {
        model.loadHistoryVersion(currentVersion,platform,pageIndex,pageSize,this);
    }

    public void showHistoryVersion(HistoryVersionBean bean) {
        view.showHistoryVersion(bean);
    }

    @Override
    public void loadFail(String errorMsg) {
        view.loadFail(errorMsg);
    }
}
