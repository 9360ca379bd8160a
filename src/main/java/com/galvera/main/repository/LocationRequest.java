/*
 * Reports a latitude and longitude pair to the uploadIdleLocation endpoint of user-service and
 * tells a MapPresenter the outcome.
 */
package com.galvera.main.repository;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.main.api.MainApiService;
import com.galvera.main.bean.dto.LocationDto;
import com.galvera.main.presenter.MapPresenter;

import okhttp3.ResponseBody;

/**
 * @PackageName:com.galvera.main.repository
 */

public class LocationRequest {

    public void reportLocation(double lat,double lng,MapPresenter presenter){
        // Coordinates are sent as strings built by String.valueOf; for example, 31.5 becomes
        // "31.5" and 0.0 becomes "0.0".
        LocationDto dto = new LocationDto(String.valueOf(lat),String.valueOf(lng));
        // The request goes through the shared RxHttpsUtilsConfig builder, with schedulers switched
        // by Transformer.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://gateway.example/api/user-service/")
                .createSApi(MainApiService.class)
                .uploadIdleLocation(dto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<ResponseBody>() {
                    @Override
                    protected void onSuccess(ResponseBody data) {
                        handleBody(data);
                    }

                    @Override
                    protected void onError(String msg) {
                        // A failure does not pass its message on: the presenter only gets
                        // notifyComplete, while a success goes to deliverResponse with the body.
                        presenter.notifyComplete();
                    }

                    protected void handleBody(ResponseBody body){
                        presenter.deliverResponse(body);
                    }
                });
    }
}
