/*
 * Loads the hotel list for a code from the quality service and forwards the HotelEnterDto list, or
 * a failure, to the presenter given at construction. The client is built anew for each call with
 * the service cookie header and base URL, and the request runs through the library's scheduler
 * switch.
 */
package com.galvera.module_service_quality.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.module_service_quality.api.QualityApi;
import com.galvera.module_service_quality.bean.HotelEnterDto;
import com.galvera.module_service_quality.contract.HotelListContract;
import com.galvera.module_service_quality.presenter.HotelListPresenter;

import java.util.List;

/**
 * 功能描述:酒店列表
 */
public class HotelListModel implements HotelListContract.Model{

    private HotelListPresenter presenter;

    public HotelListModel(HotelListPresenter presenter) {
       this.presenter=presenter;
    }

    @Override
    public void getHotelList(String code) {
        QualityApi service = RxHttpUtils.getSInstance().saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://isp.airport.example:8000/isp/")
                .createSApi(QualityApi.class);
        service.getHotelList(code)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<List<HotelEnterDto>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // The observer's error text is dropped; the presenter only learns that the
                        // call failed.
                        presenter.getgetHotelListError();
                    }

                    @Override
                    protected void onSuccess(List<HotelEnterDto> response) {
                        // The list is forwarded without a null check, so an empty list also counts
                        // as success.
                        presenter.getHotelListSuccess(response);
                    }
                });
    }
}
