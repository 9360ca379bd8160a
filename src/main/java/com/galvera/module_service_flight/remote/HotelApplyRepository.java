/*
 * Backs a hotel application screen: it loads hotel types and dictionary apply types into the held
 * HotelTypePresenter and submits an ApplyFoodHotelRequestDto. Every method builds the client with
 * the service cookie header and the fixed base URL. Each of the three failure paths does the same
 * two things: it hides the loading state and shows a short toast of the error text formatted by
 * BaseErrorInfoFormatByGson. The view is therefore told only to hide loading on failure.
 */
package com.galvera.module_service_flight.remote;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_service_flight.api.DispatchApi;
import com.galvera.module_service_flight.bean.ApplyFoodHotelRequestDto;
import com.galvera.module_service_flight.bean.ApplyTypeDto;
import com.galvera.module_service_flight.bean.HotelTypeDto;
import com.galvera.module_service_flight.contract.ApplyHotelContract;
import com.galvera.module_service_flight.presenter.HotelTypePresenter;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * @desc 住宿申请提交
 */
public class HotelApplyRepository implements ApplyHotelContract.ApplyHotelPresenter {

    /**
     * Receives each callback; the success paths call showHotelTypes, showTypes and submitSuccess
     * on it.
     */
    private HotelTypePresenter view;

    public HotelApplyRepository(HotelTypePresenter view) {
        this.view = view;
    }


    /**
     * Fetches getHotelTypes with no arguments and passes the list to showHotelTypes.
     */
    @Override
    public void loadHotelTypes() {

        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://service.example:8000/isp/").createSApi(DispatchApi.class)
                .getHotelTypes()
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver(){

                    @Override
                    protected void onSuccess(Object o) {
                        // handleHotelTypes is declared after this call, which is fine inside an
                        // anonymous class; the cast checks only the List type.
                        handleHotelTypes((List<HotelTypeDto>) o);
                    }

                    protected void handleHotelTypes(List<HotelTypeDto> dto) {
                        view.showHotelTypes(dto);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        view.hideLoading();
                        // The message reaches the user through ToastUtils rather than the view,
                        // after errorInfo formats the raw errorMsg.
                        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(errorMsg));
                    }
                });
    }

    @Override
    public void submitRequest(ApplyFoodHotelRequestDto dto) {
        // Shares the updateFoodHotelApply endpoint and request type with FoodApplyRepository, so a
        // change to that DTO affects both flows. Failures hide loading and show errorMsg.
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://service.example:8000/isp/").createSApi(DispatchApi.class)
                .updateFoodHotelApply(dto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver(){

                    protected void handleResponse(ResponseBody o) {
                        // The response body is unused; any successful response counts.
                        view.submitSuccess();
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        view.hideLoading();
                        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(errorMsg));
                    }
                });
    }

    @Override
    public void loadApplyTypes() {

        // Dictionary lookup with the fixed code "112". The list goes to showTypes.
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://service.example:8000/isp/").createSApi(DispatchApi.class)
                .getDictTypes("112")
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver(){

                    @Override
                    protected void onSuccess(Object o) {
                        // The cast relies on getDictTypes returning ApplyTypeDto elements; only
                        // List is checked at runtime.
                        handleTypes((List<ApplyTypeDto>) o);
                    }

                    protected void handleTypes(List<ApplyTypeDto> dto) {
                        view.showTypes(dto);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        view.hideLoading();
                        // This matches the two error handlers above, but the three are separate
                        // copies, so editing one leaves the others unchanged.
                        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(errorMsg));
                    }
                });
    }

}
