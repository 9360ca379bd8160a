/*
 * Asks the travel service for an article's URL by id with a 10-unit connect timeout. The whole
 * BaseResult2 wrapper goes to getArticalUrlSuccess, and a failure message goes to loadFail.
 */
package com.galvera.main.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.main.api.MainApi;
import com.galvera.main.bean.dto.ArticalUrlDto;
import com.galvera.main.contract.QueryServiceUrlContract;
import com.galvera.main.presenter.QueryServiceUrlPresenter;

public class QueryServiceUrlModel implements QueryServiceUrlContract.Model {
    @Override
    public void getArticalUrl(String id, QueryServiceUrlPresenter queryServiceUrlPresenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .connectTimeout(10)
                .baseUrl("http://service.example:5555/travel-service/")
                .createSApi(MainApi.class)
                .getArticalUrl(id)
                .compose(Transformer.<BaseResult2<ArticalUrlDto> >switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult2<ArticalUrlDto> >() {
                    @Override
                    protected void onError(String errorMsg) {
                        queryServiceUrlPresenter.loadFail(errorMsg);
                    }
                    @Override
                    protected void onSuccess(BaseResult2<ArticalUrlDto>  body) {
                        // The wrapper is not unpacked here, so checking the result status and
                        // reading the ArticalUrlDto out of it is left to the presenter.
                        queryServiceUrlPresenter.getArticalUrlSuccess(body);
                    }
                });
    }
}
