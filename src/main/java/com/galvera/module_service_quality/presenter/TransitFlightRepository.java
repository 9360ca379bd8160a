/*
 * Loads one page of transit flights and passes the items, together with a last-page flag, to the
 * injected TransitFlightPresenter. loadFlights sends page and pageSize with a cookie header read
 * at call time, and the observer hands a missing page to the view as an empty final page. Each
 * call is independent, so the caller holds the paging position.
 */
package com.galvera.module_service_quality.presenter;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_service_quality.api.ServiceQualityApi;
import com.galvera.module_service_quality.bean.dto.TransitBaseListDto;
import com.galvera.module_service_quality.bean.dto.TransitFlightItemDto;
import com.galvera.module_service_quality.contract.TransitFlightContract;
import com.galvera.module_service_quality.presenter2.TransitFlightPresenter;

import java.util.ArrayList;

public class TransitFlightRepository implements TransitFlightContract.Presenter {
    /**
     * Receives either the flight page or the error message.
     */
    private TransitFlightPresenter view;
    public TransitFlightRepository(TransitFlightPresenter view){
        this.view = view;
    }
    @Override
    public void loadFlights(int page, int pageSize) {
        // page and pageSize are sent unchanged, with no paging arithmetic here.
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://service-quality.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .getTransitFlights(page, pageSize)
                .compose(Transformer.<TransitBaseListDto>switchSchedulers())
                .subscribe(new RxServiceCommonObserver<TransitBaseListDto>() {
                    @Override
                    protected void onSuccess(TransitBaseListDto baseFlightList) {
                        handleFlights(baseFlightList);
                    }

                    @Override
                    protected void onError(String message) {
                       // The observer's message is passed through as is, so the view decides how
                       // to show it.
                       view.showMessage(message);
                    }

                    protected void handleFlights(TransitBaseListDto<TransitFlightItemDto> list) {
                        // A null DTO or a null content list becomes an empty list with last set to
                        // true, so the view stops paging rather than waiting for more. For
                        // example, a page of 20 items with getLast false goes through unchanged
                        // and tells the view another page may follow.
                        if(list != null && list.getContent() != null){
                            view.showTransitFlights(list.getContent(), list.getLast());
                        }else{
                            view.showTransitFlights(new ArrayList<TransitFlightItemDto>(), true);
                        }
                    }
                });

    }

}
