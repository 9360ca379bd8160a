/*
 * Serves two independent loads through one InquiresModel. loadInquires fetches an InquiresBean
 * list, and loadInquiresArticles fetches articles for a given type. Each load has its own show
 * method, which forwards the BaseResult2 wrapper unchanged to the view. Both loads share loadFail
 * for errors.
 */
package com.galvera.module_airportservice.d;

import com.galvera.libbase.base.BaseResult2;
import com.galvera.module_airportservice.bean.InquiresArticlesBean;
import com.galvera.module_airportservice.bean.InquiresBean;
import com.galvera.module_airportservice.contract.InquiresContract;
import com.galvera.module_airportservice.model.InquiresModel;

import java.util.ArrayList;

public class InquiresPresenter implements InquiresContract.Presenter {

    private InquiresContract.View2 view;
    private InquiresModel model;

    public InquiresPresenter(InquiresContract.View2 view){
        this.view = view;
        this.model = new InquiresModel();
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {

    }

    public void loadInquires() {

        model.loadInquires(this);
    }

    public void showInquires(BaseResult2<ArrayList<InquiresBean>> result) {
        view.showInquires(result);
    }

    public void loadInquiresArticles(int type) {
        // Either load can be started on its own. Nothing here orders the two or tracks which one
        // is still pending.
        model.loadInquiresArticles(type,this);
    }

    public void showInquiresArticles(BaseResult2<ArrayList<InquiresArticlesBean>> inquiresArticlesBeans) {
        view.showInquiresArticles(inquiresArticlesBeans);
    }

    @Override
    public void loadFail(String errorMsg) {
        view.loadFail(errorMsg);
    }
}
