/*
 * Fetches the article list for one inquiry plate over HTTP and hands the outcome back to the
 * presenter that asked for it. The request goes through the shared Rx HTTP helper and is switched
 * onto the library's schedulers. It then ends in a presenter callback: loadFail with an error
 * message, or getListDataSuccess with the wrapped list.
 */
package com.galvera.module_airportservice.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_airportservice.api.AirportServiceApi;
import com.galvera.module_airportservice.bean.InquiresArticlesBean;
import com.galvera.module_airportservice.contract.InquireServiceSecondContract;
import com.galvera.module_airportservice.presenter.InquireServiceSecondPresenter;

import java.util.ArrayList;

public class InquireServiceSecondModel implements InquireServiceSecondContract.Model{

    @Override
    public void getListData(int plateId, final InquireServiceSecondPresenter presenter) {
        // The base URL is set on every call before the API interface is created from it. The
        // presenter parameter is final because the anonymous observer below captures it.
        RxHttpsUtilsConfig
                .getSingRxHttp()
                .baseUrl("http://api.airport.example:5555/travel-service/")//正式环境地址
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
                        // The whole BaseResult2 wrapper is passed on unchanged, so any status
                        // checks on it are left to the presenter and view.
                        presenter.getListDataSuccess(bean);
                    }
                });
    }
}
