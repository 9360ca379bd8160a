/*
 * Loads the flights a user follows from the flight service and passes the list, or the failure
 * message, to the presenter supplied with each call. The model itself keeps no state between
 * calls.
 */
package com.galvera.module_flightinfo.flightquery.model;

import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_flightinfo.api.FlightInfoApi;
import com.galvera.module_flightinfo.flightquery.bean.entity.InterestedFlight;
import com.galvera.module_flightinfo.flightquery.contract.FlightFollowContract;
import com.galvera.module_flightinfo.flightquery.presenter.FlightFollowPresenter;

import java.util.ArrayList;

/**
 *
 * Describe: 用户已关注的航班模型层接口实现
 */

public class FlightFollowModel implements FlightFollowContract.Model {

    @Override
    public void findFlightFollowByUserId(long userId, FlightFollowPresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://flight-gateway.example:5555/flight-service/")
                .createSApi(FlightInfoApi.class)
                .findByUserId(userId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ArrayList<InterestedFlight>>() {
                    // Failures are reported here rather than in onError, and the message goes
                    // unchanged to loadFail.
                    @Override
                    public void doOnError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    // Empty; the only failure path to the presenter is doOnError.
                    @Override
                    protected void onError(String errorMsg) {
                    }

                    // The list is forwarded unchanged, empty or not.
                    @Override
                    protected void onSuccess(ArrayList<InterestedFlight> list) {
                        presenter.findFlightFollowByUserIdSuccess(list);
                    }
                });
    }
}
