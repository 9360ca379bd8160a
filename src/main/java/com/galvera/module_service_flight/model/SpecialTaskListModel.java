/*
 * Loads the special-task applications for one flight and hands the outcome to its presenter. The
 * presenter builds this model with itself as the argument, then calls getApplyList. The request
 * completes asynchronously, and one observer callback calls back into that same presenter with
 * either the list or a plain failure signal.
 */
package com.galvera.module_service_flight.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.module_service_flight.api.FlightApi;
import com.galvera.module_service_flight.bean.SpecialApplyListDto;
import com.galvera.module_service_flight.contract.SpecialTaskListContract;
import com.galvera.module_service_flight.presenter.SpecialTaskListPresenter;

import java.util.List;

public class SpecialTaskListModel implements SpecialTaskListContract.Model{
    /**
     * Set once in the constructor and used only inside the observer callbacks, so it must be
     * non-null before any request is made.
     */
    private SpecialTaskListPresenter presenter;

    public SpecialTaskListModel(SpecialTaskListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getApplyList(String flightId) {
        // Automatic cookie saving is off; instead, the headers that CookieUtils.getServiceCookie
        // builds from the two named keys are attached to each request.
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://flight-service.example:8000/isp/")
                .createSApi(FlightApi.class)
                .getSpecialList(flightId,"")
                .compose(Transformer.<List<SpecialApplyListDto>>switchSchedulers())
                .subscribe(new RxServiceCommonObserver<List<SpecialApplyListDto>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // The error text is not passed on, so the presenter and its view only
                        // learn that the call failed.
                        presenter.getApplyListError();
                    }

                    @Override
                    protected void onSuccess(List<SpecialApplyListDto> datas) {
                        presenter.getApplyListSuccess(datas);
                    }
                });
    }
}
