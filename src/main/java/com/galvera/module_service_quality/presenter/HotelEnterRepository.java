/*
 * Fetches the staff entries for a hotel code from the remote service and passes the list to the
 * HotelEnterPresenter held in view. The request is built on each call from the shared HTTP client
 * with the service cookie headers, a fixed base URL and ServiceQualityApi. Its result arrives
 * later in observer callbacks, so loadHotelEnters returns before the view is updated.
 */
package com.galvera.module_service_quality.presenter;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_service_quality.api.ServiceQualityApi;
import com.galvera.module_service_quality.bean.HotelEnterDto;
import com.galvera.module_service_quality.contract.HotelEnterContract;
import com.galvera.module_service_quality.presenter2.HotelEnterPresenter;

import java.util.List;

public class HotelEnterRepository implements HotelEnterContract.Presenter {
    private HotelEnterPresenter view;

    public HotelEnterRepository(HotelEnterPresenter view) {
        this.view = view;
    }

    @Override
    public void loadHotelEnters(String hotelCode) {
        // The hotel code is passed to the API as given; no check for null or empty happens here.
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://portal.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .getHotelEnterStaff(hotelCode)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver() {

                    @Override
                    protected void onSuccess(Object dto) {
                        // Unchecked cast to a list of HotelEnterDto; only a non-List payload fails
                        // at this point, and mistyped elements surface when the view reads them.
                        handleHotelEnters((List<HotelEnterDto>) dto);
                    }

                    @Override
                    protected void onError(String message) {
                        view.showLoading();
                    }

                    protected void handleHotelEnters(List<HotelEnterDto> dtos) {
                        view.showHotelEnters(dtos);
                    }
                });
    }
}
