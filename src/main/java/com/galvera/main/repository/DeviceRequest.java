/*
 * Talks to the device-service gateway for a DevicePresenter: one call registers a device for a
 * user, and the other sends an erasure version number. Both calls build the API through
 * RxHttpsUtilsConfig and switch schedulers with Transformer. Both route success and failure back
 * to the presenter's deliver and loadFail methods.
 */
package com.galvera.main.repository;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.main.api.MainApiService;
import com.galvera.main.bean.dto.DeviceInfoDto;
import com.galvera.main.bean.dto.DeviceRespDto;
import com.galvera.main.presenter.DevicePresenter;

import okhttp3.ResponseBody;

public class DeviceRequest {

    /**
     * 上报设备
     */
    public void reportDevice(long userId, DeviceInfoDto infoDto, DevicePresenter presenter) {
        // Posts the DeviceInfoDto under the given userId and forwards the response, cast to
        // DeviceRespDto, to deliverDevice.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://gateway.example/api/device-service/")
                .createSApi(MainApiService.class)
                .addDevice(userId, infoDto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        handleDevice((DeviceRespDto) data);
                    }

                    // Failure is reported to loadFail from doOnError, which is why onError below
                    // does nothing.
                    @Override
                    public void doOnError(String msg) {
                        presenter.loadFail(msg);
                    }

                    @Override
                    protected void onError(String msg) {
                        // 错误已在 doOnError 中回调
                    }

                    protected void handleDevice(DeviceRespDto response) {
                        presenter.deliverDevice(response);
                    }
                });
    }

    /**
     * Sends the erasure version to updateErasureVersion. On success the response body is ignored
     * and updateDeviceVersionSuccess receives an empty string.
     */
    public void downloadDeviceData(int erasureVersion, DevicePresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://gateway.example/api/device-service/")
                .createSApi(MainApiService.class)
                .updateErasureVersion(erasureVersion)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<ResponseBody>() {
                    @Override
                    protected void onSuccess(ResponseBody data) {
                        handleBody(data);
                    }

                    @Override
                    protected void onError(String msg) {
                        presenter.loadFail(msg);
                    }

                    protected void handleBody(ResponseBody body) {
                        presenter.updateDeviceVersionSuccess("");
                    }

                });
    }
}
