/*
 * MVP pair for articles: View2 receives the whole BaseResult2 wrapper around the article list, not
 * just the list, and Presenter adds nothing.
 */
package com.galvera.module_airportservice.contract;

import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_airportservice.bean.InquiresArticlesBean;

import java.util.ArrayList;

public interface InquiresArticlesContract {
    interface View2 extends IBaseView {
        void showInquiresArticles(BaseResult2<ArrayList<InquiresArticlesBean>> inquiresArticles);
    }

    interface Presenter extends IBasePresenter {
    }
}
