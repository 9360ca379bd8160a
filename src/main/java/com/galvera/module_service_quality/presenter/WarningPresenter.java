/*
 * Loads the early warnings of one type for WarningView. loadWarnings calls getEarlyWarnings on the
 * shared RxHttp helper with the service cookie header and the isp base URL. It sorts the returned
 * list and passes it to showWarnings; a failure goes to the view's loading call.
 */
package com.galvera.module_service_quality.presenter;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_service_quality.api.ServiceQualityApi;
import com.galvera.module_service_quality.bean.dto.WarningPutDto;
import com.galvera.module_service_quality.contract.WarningListContract;
import com.galvera.module_service_quality.view.WarningView;

import java.util.Collections;
import java.util.List;

public class WarningPresenter implements WarningListContract.Presenter {

    private WarningView view;

    public WarningPresenter(WarningView view){
        this.view = view;
    }

    @Override
    public void loadWarnings(String type) {
        RxHttpsUtilsConfig.getSingRxHttp(false).
                addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service","service_cookie"))
                .baseUrl("https://isp.airport.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .getEarlyWarnings(type)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver(){

                    @Override
                    protected void onSuccess(Object response) {
                       // Unchecked cast because of erasure: a body of another type fails only when
                       // it is sorted or read.
                       onResult((List<WarningPutDto>)response);
                    }

                    @Override
                    protected void onError(String msg) {
                        view.showLoading();
                    }

                    protected void onResult(List<WarningPutDto> response){
                        // Sorts the list in place by WarningPutDto's natural ordering, which
                        // Collections.sort requires it to declare through Comparable. The view
                        // receives the reordered list.
                        Collections.sort(response);
                        view.showWarnings(response);
                    }
                });
    }
}
