/*
 * Declares view callbacks for lost types, configuration codes and two distinct result kinds, a
 * general result and a configuration result; the Presenter interface adds no methods of its own.
 */
package com.galvera.module_lost.function.contract;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.libbase.base.bean.ConfigCodeResultDto;
import com.galvera.module_lost.function.bean.dto.LostTypeDto;

import java.util.ArrayList;

/**
 * 修改丢失物品
 */
public interface LostConfigContract {

    interface View2 extends IBaseView {
        void showLostTypes(ArrayList<LostTypeDto> types);

        void showResult(BaseResult result);

        void showConfigResult(BaseResult result);

        void showConfigCodes(ArrayList<ConfigCodeResultDto> configCodes);
    }

    interface Presenter extends IBasePresenter {

    }
}
