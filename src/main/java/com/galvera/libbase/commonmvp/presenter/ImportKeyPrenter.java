/*
 * Relays a route-rule search between a view and ImportKeyModel. getKeyResult passes the key, type
 * and time strings, with this presenter as the callback. The model's RouteRuleListResult, a
 * search-specific error or a general load failure comes back through the three callbacks, and each
 * is forwarded unchanged to the view.
 */
package com.galvera.libbase.commonmvp.presenter;

import com.galvera.libbase.commonmvp.bean.RouteRuleListResult;
import com.galvera.libbase.commonmvp.contract.ImportKeyContract;
import com.galvera.libbase.commonmvp.model.ImportKeyModel;

public class ImportKeyPrenter implements ImportKeyContract.Presenter {
    private ImportKeyContract.View view;
    private ImportKeyModel model;

    public ImportKeyPrenter(ImportKeyContract.View view) {
        this.view = view;
        model = new ImportKeyModel();
    }

    @Override
    public void detachView() {

    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void getKeyResult(String searchKey, String searchType, String searchTime) {
        // Nothing is checked here. The three strings reach the model exactly as given, including
        // null or empty ones.
        model.getKeyResult(searchKey, searchType, searchTime, this);
    }

    @Override
    public void getKeyResultSuccess(RouteRuleListResult keyBean) {
        view.getKeyResultSuccess(keyBean);
    }

    @Override
    public void getKeyResultFail(String errorMsg) {
        view.getKeyResultFail(errorMsg);
    }

    @Override
    public void loadFail(String errorMsg) {
        view.loadFail(errorMsg);
    }
}
