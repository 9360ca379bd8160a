/*
 * Model, view and presenter interfaces for a second inquiry screen that loads the articles of one
 * plate by integer plateId. The result stays wrapped in BaseResult2 through presenter and view,
 * the same shape as the article callback in InquireServiceContract. The model is bound to the
 * concrete InquireServiceSecondPresenter.
 */
package com.galvera.module_airportservice.contract;

import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_airportservice.bean.InquiresArticlesBean;
import com.galvera.module_airportservice.presenter.InquireServiceSecondPresenter;

import java.util.ArrayList;

public interface InquireServiceSecondContract {
    interface Model{
        void getListData(int plateId, InquireServiceSecondPresenter presenter);
    }
    interface View extends IBaseView{
        void getListDataSuccess(BaseResult2<ArrayList<InquiresArticlesBean>> responseBody);
    }
    interface Presenter extends IBasePresenter{
        void getListData(int plateId);
        void getListDataSuccess(BaseResult2<ArrayList<InquiresArticlesBean>> responseBody);

    }
}
