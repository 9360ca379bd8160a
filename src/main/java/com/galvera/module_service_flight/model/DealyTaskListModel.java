/*
 * Loads the applications recorded under one business key: getApplyList asks FlightApi for the
 * list, sending the stored service cookie as headers, and either passes the list to the presenter
 * or tells it the load failed. Results come back only through those presenter callbacks, never as
 * a return value.
 */
package com.galvera.module_service_flight.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.module_service_flight.api.FlightApi;
import com.galvera.module_service_flight.bean.ApplyDto;
import com.galvera.module_service_flight.contract.DealyTaskListContract;
import com.galvera.module_service_flight.presenter.DealyTaskListPresenter;

import java.util.List;

public class DealyTaskListModel implements DealyTaskListContract.Model {
    private DealyTaskListPresenter  presenter;

    public DealyTaskListModel(DealyTaskListPresenter  presenter){
        this.presenter = presenter;
    }
    @Override
    public void getApplyList(String bizKey) {
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(),"Apses_service", "service_cookie"))
                .baseUrl("http://isp.example:8000/isp/")
                .createSApi(FlightApi.class)
                .getApplyList(bizKey)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<List<ApplyDto>>() {
                    @Override
                    protected void onError(String s) {
                        // The error text is dropped here; the presenter receives only a bare
                        // failure signal.
                        presenter.getApplyListError();
                    }

                    @Override
                    protected void onSuccess(List<ApplyDto> applyDtos) {
                        // The list is forwarded exactly as received, with no null or empty check.
                        presenter.getApplyListSuccess(applyDtos);
                    }
                });
    }
}
