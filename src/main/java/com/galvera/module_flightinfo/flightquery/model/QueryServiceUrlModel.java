/*
 * Fetches article URL data for an article code from the travel service and passes the wrapped
 * result, or the failure message, to the presenter supplied with the call.
 */
package com.galvera.module_flightinfo.flightquery.model;

import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.galvera.libbase.base.BaseResult2;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_flightinfo.api.FlightInfoApi;
import com.galvera.module_flightinfo.flightquery.bean.dto.ArticalUrlDto;
import com.galvera.module_flightinfo.flightquery.contract.QueryServiceUrlContract;
import com.galvera.module_flightinfo.flightquery.presenter.QueryServiceUrlPresenter;

/**
 * 类描述：注意事项
 */

public class QueryServiceUrlModel implements QueryServiceUrlContract.Model {
    @Override
    public void getArticalUrl(String articleCode, QueryServiceUrlPresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://flight-gateway.example:5555/travel-service/")
                .createSApi(FlightInfoApi.class)
                .getArticalUrl(articleCode)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<BaseResult2<ArticalUrlDto>>() {

                    // Failures are reported here, and the message goes unchanged to loadFail.
                    @Override
                    public void doOnError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    // Empty; the presenter learns of failures only through doOnError.
                    @Override
                    protected void onError(String errorMsg) {
                    }

                    // The whole BaseResult2 is passed on without checking its code or content, so
                    // the presenter must inspect both.
                    @Override
                    protected void onSuccess(BaseResult2<ArticalUrlDto> result) {
                        presenter.getArticalUrlSuccess(result);
                    }
                });
    }
}
