package com.galvera.main.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.main.bean.dto.DeviceRespDto;

public interface DeviceContract {
    interface Presenter extends IBasePresenter{

    }

    interface View2 extends IBaseView{
        void onDeviceLoaded(DeviceRespDto deviceRespDto);
        void onError(String error);
    }
}
