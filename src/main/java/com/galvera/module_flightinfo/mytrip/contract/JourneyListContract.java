/*
 * Its view takes a journey list, a single journey or a plain text message. The presenter marker
 * declares nothing of its own.
 */
package com.galvera.module_flightinfo.mytrip.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyDto;

import java.util.ArrayList;

public interface JourneyListContract {

    interface JourneyListPresenter extends IBasePresenter {

    }

    interface JourneyListView extends IBaseView {
        public void showJourneys(ArrayList<JourneyDto> journeys);
        public void showJourney(JourneyDto journeyDto);
        public void showMessage(String msg);
    }

}
