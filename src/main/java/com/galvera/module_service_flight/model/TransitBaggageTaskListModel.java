/*
 * Fetches the transit-baggage task data for one business key and returns it to its presenter. The
 * presenter creates this model with itself as the argument and then calls getTransit. The
 * asynchronous response comes back to the presenter as either a single TransitDto or a bare error
 * signal.
 */
package com.galvera.module_service_flight.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.module_service_flight.api.FlightApi;
import com.galvera.module_service_flight.bean.TransitDto;
import com.galvera.module_service_flight.contract.TransitTaskListContract;
import com.galvera.module_service_flight.presenter.TransitBaggageTaskListPresenter;

public class TransitBaggageTaskListModel implements TransitTaskListContract.Model {
    private TransitBaggageTaskListPresenter presenter;

    public TransitBaggageTaskListModel(TransitBaggageTaskListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getTransit(String bizKey) {
        // Uses the same client setup as the other service models: cookie saving off and the stored
        // service cookie sent as headers.
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://flight-service.example:8000/isp/")
                .createSApi(FlightApi.class)
                .getTransitTaskListByBizkey(bizKey)
                .compose(Transformer.<TransitDto>switchSchedulers())
                .subscribe(new RxServiceCommonObserver<TransitDto>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // errorMsg is dropped here, so callers cannot tell one failure cause from
                        // another.
                        presenter.getTransitError();
                    }

                    @Override
                    protected void onSuccess(TransitDto datas) {
                        presenter.getTransitSuccess(datas);
                    }
                });
    }
}
