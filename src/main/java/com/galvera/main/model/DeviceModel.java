/*
 * Talks to the device service in two independent requests: registering a device's info for a user,
 * and updating a device's version by id. Both report failures to the presenter's loadFail, but
 * through different observer hooks.
 */
package com.galvera.main.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.main.api.MainApi;
import com.galvera.main.bean.dto.DeviceInfoDto;
import com.galvera.main.bean.dto.DeviceRespDto;
import com.galvera.main.contract.DeviceContract;
import com.galvera.main.presenter.DevicePresenter;

import okhttp3.ResponseBody;

public class DeviceModel implements DeviceContract.Model {
    @Override
    public void addDeviceInfo(long userID, DeviceInfoDto deviceInfoDto, DevicePresenter devicePresenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://service.example:5555/device-service/")
                .createSApi(MainApi.class)
                .addDeviceInfo(userID,deviceInfoDto)
                .compose(Transformer.<DeviceRespDto>switchSchedulers())
                .subscribe(new RxCommonObserver<DeviceRespDto>() {
                    @Override
                    public void doOnError(String errorMsg) {
                        devicePresenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                    }

                    @Override
                    protected void onSuccess(DeviceRespDto body) {
                        // The DeviceRespDto is forwarded as is, so any interpretation of the
                        // response happens in the presenter.
                        devicePresenter.addDeviceInfoSuccess(body);
                    }
                });
    }

    @Override
    public void updateDeviceVersion(int deviceID, DevicePresenter devicePresenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://service.example:5555/device-service/")
                .createSApi(MainApi.class)
                .updateDeviceVersion(deviceID)
                .compose(Transformer.<ResponseBody>switchSchedulers())
                .subscribe(new RxCommonObserver<ResponseBody>() {
                    @Override
                    protected void onError(String errorMsg) {
                        devicePresenter.loadFail(errorMsg);
                    }



                    @Override
                    protected void onSuccess(ResponseBody body) {
                        // The response body is never read here. The presenter always receives an
                        // empty string as the success value, so only the fact that the call
                        // succeeded is passed on.
                        devicePresenter.updateDeviceVersionSuccess("");
                    }
                });
    }
}
