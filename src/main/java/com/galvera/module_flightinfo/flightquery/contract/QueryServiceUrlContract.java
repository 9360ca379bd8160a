/*
 * Fetches an article URL for an id: the presenter hands the id and itself to the model, which
 * answers through getArticalUrlSuccess, and the presenter forwards the whole BaseResult2 wrapper
 * to the view. No failure callback is declared.
 */
package com.galvera.module_flightinfo.flightquery.contract;

import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_flightinfo.flightquery.bean.dto.ArticalUrlDto;
import com.galvera.module_flightinfo.flightquery.presenter.QueryServiceUrlPresenter;

/**
 * 机场服务文章URL
 * */

public interface QueryServiceUrlContract {

    interface Model {
        void getArticalUrl(String id, QueryServiceUrlPresenter presenter);
    }

    interface View extends IBaseView {
        void getArticalUrlSuccess(BaseResult2<ArticalUrlDto> result);
    }

    interface Presenter extends IBasePresenter {
        void getArticalUrl(String id);

        void getArticalUrlSuccess(BaseResult2<ArticalUrlDto> result);
    }

}
