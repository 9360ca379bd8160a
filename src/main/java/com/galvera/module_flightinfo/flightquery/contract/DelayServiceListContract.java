package com.galvera.module_flightinfo.flightquery.contract;

import com.galvera.module_flightinfo.flightquery.bean.dto.DelayItemDto;

import java.util.List;

/**
 * Model methods return void, so results reach the view only through the Presenter callbacks
 * getDelayListSuccess, geListError and evaluateSuccess; a failed evaluation is shown as a toast.
 */
public interface DelayServiceListContract {
    interface Model{
        void getDelayList(String flightId,String fNumber,String userId);

        void putDelayEvaluate(Integer objectType, int rate, String content, String stageInfo, String objectId, String userId);
    }
    interface View{
        void getDelayListSuccess(List<DelayItemDto> detailDto);

        void getListError();

        void evaluateSuccess();
    }
    interface Presenter{
        void getDelayList(String flightId,String fNumber,String userId);

        void getDelayListSuccess(List<DelayItemDto> detailDto);

        /**
         * This is spelled geListError here but getListError on View, and each implementation must
         * match its own name exactly.
         */
        void geListError();

        void evaluateSuccess();

        void putDelayEvaluate(Integer objectType, int rate, String content, String stageInfo, String objectId, String userId);
    }

}
