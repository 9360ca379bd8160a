/*
 * Serves the inquiry screen with two requests through InquireServiceModel: the list of inquiry
 * categories, and the articles for one category id. Each request passes this presenter to the
 * model, which answers through the matching Success method or the shared loadFail. Because
 * loadFail takes only a message, the view cannot tell which of the two requests failed.
 */
package com.galvera.module_airportservice.presenter;

import com.galvera.libbase.base.BaseResult2;
import com.galvera.module_airportservice.bean.InquiresArticlesBean;
import com.galvera.module_airportservice.bean.InquiresBean;
import com.galvera.module_airportservice.contract.InquireServiceContract;
import com.galvera.module_airportservice.model.InquireServiceModel;

import java.util.ArrayList;

public class InquireServicePresenter implements InquireServiceContract.Presenter{

    private InquireServiceContract.View view;
    private InquireServiceModel model;

    public InquireServicePresenter(InquireServiceContract.View view) {
        this.view = view;
        model = new InquireServiceModel();
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void loadFail(String error) {
        view.loadFail(error);
    }

    @Override
    public void detachView() {

    }

    @Override
    public void getInquireDataFromNet() {
        model.getInquireDataFromNet(this);
    }

    @Override
    public void getInquireDataFromNetSuccess(BaseResult2<ArrayList<InquiresBean>> baseResult2) {
        // Results stay wrapped in BaseResult2, so the view reads both the list and any status
        // fields from the wrapper.
        view.getInquireDataFromNetSuccess(baseResult2);
    }

    @Override
    public void getInquireArticle(int id) {
        // The id selects which articles come back. The result has the same BaseResult2
        // list-of-articles type used by InquireServiceSecondPresenter.
        model.getInquireArticle(id, this);
    }

    @Override
    public void getInquireArticleSuccess(BaseResult2<ArrayList<InquiresArticlesBean>> baseResult2) {
        view.getInquireArticleSuccess(baseResult2);
    }
}
