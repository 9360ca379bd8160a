/*
 * Sends an ApplyRequestDto to the updateApply endpoint and tells the held ApplyRequestPresenter
 * when it succeeds. On failure it hides the loading state and toasts the error text, formatted by
 * BaseErrorInfoFormatByGson, instead of passing the text to the view.
 */
package com.galvera.module_service_flight.remote;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_service_flight.api.DispatchApi;
import com.galvera.module_service_flight.bean.ApplyRequestDto;
import com.galvera.module_service_flight.contract.ApplyRequestContract;
import com.galvera.module_service_flight.presenter.ApplyRequestPresenter;

import okhttp3.ResponseBody;

/**
 * @desc 申请提交
 */
public class ApplyRequestSubmitter implements ApplyRequestContract.ApplyRequestPresenter{

    private ApplyRequestPresenter view;

    public ApplyRequestSubmitter(ApplyRequestPresenter view) {
        this.view = view;
    }

    /**
     * dto is sent as given; no field is checked before the request.
     */
    @Override
    public void submitRequest(ApplyRequestDto dto) {
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://service.example:8000/isp/").createSApi(DispatchApi.class)
                .updateApply(dto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver(){

                    // The response body is not read; any successful response counts as success.
                    protected void handleResponse(ResponseBody o) {
                        view.submitSuccess();
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Only the error path calls hideLoading here; on success, submitSuccess is
                        // the sole view call.
                        view.hideLoading();
                        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(errorMsg));
                    }
                });
    }
}
