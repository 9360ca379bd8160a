/*
 * Sends special-task requests to the service backend and forwards each outcome to the presenter
 * passed in at construction. Each of the three methods builds a FlightApi client from
 * RxHttpUtils.getSInstance(), attaches the stored service cookie as headers, issues one call and
 * subscribes with an observer whose onSuccess and onError each map to a matching presenter
 * callback. Nothing is returned to the caller; results arrive only through the presenter, so the
 * presenter must be non-null before any request is made.
 */
package com.galvera.module_service_flight.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseHttpResponseJson;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.JsonUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.module_service_flight.api.FlightApi;
import com.galvera.module_service_flight.bean.SpecialApplyDto;
import com.galvera.module_service_flight.bean.SpecialTypeDto;
import com.galvera.module_service_flight.bean.SpecialTypePlanTimeDto;
import com.galvera.module_service_flight.contract.ApplySpecialTaskContract;
import com.galvera.module_service_flight.presenter.ApplySpecialTaskPresenter;

import java.util.List;

import okhttp3.ResponseBody;

public class ApplySpecialTaskModel implements ApplySpecialTaskContract.Model {

    /**
     * Receiver of every callback in this model; assigned once in the constructor and never
     * replaced.
     */
    private ApplySpecialTaskPresenter presenter;

    public ApplySpecialTaskModel(ApplySpecialTaskPresenter presenter){
        this.presenter = presenter;
    }
    /**
     * 提交申请
     */
    @Override
    public void applyTask(SpecialApplyDto specialApplyDto) {
        // saveCookie(false) is set, and the cookie is supplied instead as headers that CookieUtils
        // builds from the stored service values; the other requests in this model are built the
        // same way.
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(),"Apses_service", "service_cookie"))
                .baseUrl("http://isp.example:8000/isp/")
                .createSApi(FlightApi.class)
                .applySpecial(specialApplyDto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<ResponseBody>() {
                    @Override
                    protected void onError(String s) {
                        // The error string is treated as a raw response body; an empty string
                        // leaves nothing to parse, so the generic retry message is shown.
                        if (StringUtils.isEmpty(s)){
                            presenter.applyTaskError("网络错误，请稍后重试");
                            return;
                        }
                        try {
                            // A body such as {"message":"..."} yields its message field for the
                            // user. A body that parses to null, or one that throws while parsing,
                            // falls back to the same generic message, so the presenter gets
                            // exactly one error call in every case.
                            BaseHttpResponseJson responseJson = JsonUtils.fromJson(s,BaseHttpResponseJson.class);
                            if (responseJson!=null){
                                presenter.applyTaskError(responseJson.getMessage());
                            }else {
                                presenter.applyTaskError("网络错误，请稍后重试");
                            }
                        } catch (Exception e) {
                            presenter.applyTaskError("网络错误，请稍后重试");
                        }
                    }

                    @Override
                    protected void onSuccess(ResponseBody responseBody) {
                        // The response body is never read; any successful response counts as a
                        // submitted application.
                        presenter.applyTaskSuccess();
                    }
                });
    }

    @Override
    public void getTaskTypePlanTime(String flightId, String dispatchCode) {
        // Fetches the planned times for one flight and dispatch code; failures carry no message,
        // so the presenter only learns that the lookup failed.
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(),"Apses_service", "service_cookie"))
                .baseUrl("http://isp.example:8000/isp/")
                .createSApi(FlightApi.class)
                .getSpecialTypePlanTIme(flightId,dispatchCode)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<SpecialTypePlanTimeDto>() {
                    @Override
                    protected void onError(String s) {
                        presenter.getTaskTypePlanTimeError();
                    }

                    @Override
                    protected void onSuccess(SpecialTypePlanTimeDto specialTypePlanTimeDto) {
                        presenter.getTaskTypePlanTimeSuccess(specialTypePlanTimeDto);
                    }
                });

    }

    @Override
    public void getTaskType(String flightId) {
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(),"Apses_service", "service_cookie"))
                .baseUrl("http://isp.example:8000/isp/")
                .createSApi(FlightApi.class)
                .getSpecialTypeList(flightId,"")
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<List<SpecialTypeDto>>() {
                    @Override
                    protected void onError(String s) {
                        // Unlike applyTask, the raw error string is handed on without any parsing.
                        presenter.getTaskTypeError(s);
                    }

                    @Override
                    protected void onSuccess(List<SpecialTypeDto> specialTypeDtos) {
                        presenter.getTaskTypeSuccess(specialTypeDtos);
                    }
                });
    }
}
