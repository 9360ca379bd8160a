/*
 * Requests an article's address from the travel-service API. It passes the whole BaseResult2
 * wrapper, unopened, to the presenter's getArticalUrlSuccess, and any failure reaches
 * presenter.loadFail as a message.
 */
package com.galvera.module_customerservice.function.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.main.bean.dto.ArticalUrlDto;
import com.galvera.module_customerservice.function.api.RobortServiceInterface;
import com.galvera.module_customerservice.function.presenter.QueryServiceUrlPresenter;

/**
 * The page address of an article of the 查询服务 (travel-service).
 */
public class QueryServiceUrlModel {
    /**
     * The code is forwarded exactly as given and is the only argument of the request.
     */
    public void getArticalUrl(String articleCode, QueryServiceUrlPresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://service.example/api/travel-service/")
                .createSApi(RobortServiceInterface.class)
                .getArticalUrl(articleCode)
                .compose(Transformer.<BaseResult2<ArticalUrlDto>>switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult2<ArticalUrlDto>>() {
                    @Override
                    protected void onSuccess(BaseResult2<ArticalUrlDto> result) {
                        // Whether the payload inside the wrapper is present is left to the
                        // receiver; nothing here checks it.
                        presenter.getArticalUrlSuccess(result);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }
                });
    }
}
