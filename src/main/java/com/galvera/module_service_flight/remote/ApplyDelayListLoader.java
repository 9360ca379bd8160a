/*
 * Fetches the delay list for a given type from the dispatch service and passes it to the held
 * ApplyDelayPresenter. Each call builds the HTTP client afresh with the service cookie header and
 * the fixed base URL. It then creates the DispatchApi proxy and subscribes an observer that
 * forwards the result or reports failure.
 */
package com.galvera.module_service_flight.remote;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_service_flight.api.DispatchApi;
import com.galvera.module_service_flight.bean.ApplyDelayListDto;
import com.galvera.module_service_flight.contract.ApplyDelayContract;
import com.galvera.module_service_flight.presenter.ApplyDelayPresenter;

import java.util.List;

public class ApplyDelayListLoader implements ApplyDelayContract.DelayPresenter{

    private ApplyDelayPresenter view;

    public ApplyDelayListLoader(ApplyDelayPresenter view) {
        this.view = view;
    }

    /**
     * type is passed to getDelayList unchanged. The cookie is read when this method runs, so a
     * cookie stored later is used by the next call.
     */
    @Override
    public void loadDelayList(String type) {
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://service.example:8000/isp/").createSApi(DispatchApi.class)
                .getDelayList(type)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver(){

                    protected void handleDelayList(List<ApplyDelayListDto> list) {
                        view.showDelayList(list);
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        // The element type is erased at runtime, so this cast only checks that the
                        // result is a List.
                        handleDelayList((List<ApplyDelayListDto>) o);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // errorMsg is dropped; only showError is called.
                        view.showError();
                    }
                });
    }


}
