/*
 * Submits an ApplyTaskDto to the updateDispatch endpoint and reports success or failure to the
 * held ApplyTaskPresenter. The client is rebuilt on every call with the service cookie header and
 * the fixed base URL.
 */
package com.galvera.module_service_flight.remote;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_service_flight.api.DispatchApi;
import com.galvera.module_service_flight.bean.ApplyTaskDto;
import com.galvera.module_service_flight.contract.ApplyTaskContract;
import com.galvera.module_service_flight.presenter.ApplyTaskPresenter;

import okhttp3.ResponseBody;

public class ApplyTaskSubmitter implements ApplyTaskContract.ApplyTaskPresenter{

    private ApplyTaskPresenter view;

    public ApplyTaskSubmitter(ApplyTaskPresenter view) {
        this.view = view;
    }

    /**
     * Each call sends a new request, so calling twice submits the task twice.
     */
    @Override
    public void submitTask(ApplyTaskDto dto) {
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://service.example:8000/isp/").createSApi(DispatchApi.class)
                .updateDispatch(dto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver(){

                    // The body is ignored, so success depends only on the observer delivering
                    // onSuccess.
                    protected void handleResponse(ResponseBody o) {
                        view.submitSuccess();
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        // The cast relies on updateDispatch producing a raw ResponseBody; any
                        // other result type would throw ClassCastException here.
                        handleResponse((ResponseBody) o);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Only the failure is reported; errorMsg is not passed to the view.
                        view.submitFail();
                    }
                });
    }
}
