/*
 * Requests the dispatch details for one dispatch id and shows them through the held
 * ApplyListPresenter; a failure's message is passed to it as well. The request is built each time
 * with the service cookie header and the fixed base URL before the DispatchApi call.
 */
package com.galvera.module_service_flight.remote;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_service_flight.api.DispatchApi;
import com.galvera.module_service_flight.bean.ApplyListDto;
import com.galvera.module_service_flight.contract.ApplyListContract;
import com.galvera.module_service_flight.presenter.ApplyListPresenter;

/**
 * @desc 服务申请列表
 */
public class ApplyListLoader implements ApplyListContract.ApplyListPresenter{

    private ApplyListPresenter view;

    public ApplyListLoader(ApplyListPresenter view) {
        this.view = view;
    }

    /**
     * dispatchId is a boxed Long passed straight to getDispatchDetails; no null check is made
     * here.
     */
    @Override
    public void loadApplyDetail(Long dispatchId) {
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://service.example:8000/isp/").createSApi(DispatchApi.class)
                .getDispatchDetails(dispatchId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver(){


                    protected void handleDetail(ApplyListDto dto) {
                        // A response that is null or has null meals never reaches the view, and
                        // nothing else is called, so the view gets neither data nor an error for
                        // it.
                        if (dto != null && dto.getMeals() != null) {
                            view.showApplyList(dto);
                        }
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        handleDetail((ApplyListDto) o);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // The raw errorMsg is shown without formatting.
                        view.showMessage(errorMsg);
                    }
                });
    }
}
