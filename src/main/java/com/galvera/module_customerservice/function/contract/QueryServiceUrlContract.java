/*
 * Declares the view and presenter for looking up an article's address. getArticalUrl starts the
 * request, and the model reports back through getArticalUrlSuccess, which carries the wrapped
 * result.
 */
package com.galvera.module_customerservice.function.contract;

import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.main.bean.dto.ArticalUrlDto;

public interface QueryServiceUrlContract {
    interface View extends IBaseView {
        void getArticalUrlSuccess(BaseResult2<ArticalUrlDto> result);
    }

    interface Presenter extends IBasePresenter {
        void getArticalUrl(String contentId);

        void getArticalUrlSuccess(BaseResult2<ArticalUrlDto> urlDto);
    }
}
