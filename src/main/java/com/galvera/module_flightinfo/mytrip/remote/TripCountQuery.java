/*
 * Fetches a user's journey statistics from the flight service and passes them to a
 * JourneysCountBeanPresenter. The getJourneyStat result is cast to JouneysCountBean and sent to
 * onCountBeanLoaded, and the error message goes to loadFail.
 */
package com.galvera.module_flightinfo.mytrip.remote;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_flightinfo.api.FlightService;
import com.galvera.module_flightinfo.mytrip.bean.JouneysCountBean;
import com.galvera.module_flightinfo.mytrip.presenter.JourneysCountBeanPresenter;

public class TripCountQuery {

    /**
     * No connectTimeout is set on the builder here, unlike the calls in JourneyManageQuery and
     * JourneyQuery.
     */
    public void loadJourneysCount(long userId, final JourneysCountBeanPresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://flight.example/api/flight-service/")
                .createSApi(FlightService.class)
                .getJourneyStat(userId)
                .compose(Transformer.<JouneysCountBean>switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        // The cast must match the type given to switchSchedulers, or it throws
                        // ClassCastException.
                        showJourneysCount((JouneysCountBean) o);
                    }

                    @Override
                    protected void onError(String msg) {
                        presenter.loadFail(msg);
                    }

                    protected void showJourneysCount(JouneysCountBean bean) {
                        presenter.onCountBeanLoaded(bean);
                    }
                });
    }
}
