/*
 * Stores the presenter passed to it and defines no methods, so it sends no requests and never
 * calls that presenter.
 */
package com.galvera.module_service_quality.model;

import com.galvera.module_service_quality.contract.PickAbnomalContract;
import com.galvera.module_service_quality.presenter.PickAbnomalPresenter;

public class PickAbnomalModel implements PickAbnomalContract.Model {

    private PickAbnomalPresenter presenter;

    public PickAbnomalModel(PickAbnomalPresenter presenter) {
        this.presenter=presenter;
    }
}
