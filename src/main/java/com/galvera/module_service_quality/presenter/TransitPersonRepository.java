/*
 * Loads one page of transit persons for a transfer flight and passes the items and a last-page
 * flag to the injected TransitPassengerPresenter. The request carries a cookie header read at call
 * time. A missing page is reported as an empty final page, and errors go to showMessage. The
 * caller keeps track of the page, since nothing is stored here between calls.
 */
package com.galvera.module_service_quality.presenter;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_service_quality.api.ServiceQualityApi;
import com.galvera.module_service_quality.bean.dto.TransitBaseListDto;
import com.galvera.module_service_quality.bean.dto.TransitPersonItemDto;
import com.galvera.module_service_quality.contract.TransitPersonPageContract;
import com.galvera.module_service_quality.presenter2.TransitPassengerPresenter;

import java.util.ArrayList;

/**
 * Pages through transit persons that match transferFlightId and passes each page to the injected view.
 */
public class TransitPersonRepository implements TransitPersonPageContract.Presenter {
    /**
     * Receives each page of persons or the error message.
     */
    private TransitPassengerPresenter view;
    public TransitPersonRepository(TransitPassengerPresenter view) {this.view = view;}

    @Override
    public void loadPersons(int page, int rows, String transferFlightId) {
        // page, rows and transferFlightId go to the API unchanged. transferFlightId is not checked for null or empty
        // here.
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://service-quality.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .getTransitPersons(page, rows, transferFlightId)
                .compose(Transformer.<TransitBaseListDto>switchSchedulers())
                .subscribe(new RxServiceCommonObserver<TransitBaseListDto>() {
                    @Override
                    protected void onSuccess(TransitBaseListDto personList) {
                        handlePersons(personList);
                    }

                    @Override
                    protected void onError(String message) {
                        // Failure reports only the message, so the view's list stays as it was.
                        view.showMessage(message);
                    }

                    protected void handlePersons(TransitBaseListDto<TransitPersonItemDto> list) {
                        // A null DTO or null content becomes an empty list with last true, which
                        // stops further paging. Otherwise getLast is passed through, for example
                        // false after a full page so the view may ask for page + 1.
                        if(list != null && list.getContent() != null){
                            view.showPersons(list.getContent(), list.getLast());
                        }else{
                            view.showPersons(new ArrayList<TransitPersonItemDto>(), true);
                        }
                    }
                });
    }
}
