/*
 * Runs two model requests for a screen and relays the results to its view. getStatus comes back as
 * a ServiceUserInfo through getStatusSuccess. endUpdateStatus, given a user name, comes back as a
 * raw ResponseBody through endUpdateStatusSuccess.
 */
package com.galvera.module_gzbinstant.function.presenter;

import com.galvera.module_gzbinstant.function.bean.ServiceUserInfo;
import com.galvera.module_gzbinstant.function.contract.CustomerServiceContract;
import com.galvera.module_gzbinstant.function.model.CustomerServiceModel;

import okhttp3.ResponseBody;

public class CustomerServicePresenter implements CustomerServiceContract.Presenter {

    private CustomerServiceContract.View view;
    private CustomerServiceModel model;

    public CustomerServicePresenter(CustomerServiceContract.View view) {
        this.view = view;
        model = new CustomerServiceModel();
    }

    @Override
    public void getStatus() {
        model.getStatus(this);
    }

    @Override
    public void getStatusSuccess(ServiceUserInfo info) {
        view.getStatusSuccess(info);
    }

    @Override
    public void endUpdateStatus(String userName) {
        model.endUpdateStatus(userName, this);
    }

    @Override
    public void endUpdateStatusSuccess(ResponseBody responseBody) {
        view.endUpdateStatusSuccess(responseBody);
    }

    /**
     * Both requests share this one failure path, so the view cannot tell from this call alone
     * which request failed.
     */
    @Override
    public void loadFail(String msg) {
        view.loadFail(msg);
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {
    }

}
