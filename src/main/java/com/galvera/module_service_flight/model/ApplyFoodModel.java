/*
 * Loads food types and food companies and submits food applications to the flight service, passing
 * each result to ApplyFoodPresenter. Each of the three methods builds its own request on the
 * shared RxHttpUtils instance with cookie saving off, the stored service cookie as headers and the
 * same base URL, so a change to the service address or cookie lookup has to be made in all three.
 * The calls are independent and their callbacks may arrive in any order.
 */
package com.galvera.module_service_flight.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.module_service_flight.api.FlightApi;
import com.galvera.module_service_flight.bean.ApplyRequestDto;
import com.galvera.module_service_flight.bean.FoodCompanyDto;
import com.galvera.module_service_flight.bean.FoodTypeDto;
import com.galvera.module_service_flight.contract.ApplyFoodContract;
import com.galvera.module_service_flight.presenter.ApplyFoodPresenter;

import java.util.List;

import okhttp3.ResponseBody;

public class ApplyFoodModel implements ApplyFoodContract.Model{

    /**
     * The single receiver for all three request flows; it is set only by the constructor.
     */
    private ApplyFoodPresenter presenter;

    public ApplyFoodModel(ApplyFoodPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getFoodType() {
        // The list from FlightApi.getFoodType is handed to the presenter as received.
        RxHttpUtils
                .getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://flight-service.example:8000/isp/")
                .createSApi(FlightApi.class)
                .getFoodType()
                .compose(Transformer.<List<FoodTypeDto>>switchSchedulers())
                .subscribe(new RxServiceCommonObserver<List<FoodTypeDto>>() {
                    // This shares applyFoodError with the submit and company calls, so the
                    // presenter cannot tell which of the three requests failed.
                    @Override
                    protected void onError(String error) {
                        presenter.applyFoodError();
                    }

                    @Override
                    protected void onSuccess(List<FoodTypeDto> response) {
                        presenter.getFoodTypeSuccess(response);
                    }
                });
    }


    @Override
    public void applyFood(ApplyRequestDto applyDto) {
        // Only success or failure matters here; the ResponseBody is not read.
        RxHttpUtils
                .getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://flight-service.example:8000/isp/")
                .createSApi(FlightApi.class)
                .applyFood(applyDto)
                .compose(Transformer.<ResponseBody>switchSchedulers())
                .subscribe(new RxServiceCommonObserver<ResponseBody>() {
                    @Override
                    protected void onError(String error) {
                        // The error string is discarded before it reaches the presenter.
                        presenter.applyFoodError();
                    }

                    @Override
                    protected void onSuccess(ResponseBody response) {
                        presenter.applyFoodSuccess();
                    }
                });
    }

    @Override
    public void getCompany() {
        // Companies are requested with the fixed code "113"; asking for other companies means
        // changing this argument.
        RxHttpUtils
                .getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://flight-service.example:8000/isp/")
                .createSApi(FlightApi.class)
                .getCompany("113")
                .compose(Transformer.<List<FoodCompanyDto>>switchSchedulers())
                .subscribe(new RxServiceCommonObserver<List<FoodCompanyDto>>() {
                    @Override
                    protected void onError(String error) {
                        // As in getFoodType, a failed list load is reported as applyFoodError.
                        presenter.applyFoodError();
                    }

                    @Override
                    protected void onSuccess(List<FoodCompanyDto> response) {
                        // The company list is passed through without filtering.
                        presenter.getCompanySuccess(response);
                    }
                });
    }
}
