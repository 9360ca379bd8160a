/*
 * Declares the roles for a user's journey count and paged history journeys. The presenter forwards
 * userId, and for history the startPage and pageRow values, to the model. The model reports back
 * through getJourneyCountSuccess or getHistoryJourneysSuccess, which the presenter relays to the
 * view.
 */
package com.galvera.module_flightinfo.mytrip.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyCountDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyDto;
import com.galvera.module_flightinfo.mytrip.presenter.HistoryTripPresenter;

import java.util.ArrayList;

public interface HistoryTripContract {


    interface View extends IBaseView {


        void getJourneyCountSuccess(JourneyCountDto baseResult);


        void getHistoryJourneysSuccess(ArrayList<JourneyDto> journeyDtos);

    }


    interface Presenter extends IBasePresenter {

        void getJourneyCountSuccess(JourneyCountDto baseResult);

        void getHistoryJourneysSuccess(ArrayList<JourneyDto> historyJourneyDto);

        void getJourneyCount(long userId);

        /**
         * startPage and pageRow go to the model unchanged, and the model hands them to the history
         * API call as given.
         */
        void getHistoryJourneys(long userId,int startPage,int pageRow);
    }


    interface Model {

        void getJourneyCount(long userId,HistoryTripPresenter presenter);

        void getHistoryJourneys(long userId,int startPage,int pageRow,HistoryTripPresenter presenter);
    }
}
