/*
 * Model, view and presenter interfaces for the inquiry service. One request fetches the list of
 * plates, and another fetches the articles of one plate by its integer plateId. Each request pairs
 * with a Success callback on both Presenter and View, and results arrive still wrapped in
 * BaseResult2, so the view gets the whole envelope rather than only the list. Model methods
 * receive the concrete InquireServicePresenter.
 */
package com.galvera.module_airportservice.contract;

import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_airportservice.bean.InquiresArticlesBean;
import com.galvera.module_airportservice.bean.InquiresBean;
import com.galvera.module_airportservice.presenter.InquireServicePresenter;

import java.util.ArrayList;

public interface InquireServiceContract {
    interface Model{
        void getInquireDataFromNet(InquireServicePresenter presenter);
        void getInquireArticle(int plateId,InquireServicePresenter presenter);
    }
    interface View extends IBaseView{
        void getInquireDataFromNetSuccess(BaseResult2<ArrayList<InquiresBean>>baseResult2);
        void getInquireArticleSuccess(BaseResult2<ArrayList<InquiresArticlesBean>> responseBody);
    }
    interface Presenter extends IBasePresenter{
        void getInquireDataFromNet();
        void getInquireDataFromNetSuccess(BaseResult2<ArrayList<InquiresBean>>baseResult2);
        void getInquireArticle(int plateId);
        void getInquireArticleSuccess(BaseResult2<ArrayList<InquiresArticlesBean>> responseBody);
    }
}
