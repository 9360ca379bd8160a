/*
 * Loads the passenger guide detail for one dispatch id through FlightApi, sending the stored
 * service cookie as headers, and either hands the result to the presenter for display or tells it
 * to show an error.
 */
package com.galvera.module_service_flight.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.module_service_flight.api.FlightApi;
import com.galvera.module_service_flight.bean.PassengersDetailDto;
import com.galvera.module_service_flight.contract.PassengersDetailContract;
import com.galvera.module_service_flight.presenter.PassengersDetailPresenter;

public class PassengersDetailModel implements PassengersDetailContract.Model {

    /**
     * Assigned once in the constructor; every response of this model goes to it.
     */
    private PassengersDetailPresenter  presenter;

    public PassengersDetailModel(PassengersDetailPresenter presenter){
        this.presenter= presenter;
    }
    @Override
    public void getGuideDetail(Integer dispatchId) {
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(),"Apses_service", "service_cookie"))
                .baseUrl("http://isp.example:8000/isp/")
                .createSApi(FlightApi.class)
                .getGuideDetail(dispatchId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<PassengersDetailDto>() {
                    @Override
                    protected void onError(String s) {
                        // The error string is not passed on, so all failures look the same to the
                        // presenter.
                        presenter.showError();
                    }

                    @Override
                    protected void onSuccess(PassengersDetailDto passengersDetailDto) {
                        // The detail is forwarded without a null check.
                        presenter.showPassengers(passengersDetailDto);
                    }
                });

    }
}
