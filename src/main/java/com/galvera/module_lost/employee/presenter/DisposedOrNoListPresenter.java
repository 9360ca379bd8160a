/*
 * Relays list paging between the fragment and the list model. Each request is forwarded with this
 * presenter as the callback, and each success list or error message is handed straight to the view
 * unchanged.
 */
package com.galvera.module_lost.employee.presenter;

import com.galvera.module_lost.employee.contract.DisposedOrNoListContract;
import com.galvera.module_lost.employee.model.DisposedOrNoListModel;
import com.galvera.module_lost.function.bean.dto.LostItemDto;

import java.util.ArrayList;

public class DisposedOrNoListPresenter implements DisposedOrNoListContract.Presenter {
    private DisposedOrNoListModel model;
    private DisposedOrNoListContract.View view;

    /**
     * Each presenter creates and owns its own model. The view must be non-null, because every
     * callback calls it directly.
     */
    public DisposedOrNoListPresenter(DisposedOrNoListContract.View view) {
        model = new DisposedOrNoListModel();
        this.view = view;
    }

    @Override
    public void getUndisposedLost(int page, int pageSize) {
        model.getUndisposedLost(page, pageSize, this);
    }

    @Override
    public void getUndisposedLostSuccess(ArrayList<LostItemDto> dto) {
        view.getUndisposedLostSuccess(dto);
    }

    @Override
    public void getDisposedLost(int page, int pageSize, long assistanceUserId) {
        // assistanceUserId is passed through as given, including the 0 the fragment falls back to
        // when no user id is stored.
        model.getDisposedLost(page, pageSize, assistanceUserId, this);
    }

    @Override
    public void getDisposedLostSuccess(ArrayList<LostItemDto> dto) {
        view.getDisposedLostSuccess(dto);
    }

    @Override
    public void loadFail(String error) {
        view.loadFail(error);
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {

    }
}
