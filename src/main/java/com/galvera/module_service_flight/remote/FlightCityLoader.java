/*
 * Looks up flight cities matching a name through the dispatch service and hands the resulting list
 * to the held FlightCityPresenter. The request carries the service cookie header and the fixed
 * base URL, and it is rebuilt on each call.
 */
package com.galvera.module_service_flight.remote;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_service_flight.api.DispatchApi;
import com.galvera.module_service_flight.bean.FlightCityDto;
import com.galvera.module_service_flight.contract.FlightCityContract;
import com.galvera.module_service_flight.presenter.FlightCityPresenter;

import java.util.List;

public class FlightCityLoader implements FlightCityContract.FlightCityPresenter {

    private FlightCityPresenter view;

    public FlightCityLoader(FlightCityPresenter view) {
        this.view = view;
    }

    /**
     * cityName goes to getCities unchanged; no trimming or empty check is done here.
     */
    @Override
    public void loadCities(String cityName) {
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://service.example:8000/isp/").createSApi(DispatchApi.class)
                .getCities(cityName)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver(){

                    protected void handleCities(List<FlightCityDto> list) {
                        view.showCities(list);
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        // Only the List type is checked by the cast, because element types are
                        // erased.
                        handleCities((List<FlightCityDto>) o);
                    }

                    // Failures are silent: the view receives no call at all, so it keeps whatever
                    // it showed before.
                    @Override
                    protected void onError(String errorMsg) {
                    }
                });
    }
}
