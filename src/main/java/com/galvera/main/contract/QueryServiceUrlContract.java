/*
 * Defines the MVP roles for looking up an article URL by its code. The Model gets the code and the
 * concrete QueryServiceUrlPresenter, and a BaseResult2 typed with ArticalUrlDto comes back through
 * the success methods of Presenter and View.
 */
package com.galvera.main.contract;

import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.main.bean.dto.ArticalUrlDto;
import com.galvera.main.presenter.QueryServiceUrlPresenter;

public interface QueryServiceUrlContract {
    interface View extends IBaseView {
        void getArticalUrlSuccess(BaseResult2<ArticalUrlDto> result);
    }

    interface Presenter extends IBasePresenter {
        void getArticalUrl(String articleCode);
        void getArticalUrlSuccess(BaseResult2<ArticalUrlDto> result);
    }

    interface Model {
        void getArticalUrl(String articleCode, QueryServiceUrlPresenter queryServiceUrlPresenter);
    }
}
