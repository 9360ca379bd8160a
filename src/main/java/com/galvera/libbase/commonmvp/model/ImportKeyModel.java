/*
 * Queries route rules for a rule name and start and end area codes, then reports the result or a
 * failure message to ImportKeyPrenter.
 */
package com.galvera.libbase.commonmvp.model;

import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libbase.commonmvp.api.CommonApi;
import com.galvera.libbase.commonmvp.bean.RouteRuleListResult;
import com.galvera.libbase.commonmvp.bean.RouteRuleQo;
import com.galvera.libbase.commonmvp.contract.ImportKeyContract;
import com.galvera.libbase.commonmvp.presenter.ImportKeyPrenter;
import com.galvera.libutils.http.RxHttpsUtilsConfig;

public class ImportKeyModel implements ImportKeyContract.Model {
    @Override
    public void getKeyResult(String ruleName, String startAreaCode, String endAreaCode,ImportKeyPrenter presenter) {
        // Every call sends page number 0 with page size 20 and request source 1, so this query
        // never asks for any other page.
        RouteRuleQo routeRuleQo = new RouteRuleQo();
        routeRuleQo.setRuleName(ruleName);
        routeRuleQo.setStartAreaCode(startAreaCode);
        routeRuleQo.setEndAreaCode(endAreaCode);
        routeRuleQo.setPageNumber(0);
        routeRuleQo.setPageSize(20);
        routeRuleQo.setRequestSource(1);
        // Sets a connect timeout of 10 for this request and posts the query object through
        // CommonApi.getAesTAG under the /api/ base URL.
        RxHttpsUtilsConfig.getSingRxHttp()
                .connectTimeout(10L)
                .baseUrl("https://api.service.example/api/")
                .createSApi(CommonApi.class)
                .getAesTAG(routeRuleQo)
                .compose(com.allen.library.interceptor.Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<RouteRuleListResult>() {
                    @Override
                    protected void onError(String message) {
                        presenter.getKeyResultFail(message);
                    }

                    @Override
                    protected void onSuccess(RouteRuleListResult result) {
                        // A null result or null content becomes the 数据为空 failure, so
                        // getKeyResultSuccess only ever sees a result with non-null content.
                        // Content that is present but empty still counts as success.
                        if(result==null||result.getContent()==null){
                            presenter.getKeyResultFail("数据为空");
                            return;
                        }
                        presenter.getKeyResultSuccess(result);
                    }
                });
    }
}
