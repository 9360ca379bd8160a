/*
 * Fetches the abnormal-item list for one special ID from the service API and hands it to the view
 * given to the constructor. A null list or a failed request goes to the view's showLoading call
 * instead of showAbnormals.
 */
package com.galvera.module_service_quality.presenter;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_service_quality.api.ServiceQualityApi;
import com.galvera.module_service_quality.bean.dto.AbnormalListDto;
import com.galvera.module_service_quality.contract.AbnormalListPageContract;
import com.galvera.module_service_quality.presenter2.AbnormalNumPresenter;

import java.util.List;

public class AbnormalListPresenter2 implements AbnormalListPageContract.Presenter {
    /**
     * Receives every outcome of the request and is assigned only in the constructor.
     */
    private AbnormalNumPresenter view;

    public AbnormalListPresenter2(AbnormalNumPresenter view) {
        this.view = view;
    }

    @Override
    public void loadAbnormalList(Long specialId) {
        // The client is rebuilt on each call. The service cookie is read from storage at that
        // moment and sent as a header, so a refreshed cookie is used on the next load. The
        // scheduler switch is applied before subscribing.
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie")).baseUrl("https://api.service.example:8000/isp/")
                .createSApi(ServiceQualityApi.class).
                        getAbnormalList(specialId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        // This cast is unchecked, so element types are not verified here. A body
                        // of another shape fails only where items are read.
                        onAbnormalListLoaded((List<AbnormalListDto>) result);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        view.showLoading();
                    }

                    protected void onAbnormalListLoaded(List<AbnormalListDto> dtoList) {
                        // A null list is handled here, so showAbnormals is only called with a
                        // non-null list.
                        if(null == dtoList){
                            view.showLoading();
                        }else{
                            view.showAbnormals(dtoList);
                        }
                    }
                });
    }
}
