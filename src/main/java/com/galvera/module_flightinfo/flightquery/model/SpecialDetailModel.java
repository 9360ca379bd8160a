/*
 * Holds the presenter it is built with and declares no methods beyond the constructor.
 */
package com.galvera.module_flightinfo.flightquery.model;

import com.galvera.module_flightinfo.flightquery.contract.SpecialDetailContract;
import com.galvera.module_flightinfo.flightquery.presenter.SpecialDetailPresenter;

public class SpecialDetailModel implements SpecialDetailContract.Model {
    private SpecialDetailPresenter presenter;

    public SpecialDetailModel(SpecialDetailPresenter presenter) {
        this.presenter = presenter;
    }


}
