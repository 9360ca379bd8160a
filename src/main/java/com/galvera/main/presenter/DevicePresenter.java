/*
 * Reports device information and downloads device data through a DeviceRequest, then relays
 * outcomes to a DeviceContract.View2. submitDevice and fetchDevice both pass this presenter as the
 * callback target. addDeviceInfoSuccess routes its DTO through deliverDevice to onDeviceLoaded,
 * and loadFail goes to view.loadFail.
 */
package com.galvera.main.presenter;

import com.galvera.main.bean.dto.DeviceInfoDto;
import com.galvera.main.bean.dto.DeviceRespDto;
import com.galvera.main.contract.DeviceContract;
import com.galvera.main.repository.DeviceRequest;

/**
 * 功    能：上报设备信息、擦除设备后更新擦除版本
 */
public class DevicePresenter implements DeviceContract.Presenter {

    private DeviceContract.View2 view;
    private DeviceRequest model;

    public DevicePresenter(DeviceContract.View2 view) {
        this.view = view;
        this.model = new DeviceRequest();
    }

    @Override
    public void detachView() {

    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    public void submitDevice(long userId, DeviceInfoDto deviceInfoDto) {
        this.model.reportDevice(userId, deviceInfoDto, this);
    }

    /**
     * Takes an int id, while submitDevice takes a long userId. The response arrives later through
     * the callbacks below.
     */
    public void fetchDevice(int deviceId) {
        this.model.downloadDeviceData(deviceId, this);
    }

    /**
     * Single exit for device results, so every success path reaches onDeviceLoaded the same way.
     */
    public void deliverDevice(DeviceRespDto deviceRespDto) {
        this.view.onDeviceLoaded(deviceRespDto);
    }

    public void deliverError(String msg) {
        this.view.onError(msg);
    }

    //DeviceModel 的回调
    public void addDeviceInfoSuccess(DeviceRespDto deviceRespDto) {
        deliverDevice(deviceRespDto);
    }

    public void updateDeviceVersionSuccess(String msg) {
        deliverError(msg);
    }

    @Override
    public void loadFail(String msg) {
        this.view.loadFail(msg);
    }
}
