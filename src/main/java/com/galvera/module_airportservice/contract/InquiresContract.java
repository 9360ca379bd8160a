/*
 * MVP pair for inquiries: View2 gets both the plate list and the article list, each still wrapped
 * in BaseResult2, so the view unwraps the data itself; Presenter declares nothing.
 */
package com.galvera.module_airportservice.contract;

import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_airportservice.bean.InquiresArticlesBean;
import com.galvera.module_airportservice.bean.InquiresBean;

import java.util.ArrayList;

public interface InquiresContract {
    interface View2 extends IBaseView {
        void showInquires(BaseResult2<ArrayList<InquiresBean>> inquiresBean);

        void showInquiresArticles(BaseResult2<ArrayList<InquiresArticlesBean>> inquiresArticles);
    }

    interface Presenter extends IBasePresenter {
    }
}
