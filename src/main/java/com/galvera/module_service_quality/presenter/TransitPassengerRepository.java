/*
 * Fetches the abnormal-passenger groups for one id and flattens them into a single list of persons
 * for the injected TransitPersonPresenter. fetchPassengerList sends the request with a cookie
 * header read at call time. Its observer merges the passengers of every group in server order and
 * always calls showPersons with true, whether the merged list holds items or is empty. Errors go
 * to showMessage.
 */
package com.galvera.module_service_quality.presenter;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_service_quality.api.ServiceQualityApi;
import com.galvera.module_service_quality.bean.dto.TransitPassengerItemDto;
import com.galvera.module_service_quality.bean.dto.TransitPersonItemDto;
import com.galvera.module_service_quality.presenter2.TransitPersonPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述: 旅客补录（航班旅客)
 */
public class TransitPassengerRepository {
    /**
     * Receives the merged person list or the error message.
     */
    private TransitPersonPresenter view;
    public TransitPassengerRepository(TransitPersonPresenter view) {this.view = view;}
    //根据id加载旅客信息
    public void fetchPassengerList(final int page, final int pageSize, final String flightNo, final String id) {
        // The request is keyed by id, and the whole result comes in one response rather than page
        // by page.
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://service-quality.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .getAbnormalPassengers(id)
                .compose(Transformer.<List<TransitPassengerItemDto>>switchSchedulers())
                .subscribe(new RxServiceCommonObserver<List<TransitPassengerItemDto>>() {
                    @Override
                    protected void onSuccess(List<TransitPassengerItemDto> personList) {
                        handlePassengers(personList);
                    }

                    @Override
                    protected void onError(String message) {
                        // The error text goes to the view unchanged, and showPersons is not called
                        // on failure.
                        view.showMessage(message);
                    }

                    protected void handlePassengers(List<TransitPassengerItemDto> list) {
                        // Groups are walked in list order, and any group whose passenger list is
                        // null or empty is skipped. For example, groups holding 2, null and 3
                        // passengers give one list of 5, in group order.
                        if (list != null && list.size() >0 ){
                            ArrayList<TransitPersonItemDto> dataList = new ArrayList<>();
                            for (TransitPassengerItemDto items : list){
                                List<TransitPersonItemDto> itemDto = items.getPassengers();
                                if (itemDto !=null && itemDto.size() >0){
                                    dataList.addAll(itemDto);
                                }
                            }
                            // If every group was null or empty, the view gets a fresh empty list
                            // instead of nothing, so it still gets a callback.
                            if (dataList !=null && dataList.size() >0){
                                view.showPersons(dataList, true);
                            }else{
                                view.showPersons(new ArrayList<TransitPersonItemDto>(), true);
                            }
                        }else{
                            // A null or empty top-level list ends the same way as the all-empty
                            // case, with an empty list and true.
                            view.showPersons(new ArrayList<TransitPersonItemDto>(), true);
                        }

                    }
                });
    }
}
