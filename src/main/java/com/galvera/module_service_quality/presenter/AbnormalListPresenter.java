/*
 * Loads the abnormal list for one user and passes the result to AbnormalListView. loadAbnormalList
 * builds a request on the shared RxHttp helper with the service cookie header and the isp base
 * URL, and calls getAbnormalList through the ServiceQualityApi proxy. The observer's onSuccess
 * casts the body and routes it through onResult, which picks between the list and the loading
 * call. The presenter keeps no state besides the view given to its constructor.
 */
package com.galvera.module_service_quality.presenter;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_service_quality.api.ServiceQualityApi;
import com.galvera.module_service_quality.bean.dto.AbnormalListDto;
import com.galvera.module_service_quality.contract.AbnormalListContract;
import com.galvera.module_service_quality.view.AbnormalListView;

import java.util.List;

/**
 * 不正常列表Presenter
 */
public class AbnormalListPresenter implements AbnormalListContract.Presenter {

    //view
    private AbnormalListView view;

    public AbnormalListPresenter(AbnormalListView view) {
        this.view = view;
    }

    @Override
    public void loadAbnormalList(Long userId) {
        RxHttpsUtilsConfig.getSingRxHttp(false).
                addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://isp.airport.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .getAbnormalList(userId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver(){

                    @Override
                    protected void onSuccess(Object response) {
                        // The cast is unchecked because of erasure, so a body of another type only
                        // fails later, when the view reads its elements.
                        onResult((List<AbnormalListDto>)response);
                    }

                    @Override
                    protected void onError(String msg) {
                        view.showLoading();
                    }

                    protected void onResult(List<AbnormalListDto> response){
                        // A null body gets the same view call as a failed request instead of being
                        // passed on as a list.
                        if(response == null){
                            view.showLoading();
                        }else{
                            view.showList(response);
                        }
                    }

                });
    }

}
