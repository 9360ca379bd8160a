/*
 * Requests an article URL for a code through ArticleRepository, passing this presenter as the
 * callback. showArticleUrl and loadFail pass results and error text to the view unchanged.
 */
package com.galvera.module_flightinfo.flightquery.presenter;

import com.galvera.libbase.base.BaseResult2;
import com.galvera.module_flightinfo.flightquery.bean.dto.ArticalUrlDto;
import com.galvera.module_flightinfo.flightquery.contract.ArticleContract;
import com.galvera.module_flightinfo.flightquery.repository.ArticleRepository;

public class ArticleUrlPresenter implements ArticleContract.ArticlePresenter{

    private ArticleRepository repository;
    private ArticleContract.ArticleView view;

    public ArticleUrlPresenter(ArticleContract.ArticleView view) {
        repository =new ArticleRepository();
        this.view = view;
    }

    public void queryArticleUrl(String code){
        repository.loadArticleUrl(code,this);
    }
    /**
     * The whole BaseResult2 wrapper goes to the view, so the view has to read the status and the
     * ArticalUrlDto payload itself.
     */
    public void showArticleUrl(BaseResult2<ArticalUrlDto> result){
        view.showArticleUrl(result);
    }

    @Override
    public void loadFail(String msg) {
        view.loadFail(msg);
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {

    }
}
