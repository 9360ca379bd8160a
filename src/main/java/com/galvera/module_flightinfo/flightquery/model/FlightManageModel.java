/*
 * Follows and unfollows a flight for a user through the flight service. Both calls set 10-second
 * read, write and connect timeouts on the shared client. Each result goes to the presenter passed
 * in: the saved InterestedFlight on follow, a bare success on unfollow, and loadFail with a
 * message on any failure. Unfollow also treats a response whose code is not 1 as a failure, so a
 * completed request is not enough.
 */
package com.galvera.module_flightinfo.flightquery.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseHttpResponseJson;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_flightinfo.api.FlightInfoApi;
import com.galvera.module_flightinfo.flightquery.bean.entity.InterestedFlight;
import com.galvera.module_flightinfo.flightquery.contract.FlightManageContract;
import com.galvera.module_flightinfo.flightquery.presenter.FlightManagePresenter;

/**
 *
 * Describe: 航班关注管理模型层实现类
 */

public class FlightManageModel implements FlightManageContract.Model {
    @Override
    public void saveInterestedFlight(String userId, String flightId, String userType, FlightManagePresenter presenter) {
        // The three timeouts are set on the builder before baseUrl and createSApi, so the API
        // object is created after they are applied.
        RxHttpsUtilsConfig.getSingRxHttp()
                .readTimeout(10)
                .writeTimeout(10)
                .connectTimeout(10)
                .baseUrl("http://flight-gateway.example:5555/flight-service/")
                .createSApi(FlightInfoApi.class)
                .saveInterestedFlight(userId, flightId, userType)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<InterestedFlight>() {
                    // Network or parse errors pass their message straight to loadFail.
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(InterestedFlight bean) {
                        presenter.saveInterestedFlightSuccess(bean);
                    }
                });
    }

    /**
     * Removes the follow for this user and flight; the outcome is decided by the response code,
     * not by the request completing.
     */
    @Override
    public void deleteByFlightId(String userId, String flightId, FlightManagePresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .readTimeout(10)
                .writeTimeout(10)
                .connectTimeout(10)
                .baseUrl("http://flight-gateway.example:5555/flight-service/")
                .createSApi(FlightInfoApi.class)
                .deleteByFlightId(userId, flightId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<BaseHttpResponseJson>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BaseHttpResponseJson bean) {
                        // Only code 1 counts as success. Code 0, for example, sends the fixed
                        // message 取消关注失败 to loadFail, the same callback that network errors use.
                        if (bean.getCode() == 1) {
                            presenter.deleteInterestedFlightSuccess();
                        } else {
                            presenter.loadFail("取消关注失败");
                        }
                    }
                });
    }
}
