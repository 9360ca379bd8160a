/*
 * Loads the articles for one plate through ArticleModel and relays them to the view. On success,
 * ArticleModel.fetchArticles calls showArticles with the raw BaseResult2; on error it calls
 * loadFail with the message text. The view therefore receives the wrapper unopened and must read
 * the payload itself.
 */
package com.galvera.module_airportservice.d;

import com.galvera.libbase.base.BaseResult2;
import com.galvera.module_airportservice.bean.InquiresArticlesBean;
import com.galvera.module_airportservice.contract.InquiresArticlesContract;
import com.galvera.module_airportservice.model.ArticleModel;

import java.util.ArrayList;

public class InquiresArticlesPresenter implements InquiresArticlesContract.Presenter {

    private InquiresArticlesContract.View2 view;
    private ArticleModel model;

    public InquiresArticlesPresenter(InquiresArticlesContract.View2 view){
        this.view = view;
        this.model = new ArticleModel();
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {

    }

    public void loadArticles(int plateId) {

        // This value goes to ArticleModel.fetchArticles as its plateId parameter.
        model.fetchArticles(plateId,this);
    }

    public void showArticles(BaseResult2<ArrayList<InquiresArticlesBean>> articles) {
        // Nothing is unwrapped or null-checked here. The result object is handed on exactly as
        // received.
        view.showInquiresArticles(articles);
    }

    @Override
    public void loadFail(String errorMsg) {
        view.loadFail(errorMsg);
    }
}
