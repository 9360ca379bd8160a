/*
 * Sends a latitude/longitude pair to the user service and reports the raw response to the
 * presenter. Success passes the ResponseBody to getIdleSuccess, while failure calls getIdleFail
 * with no message.
 */
package com.galvera.main.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.main.api.MainApi;
import com.galvera.main.bean.dto.LocationDto;
import com.galvera.main.contract.IdleContract;
import com.galvera.main.presenter.IdlePresenter;

import okhttp3.ResponseBody;

public class IdleModel implements IdleContract.Model {
    @Override
    public void getIdle(double latitude, double longitude, IdlePresenter idlePresenter) {
        // Coordinates are sent as strings made with String.valueOf. For example, 31.25 becomes
        // "31.25", and a whole value such as 120.0 becomes "120.0" rather than "120".
        LocationDto location = new LocationDto(String.valueOf(latitude),String.valueOf(longitude));
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://service.example:5555/user-service/")
                .createSApi(MainApi.class)
                .getIdle(location)
                .compose(Transformer.<ResponseBody>switchSchedulers())
                .subscribe(new RxCommonObserver<ResponseBody>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // The error message is dropped: the presenter only learns that the request
                        // failed, not why.
                        idlePresenter.getIdleFail();
                    }
                    @Override
                    protected void onSuccess(ResponseBody body) {
                        idlePresenter.getIdleSuccess(body);
                    }
                });
    }
}
