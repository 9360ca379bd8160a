/*
 * Pairs an empty presenter marker with a view that gets the journey list and the count through two
 * separate callbacks. Nothing here fixes their order or requires both to arrive.
 */
package com.galvera.module_flightinfo.mytrip.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyCountDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyDto;

import java.util.ArrayList;

public interface JourneyCountContract {

    interface JourneyCountPresenter extends IBasePresenter {

    }

    interface JourneyCountView extends IBaseView {
        public void showJourneys(ArrayList<JourneyDto> journeys);
        public void showJourneyCount(JourneyCountDto journeyCountDto);
    }

}
