/*
 * Serves two travel service requests: the list of plates, and the articles of one plate chosen by
 * its id. Both build the API on the travel service base, switch schedulers, and forward to the
 * same presenter either the whole BaseResult2 wrapper or an error message. The wrapper is not
 * unpacked here, so checking its contents and reading the list inside is left to the presenter.
 */
package com.galvera.module_airportservice.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_airportservice.api.AirportServiceApi;
import com.galvera.module_airportservice.bean.InquiresArticlesBean;
import com.galvera.module_airportservice.bean.InquiresBean;
import com.galvera.module_airportservice.contract.InquireServiceContract;
import com.galvera.module_airportservice.presenter.InquireServicePresenter;

import java.util.ArrayList;

public class InquireServiceModel implements InquireServiceContract.Model {
    /**
     * Takes no filter arguments; the plate list comes back wrapped in BaseResult2 and is forwarded
     * intact.
     */
    @Override
    public void getInquireDataFromNet(InquireServicePresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://service.example:5555/travel-service/")
                .createSApi(AirportServiceApi.class)
                .getInquireServicePlates()
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult2<ArrayList<InquiresBean>>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BaseResult2<ArrayList<InquiresBean>> bean) {
                        presenter.getInquireDataFromNetSuccess(bean);
                    }
                });
    }

    /**
     * plateId is sent as given; failures report through the same loadFail as the plate request, so
     * the callback alone does not show which request failed.
     */
    @Override
    public void getInquireArticle(int plateId, InquireServicePresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://service.example:5555/travel-service/")
                .createSApi(AirportServiceApi.class)
                .getInquireServiceArticles(plateId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult2<ArrayList<InquiresArticlesBean>>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BaseResult2<ArrayList<InquiresArticlesBean>> bean) {
                        // Success delivers the wrapped article list for the requested plate
                        // through its own callback, separate from the plate list result.
                        presenter.getInquireArticleSuccess(bean);
                    }
                });
    }
}
