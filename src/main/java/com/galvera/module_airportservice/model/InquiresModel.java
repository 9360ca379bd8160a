/*
 * Loads inquiry plates and the articles of one plate from a fixed base URL that differs from the
 * other models, reporting both to one InquiresPresenter. Both methods build their request from the
 * shared RxHttp instance and AirportApi with the library's scheduler transformer. Each result
 * keeps its BaseResult2 wrapper, so the presenter and view unwrap the data. Failures from either
 * request arrive through the same loadFail(String), with nothing to show which request failed.
 */
package com.galvera.module_airportservice.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_airportservice.api.AirportApi;
import com.galvera.module_airportservice.bean.InquiresArticlesBean;
import com.galvera.module_airportservice.bean.InquiresBean;
import com.galvera.module_airportservice.d.InquiresPresenter;

import java.util.ArrayList;

public class InquiresModel {
    /**
     * Takes no filter; getPlates is called without arguments, and the wrapped list goes to
     * showInquires.
     */
    public void loadInquires(final InquiresPresenter basePresenter) {
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("https://api.service.example/api/travel-service/")
                .createSApi(AirportApi.class).getPlates()
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object response) {
                        // BaseResult2 is cast as a raw type, so its generic content is unchecked;
                        // passing it to handleInquires is an unchecked conversion, and element
                        // types are checked only when entries are read.
                        BaseResult2 baseResult2 = (BaseResult2) response;
                        handleInquires(baseResult2);
                    }

                    @Override
                    protected void onError(String errMsg) {
                        basePresenter.loadFail(errMsg);
                    }

                    protected void handleInquires(BaseResult2<ArrayList<InquiresBean>> inquiresBean) {
                        basePresenter.showInquires(inquiresBean);
                    }
                });
    }

    /**
     * Independent of loadInquires, since no state is kept between the two; the given plateId goes
     * unchanged to getArticles.
     */
    public void loadInquiresArticles(int plateId,final InquiresPresenter basePresenter) {
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("https://api.service.example/api/travel-service/")
                .createSApi(AirportApi.class).getArticles(plateId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object response) {
                        // Same raw cast as for plates: the article list inside BaseResult2 is not
                        // type-checked here.
                        BaseResult2 baseResult2 = (BaseResult2) response;
                        handleArticles(baseResult2);
                    }

                    @Override
                    protected void onError(String errMsg) {
                        basePresenter.loadFail(errMsg);
                    }

                    protected void handleArticles(BaseResult2<ArrayList<InquiresArticlesBean>> inquiresArticles) {
                        basePresenter.showInquiresArticles(inquiresArticles);
                    }
                });
    }
}
