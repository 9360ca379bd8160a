/*
 * Fetches the article list for a plate over HTTP. It builds a client for a fixed host, creates the
 * AirportApi service, and switches schedulers with Transformer. An RxCommonObserver then routes
 * the outcome to an InquiresArticlesPresenter.
 */
package com.galvera.module_airportservice.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_airportservice.api.AirportApi;
import com.galvera.module_airportservice.bean.InquiresArticlesBean;
import com.galvera.module_airportservice.d.InquiresArticlesPresenter;

import java.util.ArrayList;

public class ArticleModel {

    /**
     * plateId goes to AirportApi.getArticles unchanged. Success is sent to showArticles and errors to
     * loadFail.
     */
    public void fetchArticles(int plateId,final InquiresArticlesPresenter presenter) {
        // The host is fixed inside the method, so every call reaches the same service.
        final String host = "https://travel.example/api/travel-service/";
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl(host)
                .createSApi(AirportApi.class)
                .getArticles(plateId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        // The Object is cast unchecked. Because generics are erased at runtime, a
                        // payload of the wrong type only fails where the list items are read, not
                        // here.
                        handleResult((BaseResult2<ArrayList<InquiresArticlesBean>>) o);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    protected void handleResult(BaseResult2<ArrayList<InquiresArticlesBean>> result) {
                        presenter.showArticles(result);
                    }
                });
    }


}
