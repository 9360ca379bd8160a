/*
 * Serves a food application screen: three lookups fill the held FoodHotelApplyPresenter with food
 * types, service types and food places, and one call submits an ApplyFoodHotelRequestDto. Each
 * method rebuilds the client with the service cookie header and the fixed base URL and subscribes
 * its own observer. The calls therefore share no state but the view and need no order among them.
 * Failure handling differs: loadDispatchTypes and loadHotelTypes hide the loading state and show
 * the message, while submitRequest and loadFoodPlaces only show the message.
 */
package com.galvera.module_service_flight.remote;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_service_flight.api.DispatchApi;
import com.galvera.module_service_flight.bean.ApplyFoodHotelRequestDto;
import com.galvera.module_service_flight.bean.ApplyFoodPlaceDto;
import com.galvera.module_service_flight.bean.ApplyTypeDto;
import com.galvera.module_service_flight.contract.ApplyFoodHotelContract;
import com.galvera.module_service_flight.presenter.FoodHotelApplyPresenter;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * @desc 订餐申请提交
 */
public class FoodApplyRepository implements ApplyFoodHotelContract.ApplyFoodHotelPresenter{

    /**
     * This is the target of every callback below; it is set once in the constructor and not
     * replaced anywhere here.
     */
    private FoodHotelApplyPresenter view;

    public FoodApplyRepository(FoodHotelApplyPresenter view) {
        this.view = view;
    }

    /**
     * Reads food types from getFoodTypes and shows them with showTypes.
     */
    @Override
    public void loadDispatchTypes() {
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://service.example:8000/isp/").createSApi(DispatchApi.class)
                .getFoodTypes()
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver(){
                    protected void handleTypes(List<ApplyTypeDto> dto) {
                        view.showTypes(dto);
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        // The cast is unchecked for the element type, so a wrong element type
                        // surfaces only when the view reads an element.
                        handleTypes((List<ApplyTypeDto>) o);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        view.hideLoading();
                        view.showMessage(errorMsg);
                    }

                });
    }

    /**
     * Sends the request to updateFoodHotelApply, the same endpoint HotelApplyRepository uses; on
     * failure only showMessage is called, with no hideLoading.
     */
    @Override
    public void submitRequest(ApplyFoodHotelRequestDto dto) {
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://service.example:8000/isp/").createSApi(DispatchApi.class)
                .updateFoodHotelApply(dto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver(){

                    // The response body is ignored; reaching onSuccess is enough for
                    // submitSuccess.
                    protected void handleResponse(ResponseBody o) {
                        view.submitSuccess();
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        view.showMessage(errorMsg);
                    }
                });
    }

    /**
     * This fetches getServeTypes with the fixed code "113" and delivers the list to
     * showSelectedTypes, not showPlaces.
     */
    @Override
    public void loadFoodPlaces() {
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://service.example:8000/isp/").createSApi(DispatchApi.class)
                .getServeTypes("113")
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver(){
                    protected void handleSelectedTypes(List<ApplyTypeDto> dto) {
                        view.showSelectedTypes(dto);
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        handleSelectedTypes((List<ApplyTypeDto>) o);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Failure here shows the message but leaves the loading state as it was,
                        // unlike loadDispatchTypes.
                        view.showMessage(errorMsg);
                    }

                });
    }

    @Override
    public void loadHotelTypes() {
        // Calls getFoodPlaces and passes the result to showPlaces. Failures hide the loading state
        // and show the message.
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://service.example:8000/isp/").createSApi(DispatchApi.class)
                .getFoodPlaces()
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver(){
                    protected void handlePlaces(List<ApplyFoodPlaceDto> dto) {
                        view.showPlaces(dto);
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        // The cast checks only that the result is a List; its elements are
                        // expected to be ApplyFoodPlaceDto.
                        handlePlaces((List<ApplyFoodPlaceDto>) o);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        view.hideLoading();
                        view.showMessage(errorMsg);
                    }

                });
    }


}
