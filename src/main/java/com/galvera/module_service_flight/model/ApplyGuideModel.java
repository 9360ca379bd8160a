/*
 * Fetches the guide person list and submits guide applications to the flight service, reporting
 * each outcome to ApplyGuidePresenter. Both methods build a request on the shared RxHttpUtils
 * instance with cookie saving off, the stored service cookie as headers and the same base URL.
 * Each has its own pair of success and error callbacks, so a failure in one does not look like a
 * failure in the other.
 */
package com.galvera.module_service_flight.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.module_service_flight.api.FlightApi;
import com.galvera.module_service_flight.bean.ApplyGuideDto;
import com.galvera.module_service_flight.bean.GuidePersonDto;
import com.galvera.module_service_flight.contract.ApplyGuideContract;
import com.galvera.module_service_flight.presenter.ApplyGuidePresenter;

import java.util.List;

import okhttp3.ResponseBody;

public class ApplyGuideModel implements ApplyGuideContract.Model {

    /**
     * Set once in the constructor and called from every observer; it must be non-null before
     * either request is made.
     */
    private ApplyGuidePresenter presenter;

    public ApplyGuideModel(ApplyGuidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getGuidePersonList(Integer id) {
        // The Integer id is passed to FlightApi.getGuidePersonList as given, with no null check
        // here.
        RxHttpUtils
                .getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://flight-service.example:8000/isp/")
                .createSApi(FlightApi.class)
                .getGuidePersonList(id)
                .compose(Transformer.<List<GuidePersonDto>>switchSchedulers())
                .subscribe(new RxServiceCommonObserver<List<GuidePersonDto>>() {
                    // The error message is not forwarded; the presenter gets only the failure
                    // signal.
                    @Override
                    protected void onError(String error) {
                        presenter.getGuidePersonListError();
                    }

                    @Override
                    protected void onSuccess(List<GuidePersonDto> response) {
                        presenter.getGuidePersonListSuccess(response);
                    }
                });
    }

    /**
     * The ApplyGuideDto goes to FlightApi.commitGuide, and only success or failure is reported
     * back.
     */
    @Override
    public void commit(ApplyGuideDto applyDto) {
        RxHttpUtils
                .getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://flight-service.example:8000/isp/")
                .createSApi(FlightApi.class)
                .commitGuide(applyDto)
                .compose(Transformer.<ResponseBody>switchSchedulers())
                .subscribe(new RxServiceCommonObserver<ResponseBody>() {
                    // The error string is dropped here as well.
                    @Override
                    protected void onError(String error) {
                        presenter.commitError();
                    }

                    @Override
                    protected void onSuccess(ResponseBody response) {
                        presenter.commitSuccess();
                    }
                });
    }
}
