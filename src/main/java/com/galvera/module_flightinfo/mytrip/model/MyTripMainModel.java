/*
 * Fetches a user's journey statistics from the flight service. It hands the resulting
 * JouneysCountBean, or the error message, back to a MyTripMainPresenter.
 */
package com.galvera.module_flightinfo.mytrip.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_flightinfo.api.FlightInfoApi;
import com.galvera.module_flightinfo.mytrip.bean.JouneysCountBean;
import com.galvera.module_flightinfo.mytrip.contract.MyTripMainContract;
import com.galvera.module_flightinfo.mytrip.presenter.MyTripMainPresenter;

public class MyTripMainModel implements MyTripMainContract.Model {

    @Override
    public void statJourneys(long userId,MyTripMainPresenter presenter) {
        // No connect timeout is set; the answer is deserialized directly into a JouneysCountBean
        // through the statJourneys API call.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://flight-api.example:5555/flight-service/")
                .createSApi(FlightInfoApi.class)
                .statJourneys(userId)
                .compose(Transformer.<JouneysCountBean>switchSchedulers())
                .subscribe(new RxCommonObserver<JouneysCountBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Errors go to the presenter's loadFail, because this contract declares no
                        // dedicated failure callback.
                        presenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(JouneysCountBean response) {
                        // The bean is forwarded unchanged for the presenter to relay to the view.
                        presenter.statJourneysSuccess(response);
                    }
                });
    }
}
