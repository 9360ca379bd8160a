/*
 * Loads special service records for a flight and submits ratings for them. The model methods take
 * no presenter and return void, so an implementation needs its own reference to a presenter to
 * reach getSpecialListSuccess, geListError or evaluateSuccess.
 */
package com.galvera.module_flightinfo.flightquery.contract;

import com.galvera.module_flightinfo.flightquery.bean.dto.SpecialDetailDto;

import java.util.List;

public interface SpecialServiceListContract {
    interface Model{
        void getSpecialList(String flightId,String fNumber,String userId);

        /**
         * Identifies the rated item by a Long pid, whereas the delay contract passes a String
         * stageInfo and an objectId.
         */
        void putSpeEvaluate(Integer objectType, int rate, String content, Long pid);
    }
    interface View{
        void getSpecialListSuccess(List<SpecialDetailDto> detailDto);

        void getListError();

        void evaluateSuccess();
    }
    interface Presenter{
        void getSpecialList(String flightId,String fNumber,String userId);

        void getSpecialListSuccess(List<SpecialDetailDto> detailDto);

        void geListError();

        void evaluateSuccess();

        void putSpeEvaluate(Integer objectType, int rate, String content, Long pid);
    }

}
