/*
 * Only links the pick-abnormal view and model to each other; it defines no request or callback
 * methods of its own.
 */
package com.galvera.module_service_quality.presenter;

import com.galvera.module_service_quality.contract.PickAbnomalContract;
import com.galvera.module_service_quality.model.PickAbnomalModel;

public class PickAbnomalPresenter implements PickAbnomalContract.Presenter {
    private PickAbnomalContract.Model model;
    private PickAbnomalContract.View view;
    public PickAbnomalPresenter(PickAbnomalContract.View view)
    {
        this.view=view;
        // The model is created with this presenter as its owner after the view is stored.
        model=new PickAbnomalModel(this);
    }
}
