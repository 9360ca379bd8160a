/*
 * Loads the list of transfer-abnormality reasons for one dispatch code and hands it to the
 * injected TransferAbnReasonPresenter. loadReasons builds the request with a cookie header read at
 * call time, calls getTransferAbnReasons, applies the library's scheduler switch and routes the
 * result through an RxServiceCommonObserver. Only the view reference is kept between calls.
 */
package com.galvera.module_service_quality.presenter;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_service_quality.api.ServiceQualityApi;
import com.galvera.module_service_quality.bean.dto.TransferAbnReasonList;
import com.galvera.module_service_quality.contract.TransferAbnReasonContract;
import com.galvera.module_service_quality.presenter2.TransferAbnReasonPresenter;

import java.util.List;

public class TransferAbnReasonRepository implements TransferAbnReasonContract.Presenter {
    /**
     * Receives the reason list on success and the onError callback on failure.
     */
    private TransferAbnReasonPresenter view;
    public TransferAbnReasonRepository(TransferAbnReasonPresenter view) {this.view = view;}

    @Override
    public void loadReasons(String dispatchCode) {
        // The cookie header is read on every call, so a cookie changed between calls is used on
        // the next request. dispatchCode is passed to the API unchanged.
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
               .baseUrl("https://service-quality.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .getTransferAbnReasons(dispatchCode)
                .compose(Transformer.<List<TransferAbnReasonList>>switchSchedulers())
                .subscribe(new RxServiceCommonObserver<List<TransferAbnReasonList>>() {
                    @Override
                    protected void onSuccess(List<TransferAbnReasonList> transferAbnReasonLists) {
                        handleReasons(transferAbnReasonLists);
                    }

                    @Override
                    protected void onError(String message) {
                        // The error message is not passed on; the view gets no text describing the
                        // failure.
                        view.showLoading();
                    }

                    protected void handleReasons(List<TransferAbnReasonList> list) {
                        // The list goes to the view exactly as the observer delivered it, with no
                        // null, empty or sort handling here, so any such handling is up to the
                        // view.
                        view.showTransferReasons(list);
                    }

                });

    }
}
