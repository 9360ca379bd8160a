/*
 * Empty MVP pair: View2 and Presenter declare nothing beyond their base interfaces.
 */
package com.galvera.module_airportservice.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;

/**
 *占位
 */

public interface PlaceholderContract {
    interface View2 extends IBaseView {
    }

    interface Presenter extends IBasePresenter {
    }
}
