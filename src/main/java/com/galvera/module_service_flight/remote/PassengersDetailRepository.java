/*
 * Fetches passenger detail for a task through DispatchApi.getTaskGuide. It calls showPassengers on
 * the presenter held in view on success, or showError on failure.
 */
package com.galvera.module_service_flight.remote;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_service_flight.api.DispatchApi;
import com.galvera.module_service_flight.bean.PassengersDetailDto;
import com.galvera.module_service_flight.contract.PassengersContract;
import com.galvera.module_service_flight.presenter.PassengersDetailPresenter;

public class PassengersDetailRepository implements PassengersContract.PassengersPresenter {

    private PassengersDetailPresenter view;
    public PassengersDetailRepository(PassengersDetailPresenter view) {
        this.view = view;
    }

    /**
     * taskId is a boxed Integer and is handed to getTaskGuide as is; a null is not rejected here.
     */
    @Override
    public void loadPassengers(Integer taskId) {
        RxHttpsUtilsConfig.getSingRxHttp(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(),"Apses_service","service_cookie"))
                .baseUrl("https://isp.service.example:8000/isp/")
                .createSApi(DispatchApi.class)
                .getTaskGuide(taskId)
                .compose(Transformer.<PassengersDetailDto>switchSchedulers())
                .subscribe(new RxServiceCommonObserver<PassengersDetailDto>() {
                    @Override
                    protected void onSuccess(PassengersDetailDto passengersDetailDtos) {
                        handlePassengers(passengersDetailDtos);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // The error message is dropped, and the presenter only learns that the
                        // request failed.
                        view.showError();
                    }

                    protected void handlePassengers(PassengersDetailDto passengersDetailDtos) {
                        // The DTO goes through unchanged. Unlike loadFlight in
                        // FlightInfoRepository, a null body is not turned into showError here.
                        view.showPassengers(passengersDetailDtos);
                    }
                });
    }
}
