/*
 * Drives the transit item screen through three independent requests, all reported to the injected
 * TransitItemPresenter. fetchPassengers gets the passenger groups for a dispatch id and merges
 * their passengers into one list. fetchTransitItem refreshes a single transit item by flight
 * number. submitTask sends task progress and returns the outcome tagged with the caller's state.
 * Each request reads the cookie header at call time and applies the library's scheduler switch,
 * and the class keeps no state besides the view, so callbacks from the three calls may interleave.
 */
package com.galvera.module_service_quality.presenter;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_service_quality.api.ServiceQualityApi;
import com.galvera.module_service_quality.bean.dto.TaskDto;
import com.galvera.module_service_quality.bean.dto.TransitItemDto;
import com.galvera.module_service_quality.bean.dto.TransitPassengerItemDto;
import com.galvera.module_service_quality.bean.dto.TransitPersonItemDto;
import com.galvera.module_service_quality.presenter2.TransitItemPresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class TransitRepository {
    /**
     * Receives person lists, the single transit item, the item errors and the submit results from
     * the three methods.
     */
    private TransitItemPresenter view;
    public TransitRepository(TransitItemPresenter view) {this.view = view;}
    //加载补录列表
    public void fetchPassengers(final int page, final int pageSize, final String flightNo, final String dispatchId) {
        // All passenger groups for dispatchId are fetched in one request, and the result is not
        // split into pages.
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://service-quality.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .getTransitPassengers(dispatchId)
                .compose(Transformer.<List<TransitPassengerItemDto>>switchSchedulers())
                .subscribe(new RxServiceCommonObserver<List<TransitPassengerItemDto>>() {
                    @Override
                    protected void onSuccess(List<TransitPassengerItemDto> passengerList) {
                        handlePassengers(passengerList);
                    }

                    @Override
                    protected void onError(String message) {
                        // The error message goes to showMessage, which is not the showPersonError
                        // path that fetchTransitItem uses.
                        view.showMessage(message);
                    }

                    protected void handlePassengers(List<TransitPassengerItemDto> list) {
                        // Passengers from every non-empty group are merged in order. For example,
                        // groups of 1, 0 and 4 give one list of 5, and the view gets true in every
                        // case.
                        if (list != null && list.size() >0 ){
                            ArrayList<TransitPersonItemDto> dataList = new ArrayList<>();
                            for (TransitPassengerItemDto items : list){
                                List<TransitPersonItemDto> itemDto = items.getPassengers();
                                if (itemDto !=null && itemDto.size() >0){
                                    dataList.addAll(itemDto);
                                }
                            }
                            if (dataList !=null && dataList.size() >0){
                                view.showPersons(dataList, true);
                            }else{
                                // If every group was null or empty, a fresh empty list is sent so
                                // the view still gets a callback.
                                view.showPersons(new ArrayList<TransitPersonItemDto>(), true);
                            }
                        }else{
                            // A null or empty response gets the same empty-list callback as an
                            // all-empty one.
                            view.showPersons(new ArrayList<TransitPersonItemDto>(), true);
                        }

                    }
                });
    }
    //获取航班信息
    public void fetchTransitItem(final String flightNo) {
        // The flight number is passed unchanged, and the reply is a single TransitItemDto rather
        // than a list.
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://service-quality.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .refreshTransitTask(flightNo)
                .compose(Transformer.<TransitItemDto>switchSchedulers())
                .subscribe(new RxServiceCommonObserver<TransitItemDto>() {
                    @Override
                    protected void onSuccess(TransitItemDto item) {
                        handleItem(item);
                    }

                    @Override
                    protected void onError(String message) {
                        // Request failures and a null item both end in showPersonError, so the
                        // view has one error path for this call.
                        view.showPersonError(message);
                    }

                    protected void handleItem(TransitItemDto item) {
                        // A null item is reported as an error with an empty message, so the view
                        // sees it like a failed request that has no text.
                        if (item !=null){
                            view.showPerson(item);
                        }else{
                            view.showPersonError("");
                        }
                    }
                });
    }


    /**
     * 提交任务
     * @param taskDto  任务实体类
     */
    public void submitTask(String dispatchId, TaskDto taskDto, String userCode, final int state) {
        // Built like the other requests here, but only taskDto goes into the call. state is final
        // so the observer can capture it and hand it back with the outcome.
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://service-quality.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .reportTaskProgress(taskDto)
                .compose(Transformer.<ResponseBody>switchSchedulers())
                .subscribe(new RxServiceCommonObserver<ResponseBody>() {
                    @Override
                    protected void onSuccess(ResponseBody responseBody) {
                        handleResponse(responseBody);
                    }

                    @Override
                    protected void onError(String message) {
                        // A failure reaches getStringResult with the message and state, so the
                        // view can match the error to the task that was submitted.
                        view.getStringResult(message, state);
                    }

                    protected void handleResponse(ResponseBody response) {
                        // The ResponseBody goes to the view unread, so parsing it and closing it
                        // are left to the view.
                        view.getBodyResult(response, state);
                    }
                });
    }
}
