/*
 * Submits a transit task: applyTask packs a business key, a planned start and end time and a type
 * code into an ApplyPickDto, posts it through FlightApi with the stored service cookie as headers,
 * and reports success or failure to the presenter given at construction.
 */
package com.galvera.module_service_flight.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.module_service_flight.api.FlightApi;
import com.galvera.module_service_flight.bean.ApplyPickDto;
import com.galvera.module_service_flight.contract.ApplyTransitBaggageTaskContract;
import com.galvera.module_service_flight.presenter.ApplyTransitTaskPresenter;

import java.util.Date;

import okhttp3.ResponseBody;

public class ApplyTransitTaskModel implements ApplyTransitBaggageTaskContract.Model {

    private ApplyTransitTaskPresenter presenter;

    public ApplyTransitTaskModel(ApplyTransitTaskPresenter presenter){
        this.presenter = presenter;
    }
    /**
     * 提交申请
     */
    @Override
    public void applyTask(String bizKey, Date startTime, Date endTime, String applyTpye) {
        ApplyPickDto pickDto = new ApplyPickDto();
        pickDto.setBizKey(bizKey);
        // Both times are sent as text in "yyyy-MM-dd HH:mm:ss" form, so the server receives second
        // precision only and any milliseconds in the Date are dropped.
        pickDto.setPlanStart(DateTimeUtils.getStringDateTime("yyyy-MM-dd HH:mm:ss",startTime));
        pickDto.setPlanEnd(DateTimeUtils.getStringDateTime("yyyy-MM-dd HH:mm:ss",endTime));
        // The type argument is stored as the dto's dispatch code; no other field carries it.
        pickDto.setDispatchCode(applyTpye);
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(),"Apses_service", "service_cookie"))
                .baseUrl("http://isp.example:8000/isp/")
                .createSApi(FlightApi.class)
                .applyTransitTask(pickDto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<ResponseBody>() {
                    @Override
                    protected void onError(String s) {
                        // Every failure, including one that carries a server message, collapses to
                        // a single message-less error callback.
                        presenter.applyTaskError();
                    }

                    @Override
                    protected void onSuccess(ResponseBody responseBody) {
                        presenter.applyTaskSuccess();
                    }
                });
    }
}
