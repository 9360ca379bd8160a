/*
 * Declares view callbacks for lost types, configuration codes and an operation result; its View2
 * matches LostConfigContract's without the separate configuration result, and Presenter adds no
 * methods.
 */
package com.galvera.module_lost.function.contract;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.libbase.base.bean.ConfigCodeResultDto;
import com.galvera.module_lost.function.bean.dto.LostTypeDto;

import java.util.ArrayList;

/**
 * 发布丢失物品
 */
public interface LostTypeContract {

    interface View2 extends IBaseView {

        void showLostTypes(ArrayList<LostTypeDto> types);

        void showConfigCodes(ArrayList<ConfigCodeResultDto> configCodes);

        void showResult(BaseResult result);

    }

    interface Presenter extends IBasePresenter{

    }
}
