/*
 * Fetches the abnormal-item list for one task from the quality service and reports the outcome to
 * the presenter it was built with. Each call builds a fresh QualityApi client and sends the
 * request through the library's scheduler switch. A failure or a null body goes to the presenter's
 * error callback, and a non-null list goes to its success callback.
 */
package com.galvera.module_service_quality.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.module_service_quality.api.QualityApi;
import com.galvera.module_service_quality.bean.dto.AbnormalListDto;
import com.galvera.module_service_quality.contract.AbnormalListContract;
import com.galvera.module_service_quality.presenter.AbnormalListPresenter;

import java.util.List;

public class AbnormalListModel implements AbnormalListContract.Model{

    private AbnormalListPresenter presenter;

    public AbnormalListModel(AbnormalListPresenter presenter) {
        this.presenter=presenter;
    }

    /**
     * Nothing is returned. The result arrives later through one of the two presenter callbacks, so
     * callers get no data when this method returns.
     */
    @Override
    public void getAbnormalList(Long taskId) {
        QualityApi service = RxHttpUtils.getSInstance().saveCookie(false)
                    .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://isp.airport.example:8000/isp/")
                .createSApi(QualityApi.class);
        service.getAbnList(taskId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<List<AbnormalListDto>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getAbnormalListError();
                    }
                    @Override
                    protected void onSuccess(List<AbnormalListDto> response) {
                        // A null list counts as an error, so the success callback only ever
                        // receives a non-null list, which may still be empty.
                        if (null==response){
                            presenter.getAbnormalListError();
                        }else {
                            presenter.getAbnormalListSuccess(response);
                        }
                    }
                });
    }
}
