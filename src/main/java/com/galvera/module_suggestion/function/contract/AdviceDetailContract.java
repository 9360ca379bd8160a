/*
 * Pairs the detail screen's view, which receives one AdviceDto through showAdvice, with a
 * presenter that adds nothing beyond IBasePresenter.
 */
package com.galvera.module_suggestion.function.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_suggestion.function.bean.dto.AdviceDto;

/**
 * @desc 投诉建议详情
 */
public interface AdviceDetailContract {
    interface View2 extends IBaseView{
        void showAdvice(AdviceDto o);
    }
    interface Presenter extends IBasePresenter{

    }
}
