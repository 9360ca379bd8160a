/*
 * Fetches an article's jump address by its article code and hands the outcome to an
 * ArticleContract.View2. loadArticleUrl builds the API client against the travel-service base URL
 * and issues getArticleUrl. The observer passes a successful result straight to the view, and
 * errors go through loadFail to view.loadFail. The only state kept is the view given at
 * construction.
 */
package com.galvera.main.presenter;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.main.api.MainApiService;
import com.galvera.main.bean.dto.ArticalUrlDto;
import com.galvera.main.contract.ArticleContract;

/**
 * 功    能：按文章编码获取文章的跳转地址(乘机须知、出行须知)
 */
public class ArticleUrlPresenter implements ArticleContract.Presenter {

    /**
     * Set once in the constructor and dereferenced by every callback, so a null view makes any
     * completed request throw.
     */
    private ArticleContract.View2 view;

    public ArticleUrlPresenter(ArticleContract.View2 view) {
        this.view = view;
    }

    @Override
    public void detachView() {

    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    /**
     * Asynchronous: the method returns before the server answers, and the outcome only reaches the
     * view through onSuccess or onError below.
     */
    public void loadArticleUrl(String articleCode) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://gateway.example/api/travel-service/")
                .createSApi(MainApiService.class)
                .getArticleUrl(articleCode)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult2<ArticalUrlDto>>() {
                    @Override
                    protected void onSuccess(BaseResult2<ArticalUrlDto> result) {
                        view.onArticleResult(result);
                    }

                    @Override
                    protected void onError(String msg) {
                        loadFail(msg);
                    }
                });
    }

    @Override
    public void loadFail(String msg) {
        this.view.loadFail(msg);
    }
}
