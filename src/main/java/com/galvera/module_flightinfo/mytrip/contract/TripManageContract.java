/*
 * Declares the roles for managing a followed journey. Through it you can look up a journey by
 * flight number, add it for a user with a follow type, delete it, set it active or inactive, and
 * count its notices. Each request on the presenter has a success callback, and the model calls
 * that callback with the server's result. The presenter then relays the result to the view method
 * of the same name. The model methods all take the concrete TripManagePresenter.
 */
package com.galvera.module_flightinfo.mytrip.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyManageSuccessResultDto;
import com.galvera.module_flightinfo.mytrip.presenter.TripManagePresenter;

public interface TripManageContract {


    interface View extends IBaseView {

        void getJourneyDtoSuccess(JourneyDto journeyDto);

        void addJourneySuccess(JourneyManageSuccessResultDto successResultDto);

        /**
         * Takes no argument because the model calls it only after checking that the server's
         * result code is 1.
         */
        void deleteJourneySuccess();

        void executeJourneySuccess(JourneyManageSuccessResultDto successResultDto);

        void getJourneyNoticeCountSuccess(int count);

    }


    interface Presenter extends IBasePresenter {

        void getJourneyDtoSuccess(JourneyDto journeyDto);

        void getJourney(String flightNo);

        void addJourneySuccess(JourneyManageSuccessResultDto journeyManageSuccessResultDto);

        /**
         * userId is a boxed Long here, while the other user-id parameters in this contract are
         * primitive long.
         */
        void addJourney(String flightNo,Long userId,int followType);

        void deleteJourneySuccess();

        void deleteJourney(long journeyId);

        void executeJourneySuccess(JourneyManageSuccessResultDto journeyManageSuccessResultDto);

        /**
         * active is passed straight through to the model and then to the server call.
         */
        void executeJourney(long userId, long journeyId, boolean active);

        void getJourneyNoticeCountSuccess(int count);

        /**
         * journeyId is a String here, while deleteJourney and executeJourney take it as a long.
         */
        void getJourneyNoticeCount(long userId,String journeyId);

    }


    interface Model {


        void getJourney(String flightNo,TripManagePresenter tripManagePresenter);

        void addJourney(String flightNo, Long userId, int followType,TripManagePresenter tripManagePresenter);

        void deleteJourney(long journeyId,TripManagePresenter tripManagePresenter);

        void executeJourney(long userId,long journeyId,boolean active,TripManagePresenter tripManagePresenter);

        void getJourneyNoticeCount(long userId,String journeyId,TripManagePresenter tripManagePresenter);
    }
}
