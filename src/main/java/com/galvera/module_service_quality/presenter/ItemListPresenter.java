/*
 * Loads the three task lists shown to a worker: special items, delay items and transit tasks. Each
 * list is selected by a history flag, which is translated per endpoint into the form that endpoint
 * accepts. Results go to the view passed to the constructor. Transit results are split on the
 * client by dispatch code into two lists before display, while the other two lists are passed on
 * unchanged. Each call is independent and keeps no state.
 */
package com.galvera.module_service_quality.presenter;

import com.allen.library.interceptor.Transformer;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_service_quality.api.ServiceQualityApi;
import com.galvera.module_service_quality.bean.dto.DelayItemDto;
import com.galvera.module_service_quality.bean.dto.SpecialItemDto;
import com.galvera.module_service_quality.bean.dto.TransitItemDto;
import com.galvera.module_service_quality.contract.TransitItemContract;
import com.galvera.module_service_quality.presenter2.ItemPresenter;

import java.util.ArrayList;
import java.util.List;

public class ItemListPresenter implements TransitItemContract.Presenter {
    /**
     * The only target of every callback; it is set once in the constructor.
     */
    private ItemPresenter view;

    public ItemListPresenter(ItemPresenter view) {
        this.view = view;
    }

    @Override
    public void submitTransit(boolean history,String userCode) {
        // Here the flag becomes a status word: true sends "HISTORY" and false sends "GOING",
        // alongside the user code.
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://api.service.example:8000/isp/").createSApi(ServiceQualityApi.class)
                .getSpecialStaffItems(history? "HISTORY":"GOING",userCode)
                .compose(Transformer.switchSchedulers())
                .subscribe(new com.galvera.libbase.base.rxhttp.RxServiceCommonObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        // This cast is unchecked, so a list with elements of another type fails
                        // only when the view reads them.
                        onSpecialItemsLoaded((List<SpecialItemDto>) result);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        view.showSpecialItemError();
                    }

                    protected void onSpecialItemsLoaded(List<SpecialItemDto> dtos) {
                        view.showSpecialItems(dtos);
                    }
                });
    }

    @Override
    public void submitDelay(boolean history,String userCode) {
        // Unlike submitTransit, the same flag is sent as a digit: true gives "1" and false gives
        // "0".
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://api.service.example:8000/isp/").createSApi(ServiceQualityApi.class)
                .getWorkerDelayItems((history? "1":"0"),userCode)
                .compose(Transformer.switchSchedulers())
                .subscribe(new com.galvera.libbase.base.rxhttp.RxServiceCommonObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        onDelayItemsLoaded((List<DelayItemDto>) result);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        view.showTransitItemError();
                    }

                    protected void onDelayItemsLoaded(List<DelayItemDto> dtos) {
                        view.showDelayItems(dtos);
                    }
                });
    }

    @Override
    public void submitSpecial(boolean history, String userCode) {
        // For transit tasks, the flag picks between two endpoints instead of being sent as a
        // parameter. Both branches carry identical grouping code in their callbacks, so any change
        // to the grouping must be made in both places.
        if(history){
            RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                    .baseUrl("https://api.service.example:8000/isp/").createSApi(ServiceQualityApi.class)
                    .getTransitTaskHistory(userCode)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new com.galvera.libbase.base.rxhttp.RxServiceCommonObserver() {
                        @Override
                        protected void onSuccess(Object result) {
                            onTransitItemsLoaded((List<TransitItemDto>) result);
                        }

                        @Override
                        protected void onError(String errorMsg) {
                            view.showTransitItemsError();
                        }

                        protected void onTransitItemsLoaded(List<TransitItemDto> dtos) {
                            // Both lists start empty, so a null response still reaches the view as
                            // two empty lists rather than as nulls.
                            List<TransitItemDto> transitServices = new ArrayList<>();
                            List<TransitItemDto> shuttleServices = new ArrayList<>();
                            // 按调度代码分组
                            if(null != dtos){
                                for (TransitItemDto dto : dtos) {
                                    // Each code is compared with the literal on the left, so an
                                    // item whose dispatch code is null matches nothing and is
                                    // dropped instead of throwing.
                                    if("ISP_TS_GUIDE".equals(dto.getDispatchCode())){
                                        transitServices.add(dto);
                                    }else if("ISP_TS_EM_GUIDE".equals(dto.getDispatchCode())){
                                        // Two codes feed the shuttle list, and any code other than
                                        // the three listed is left out. For example, items coded
                                        // ISP_TS_GUIDE, ISP_TS_EM_VEHICLE and an unlisted code
                                        // yield one transit item and one shuttle item, and the
                                        // third item is discarded.
                                        shuttleServices.add(dto);
                                    }else if("ISP_TS_EM_VEHICLE".equals(dto.getDispatchCode())){
                                        shuttleServices.add(dto);
                                    }
                                }
                            }

                            // Items are appended as they are iterated, so each list keeps the
                            // server's order.
                            view.showTransitItems(transitServices, shuttleServices);
                        }
                    });
        }else{
            RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                    .baseUrl("https://api.service.example:8000/isp/").createSApi(ServiceQualityApi.class)
                    .getTransitTasks(userCode)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new com.galvera.libbase.base.rxhttp.RxServiceCommonObserver() {
                        @Override
                        protected void onSuccess(Object result) {
                            onTransitItemsLoaded((List<TransitItemDto>) result);
                        }

                        @Override
                        protected void onError(String errorMsg) {
                            view.showTransitItemsError();
                        }

                        // This is the same grouping as in the history branch; only the endpoint
                        // that produced the list differs.
                        protected void onTransitItemsLoaded(List<TransitItemDto> dtos) {
                            List<TransitItemDto> transitServices = new ArrayList<>();
                            List<TransitItemDto> shuttleServices = new ArrayList<>();
                            // 按调度代码分组
                            if(null != dtos){
                                for (TransitItemDto dto : dtos) {
                                    if("ISP_TS_GUIDE".equals(dto.getDispatchCode())){
                                        transitServices.add(dto);
                                    }else if("ISP_TS_EM_GUIDE".equals(dto.getDispatchCode())){
                                        shuttleServices.add(dto);
                                    }else if("ISP_TS_EM_VEHICLE".equals(dto.getDispatchCode())){
                                        shuttleServices.add(dto);
                                    }
                                }
                            }

                            view.showTransitItems(transitServices, shuttleServices);
                        }
                    });
        }
    }
}
