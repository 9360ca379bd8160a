/*
 * Only stores the EmptyContract.Marker given at construction, and has no other behaviour.
 */
package com.galvera.main.presenter;

import com.galvera.main.contract.EmptyContract;

/**
 * 功    能：首页预留,暂无业务
 */
public class ReservedPresenter {

    private EmptyContract.Marker view;

    public ReservedPresenter(EmptyContract.Marker view) {
        this.view = view;
    }
}
