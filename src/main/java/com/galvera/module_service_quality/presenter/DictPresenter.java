/*
 * Loads the dictionary entries under one parent code for DictView. loadDicts calls
 * getDictsByParentCode on the shared RxHttp helper with the service cookie header and the isp base
 * URL. On success it hands the list to showDicts; on failure it switches the view to its empty
 * state.
 */
package com.galvera.module_service_quality.presenter;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_service_quality.api.ServiceQualityApi;
import com.galvera.module_service_quality.bean.dto.DictDto;
import com.galvera.module_service_quality.contract.DictContract;
import com.galvera.module_service_quality.view.DictView;

import java.util.List;

public class DictPresenter implements DictContract.Presenter {

    private DictView view;

    public DictPresenter(DictView view){
        this.view = view;
    }

    @Override
    public void loadDicts(String code) {
        RxHttpsUtilsConfig.getSingRxHttp(false).
                addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service","service_cookie"))
                .baseUrl("https://isp.airport.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .getDictsByParentCode(code)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver(){

                    @Override
                    protected void onSuccess(Object response) {
                       // Unchecked cast because of erasure: a body of another type fails only when
                       // the view reads its elements.
                       onResult((List<DictDto>) response);
                    }

                    @Override
                    protected void onError(String msg) {
                        view.showEmpty();
                    }

                    protected void onResult(List<DictDto> response){
                        // A null or empty body is passed on unchanged; only request failures reach
                        // showEmpty.
                        view.showDicts(response);
                    }
                });
    }
}
