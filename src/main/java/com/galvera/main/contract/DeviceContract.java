/*
 * MVP contract for device data: the Model takes the concrete DevicePresenter as its callback
 * target for adding device info and updating a device version, and the view receives either a
 * DeviceRespDto or an error string.
 */
package com.galvera.main.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.main.bean.dto.DeviceInfoDto;
import com.galvera.main.bean.dto.DeviceRespDto;
import com.galvera.main.presenter.DevicePresenter;

public interface DeviceContract {
    interface Presenter extends IBasePresenter{

    }

    interface View2 extends IBaseView{
        void onDeviceLoaded(DeviceRespDto deviceRespDto);
        void onError(String error);
    }

    interface Model {
        void addDeviceInfo(long userId, DeviceInfoDto deviceInfoDto, DevicePresenter devicePresenter);

        void updateDeviceVersion(int deviceId, DevicePresenter devicePresenter);
    }
}
