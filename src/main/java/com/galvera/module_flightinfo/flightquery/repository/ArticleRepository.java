/*
 * Fetches an article's URL by id from the travel service and passes the wrapped result to
 * ArticleUrlPresenter. It uses the library's CommonObserver, which has both doOnError and onError.
 * Here, only doOnError forwards failure text to the presenter, through loadFail.
 */
package com.galvera.module_flightinfo.flightquery.repository;

import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.galvera.libbase.base.BaseResult2;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_flightinfo.api.FlightService;
import com.galvera.module_flightinfo.flightquery.bean.dto.ArticalUrlDto;
import com.galvera.module_flightinfo.flightquery.presenter.ArticleUrlPresenter;

public class ArticleRepository {

    public void loadArticleUrl(String articalId, final ArticleUrlPresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://portal.travelhub.example/api/travel-service/")
                .createSApi(FlightService.class)
                .getArticleUrl(articalId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object response) {
                        // The whole BaseResult2 is forwarded without checking its code, so the
                        // presenter must judge success itself.
                        handleArticleUrl((BaseResult2<ArticalUrlDto>) response);
                    }

                    @Override
                    public void doOnError(String errStr) {
                        presenter.loadFail(errStr);
                    }

                    /**
                     * 显示文章url
                     */
                    protected void handleArticleUrl(BaseResult2<ArticalUrlDto> response) {
                        presenter.showArticleUrl(response);
                    }

                    // Has no body, so this observer reports failures to the presenter only through
                    // doOnError.
                    @Override
                    protected void onError(String errStr) {
                    }
                });
    }

}
