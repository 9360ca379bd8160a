/*
 * Sends the request that marks one lost item as handled and relays the server's reply, or the
 * error text, to the presenter that passed itself in.
 */
package com.galvera.module_lost.employee.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_lost.employee.contract.DisposedOrNoContract;
import com.galvera.module_lost.employee.presenter.DisposedOrNoPresenter;
import com.galvera.module_lost.function.api.LostAndFoundApi;

public class DisposedOrNoModel implements DisposedOrNoContract.Model {
    @Override
    public void diposed(long auId, long iId, DisposedOrNoPresenter presenter) {
        // settled receives the item id first and the user id second, the reverse of this method's
        // parameter order; swapping them here would send each id in the other's place.
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("http://lost-service.example:5555/travel-service/").createSApi(LostAndFoundApi.class).settled(iId
                , auId).compose(Transformer.<BaseResult>switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BaseResult result) {
                        // The result is passed on without checking its status, so the view decides
                        // what the reply means.
                        presenter.disposedSuccess(result);
                    }
                });
    }

    @Override
    public void unDisposed(long auId, long iId, DisposedOrNoPresenter presenter) {

    }
}
