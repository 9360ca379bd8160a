/*
 * Loads the special-apply list for one flight through DispatchApi.getSpecialApplyList. It passes
 * the list to the presenter held in view, or calls showError when the request fails.
 */
package com.galvera.module_service_flight.remote;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_service_flight.api.DispatchApi;
import com.galvera.module_service_flight.bean.SpecialApplyListDto;
import com.galvera.module_service_flight.contract.SpecialApplyListContract;
import com.galvera.module_service_flight.presenter.SpecialApplyListPresenter;

import java.util.List;

public class SpecialApplyListLoader implements SpecialApplyListContract.SpecialApplyListPresenter {

    private SpecialApplyListPresenter view;
    public SpecialApplyListLoader(SpecialApplyListPresenter view) {
        this.view = view;
    }

    @Override
    public void loadSpecialApplyList(String flightId) {
        // Only flightId varies between calls; the second argument is fixed. The cookie header and
        // base URL match the other DispatchApi requests here.
        RxHttpsUtilsConfig.getSingRxHttp(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(),"Apses_service","service_cookie"))
                .baseUrl("https://isp.service.example:8000/isp/")
                .createSApi(DispatchApi.class)
                .getSpecialApplyList(flightId,"")
                .compose(Transformer.<List<SpecialApplyListDto>>switchSchedulers())
                .subscribe(new RxServiceCommonObserver<List<SpecialApplyListDto>>() {
                    @Override
                    protected void onSuccess(List<SpecialApplyListDto> specialApplyListDtos) {
                        handleApplyList(specialApplyListDtos);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // The error message is dropped, and the presenter only learns that the
                        // request failed.
                        view.showError();
                    }

                    protected void handleApplyList(List<SpecialApplyListDto> specialApplyListDtos) {
                        // The list reaches showApplyList unchanged, with no null or empty check,
                        // so an empty list is shown as is.
                        view.showApplyList(specialApplyListDtos);
                    }
                });
    }
}
