/*
 * Posts an arrive-airport event to the flight service. The JSON string is sent through the
 * FlightInfoApi addArriveAirportEvent call. The BaseResult, or the error message, goes back to the
 * presenter.
 */
package com.galvera.module_flightinfo.mytrip.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_flightinfo.api.FlightInfoApi;
import com.galvera.module_flightinfo.mytrip.contract.ArriveAirportEventContract;
import com.galvera.module_flightinfo.mytrip.presenter.ArriveAirportEventPresenter;

public class ArriveAirportEventModel implements ArriveAirportEventContract.Model {


    @Override
    public void addEvent(String json,ArriveAirportEventPresenter presenter) {
        // The request is built fresh on each call, from the configured HTTP helper, the
        // flight-service base URL and a FlightInfoApi proxy. Unlike most TripManageModel calls, no
        // connect timeout is set here.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://flight-api.example:5555/flight-service/")
                .createSApi(FlightInfoApi.class)
                .addArriveAirportEvent(json)
                .compose(Transformer.<BaseResult>switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Errors are reported through the presenter's loadFail, not through a
                        // method declared in this contract.
                        presenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BaseResult response) {
                        // The BaseResult is passed on unchanged; its code is not inspected here.
                        presenter.addEventSuccess(response);
                    }
                });
    }

}
