/*
 * Submits a special-service application and loads the plan time and special types for it, sending
 * each result to the held SpecialApplyPresenter. Each method rebuilds the client with the service
 * cookie header and the fixed base URL. Each of the three error paths acts differently:
 * submitApply turns the error into a user message, loadPlanTime only hides loading, and
 * loadSpecialTypes passes the raw text to showDetail.
 */
package com.galvera.module_service_flight.remote;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseHttpResponseJson;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.JsonUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_service_flight.api.DispatchApi;
import com.galvera.module_service_flight.bean.SpecialApplyDto;
import com.galvera.module_service_flight.bean.SpecialTypeDto;
import com.galvera.module_service_flight.bean.SpecialTypePlanTimeDto;
import com.galvera.module_service_flight.contract.SpecialApplyContract;
import com.galvera.module_service_flight.presenter.SpecialApplyPresenter;

import java.util.List;

import okhttp3.ResponseBody;

public class SpecialApplyRepository implements SpecialApplyContract.SpecialApplyPresenter{
    private SpecialApplyPresenter view;

    public SpecialApplyRepository(SpecialApplyPresenter view) {
        this.view = view;
    }


    /**
     * dto goes to sendSpecialApply unchanged; success is reported through submitSuccess, and the
     * body is not used.
     */
    @Override
    public void submitApply(SpecialApplyDto dto) {
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://service.example:8000/isp/").createSApi(DispatchApi.class)
                .sendSpecialApply(dto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver(){

                    protected void handleResponse(ResponseBody o) {
                        view.submitSuccess();
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // An empty errorMsg skips parsing and shows the fixed network-error text
                        // straight away.
                        if (StringUtils.isEmpty(errorMsg)) {
                            view.showMessage("网络错误，请稍后重试");
                            return;
                        }
                        // 错误信息为服务端返回的 JSON，取其中的 message 提示
                        try {
                            // If the text parses to a BaseHttpResponseJson, whatever its
                            // getMessage returns is shown, even an empty or null value; a null
                            // parse result falls back to the fixed text.
                            BaseHttpResponseJson json = JsonUtils.fromJson(errorMsg, BaseHttpResponseJson.class);
                            if (json != null) {
                                view.showMessage(json.getMessage());
                            }else {
                                view.showMessage("网络错误，请稍后重试");
                            }
                        } catch (Exception e) {
                            view.showMessage("网络错误，请稍后重试");
                        }

                    }
                });
    }

    /**
     * flightId and nature are forwarded to getPlanTime as given; the single SpecialTypePlanTimeDto
     * result goes to showPlanTime.
     */
    @Override
    public void loadPlanTime(String flightId, String nature) {
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://service.example:8000/isp/").createSApi(DispatchApi.class)
                .getPlanTime(flightId,nature)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver(){
                    protected void handlePlanTime(SpecialTypePlanTimeDto dto) {
                        view.showPlanTime(dto);
                    }
                    @Override
                    protected void onSuccess(Object o) {
                        handlePlanTime((SpecialTypePlanTimeDto) o);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // A failure only hides loading; no message is shown and showPlanTime is
                        // not called.
                        view.hideLoading();
                    }
                });
    }

    /**
     * nature selects the types; the second getSpecialTypes argument is the same constant on every
     * call.
     */
    @Override
    public void loadSpecialTypes(String nature) {
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://service.example:8000/isp/").createSApi(DispatchApi.class)
                .getSpecialTypes(nature,"")
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver(){

                    protected void handleTypes(List<SpecialTypeDto> dto) {
                        view.showSpecialTypes(dto);
                    }
                    @Override
                    protected void onSuccess(Object o) {
                        handleTypes((List<SpecialTypeDto>) o);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Unlike submitApply, this passes the raw errorMsg to showDetail without
                        // parsing or an empty check.
                        view.showDetail(errorMsg);
                    }
                });

    }

}
