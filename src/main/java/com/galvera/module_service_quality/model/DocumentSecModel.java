/*
 * Loads the second level of document categories by sending a parent code to the dictionary
 * endpoint. The DictDto list, or a failure, goes to the presenter given at construction. It
 * matches the first-level model call for call; only the contract and presenter types differ.
 */
package com.galvera.module_service_quality.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.module_service_quality.api.QualityApi;
import com.galvera.module_service_quality.bean.dto.DictDto;
import com.galvera.module_service_quality.contract.DocumentSecContract;
import com.galvera.module_service_quality.presenter.DocumentSecPresenter;

import java.util.List;

public class DocumentSecModel implements DocumentSecContract.Model {

    private DocumentSecPresenter presenter;

    public DocumentSecModel(DocumentSecPresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void getDocumentList(String parentCode) {
        QualityApi service = RxHttpUtils.getSInstance().saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://isp.airport.example:8000/isp/")
                .createSApi(QualityApi.class);
        // A new QualityApi client is built first on every call, so the cookie header is fetched
        // again for each request rather than kept from construction.
        service.getDict(parentCode)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<List<DictDto>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getDocumentListError();
                    }

                    @Override
                    protected void onSuccess(List<DictDto> response) {
                       // Passed on with no null check; an empty list also reaches the success
                       // callback.
                       presenter.getDocumentListSuccess(response);
                    }
                });
    }
}
