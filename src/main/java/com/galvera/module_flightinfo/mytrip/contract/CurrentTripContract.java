/*
 * Declares the roles for loading a user's current journey and a page of future journeys. The
 * presenter forwards the user id, and the page arguments, to the model. The model calls the
 * presenter's success or failure methods, which relay to the view methods of the same name. The
 * current journey is a single JourneyDto, while future journeys arrive as a list.
 */
package com.galvera.module_flightinfo.mytrip.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyDto;
import com.galvera.module_flightinfo.mytrip.presenter.CurrentTripPresenter;

import java.util.ArrayList;

public interface CurrentTripContract {


    interface View extends IBaseView {


        /**
         * The model passes null here when the server reports no current journey or the body fails
         * to parse, so implementations must accept null.
         */
        void getCurrentJourenysSuccessView(JourneyDto journeyDtos);

        void getFutureJourenysSuccessView(ArrayList<JourneyDto> journeyDtos);

        /**
         * This is the only dedicated failure callback in this contract; other errors go through
         * loadFail on the presenter.
         */
        void getFutureJourenysFail(String msg);

    }


    interface Presenter extends IBasePresenter {

        void getCurrentJourenysSuccessView(JourneyDto currentJourneyDto);

        void getFutureJourenysSuccessView(ArrayList<JourneyDto> futureJourneyDtos);

        void getCurrentJourneys(long userId);

        void getFutureJourneys(long userId,int page,int pagesize);

        void getFutureJourenysFail(String msg);
    }


    interface Model {

        void getCurrentJourneys(long userId,CurrentTripPresenter currentTripPresenter);

        void getFutureJourneys(long userId,int page,int pagesize,CurrentTripPresenter currentTripPresenter);

    }
}
