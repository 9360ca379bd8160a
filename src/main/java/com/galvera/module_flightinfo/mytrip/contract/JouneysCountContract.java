/*
 * Pairs a presenter marker that adds nothing to IBasePresenter with a view that receives a
 * JouneysCountBean. JourneyCountContract's view is different: it receives a JourneyCountDto plus a
 * journey list.
 */
package com.galvera.module_flightinfo.mytrip.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_flightinfo.mytrip.bean.JouneysCountBean;

public interface JouneysCountContract {

    interface JouneysCountPresenter extends IBasePresenter {

    }

    interface JouneysCountView extends IBaseView {
        public void showJouneysCount(JouneysCountBean jouneysCountBean);
    }
}
