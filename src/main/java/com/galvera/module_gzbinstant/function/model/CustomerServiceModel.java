/*
 * Calls the travel-service HTTP API through a shared Rx HTTP client. One request fetches the
 * service status as a ServiceUserInfo. The other calls the getServiceStatusInfo overload that
 * takes a user name and passes the raw ResponseBody on. Each request switches schedulers via
 * Transformer.switchSchedulers and routes its result to the matching presenter success method or
 * to loadFail.
 */
package com.galvera.module_gzbinstant.function.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_gzbinstant.function.api.GzbApi;
import com.galvera.module_gzbinstant.function.bean.ServiceUserInfo;
import com.galvera.module_gzbinstant.function.contract.CustomerServiceContract;
import com.galvera.module_gzbinstant.function.presenter.CustomerServicePresenter;

import okhttp3.ResponseBody;

public class CustomerServiceModel implements CustomerServiceContract.Model {
    @Override
    public void getStatus(CustomerServicePresenter presenter) {
        try {
            // The base URL is set on every call before the API is created, so both methods target
            // the same service root.
            RxHttpsUtilsConfig.getSingRxHttp()
                    .baseUrl("http://service.example:5555/zuul/travel-service/")
                    .createSApi(GzbApi.class)
                    .getServiceStatusInfo()
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new RxCommonObserver<ServiceUserInfo>() {
                        @Override
                        protected void onError(String errorMsg) {
                            presenter.loadFail(errorMsg);
                        }

                        @Override
                        protected void onSuccess(ServiceUserInfo bean) {
                            presenter.getStatusSuccess(bean);
                        }
                    });
        } catch (Exception e) {
            // Only exceptions thrown while building or subscribing land here. Network and server
            // errors arrive through onError instead.
            e.printStackTrace();
        }
    }

    /**
     * Passes userName to the one-argument getServiceStatusInfo overload. The body reaches the
     * presenter unparsed, so reading and closing it is left to the presenter.
     */
    @Override
    public void endUpdateStatus(String userName, CustomerServicePresenter presenter) {
        try {
            RxHttpsUtilsConfig.getSingRxHttp()
                    .baseUrl("http://service.example:5555/zuul/travel-service/")
                    .createSApi(GzbApi.class)
                    .getServiceStatusInfo(userName)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new RxCommonObserver<ResponseBody>() {

                        @Override
                        protected void onError(String errorMsg) {
                            presenter.loadFail(errorMsg);
                        }

                        @Override
                        protected void onSuccess(ResponseBody bean) {
                            presenter.endUpdateStatusSuccess(bean);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
