/*
 * Loads transit service records for a flight and submits a rating for one of them. The model
 * methods take no presenter and return void, so results come back only through the presenter's
 * getTransitListSuccess, geListError or evaluateSuccess, which the view mirrors.
 */
package com.galvera.module_flightinfo.flightquery.contract;

import com.galvera.module_flightinfo.flightquery.bean.dto.TransitDto;

import java.util.List;

public interface TransitServiceListPresenterContract {
    interface Model{
        void getTransitList(String flightId, String fNumber, String userId);

        /**
         * stageInfo is a Long here, while the delay contract passes it as a String.
         */
        void putTransitEvaluate(Integer objectType, int rate, String content, Long stageInfo);
    }
    interface View{
        void getTransitListSuccess(List<TransitDto> detailDto);

        void getListError();

        void evaluateSuccess();
    }
    interface Presenter{
        void getTransitList(String flightId, String fNumber, String userId);

        void getTransitListSuccess(List<TransitDto> transitDto);

        void geListError();

        void evaluateSuccess();

        void putTransitEvaluate(Integer objectType, int rate, String content, Long stageInfo);
    }
}
