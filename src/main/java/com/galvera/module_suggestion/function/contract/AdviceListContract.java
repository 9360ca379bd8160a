/*
 * Declares the list screen's view callbacks for the advice list, a delete result, the hotline
 * number and a failure. The presenter interface adds nothing to IBasePresenter.
 */
package com.galvera.module_suggestion.function.contract;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_suggestion.function.bean.dto.AdviceDto;

import java.util.ArrayList;

/**
 * @desc 投诉建议列表
 */
public interface AdviceListContract {

    interface Presenter extends IBasePresenter{

    }

    interface View2 extends IBaseView {
        void showError();

        void showDeleteResult(BaseResult result);

        void showPhone(String value);

        void showAdvices(ArrayList<AdviceDto> list);
    }
}
