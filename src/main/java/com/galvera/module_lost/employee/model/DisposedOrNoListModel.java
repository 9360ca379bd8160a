/*
 * Fetches one page of lost items from the lost-and-found service and passes it to the list
 * presenter. Each method builds the API client, calls the paged endpoint, applies the library's
 * thread switching, and subscribes an observer. A failure goes to loadFail with the error text. A
 * success goes to the matching success callback, with an empty or null list replaced by null so
 * the view sees a single empty case.
 */
package com.galvera.module_lost.employee.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_lost.employee.contract.DisposedOrNoListContract;
import com.galvera.module_lost.employee.presenter.DisposedOrNoListPresenter;
import com.galvera.module_lost.function.api.LostAndFoundApi;
import com.galvera.module_lost.function.bean.dto.LostItemDto;

import java.util.ArrayList;

public class DisposedOrNoListModel  implements DisposedOrNoListContract.Model {
    @Override
    public void getUndisposedLost(int page, int pageSize, DisposedOrNoListPresenter presenter) {
        // This request takes only page and pageSize, with no user filter.
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("http://lost-service.example:5555/travel-service/").createSApi(LostAndFoundApi.class)
                .findLostItems(page, pageSize)
                .compose(Transformer.<ArrayList<LostItemDto>>switchSchedulers())
                .subscribe(new RxCommonObserver<ArrayList<LostItemDto>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ArrayList<LostItemDto> dto) {
                        // Example: a reply with zero items and a missing reply both reach the
                        // presenter as null.
                        if (dto != null&&dto.size()>0) {
                            presenter.getUndisposedLostSuccess(dto);
                        }else {
                            presenter.getUndisposedLostSuccess(null);
                        }
                    }
                });

    }

    @Override
    public void getDisposedLost(int page, int pageSize, long assistanceUserId, final DisposedOrNoListPresenter presenter) {
        // The same endpoint name, called with a third argument, narrows the page to
        // assistanceUserId.
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("http://lost-service.example:5555/travel-service/").createSApi(LostAndFoundApi.class)
                .findLostItems(page, pageSize, assistanceUserId)
                .compose(Transformer.<ArrayList<LostItemDto>>switchSchedulers())
                .subscribe(new RxCommonObserver<ArrayList<LostItemDto>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // The error text is forwarded unchanged; the view formats it before
                        // showing it.
                        presenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ArrayList<LostItemDto> dto) {
                        if (dto != null && dto.size()>0) {
                            presenter.getDisposedLostSuccess(dto);
                        }else {
                            presenter.getDisposedLostSuccess(null);
                        }
                    }
                });
    }
}
