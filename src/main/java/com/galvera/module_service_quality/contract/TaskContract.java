/*
 * Declares view, presenter and model interfaces for three task lists: transit, delay and special.
 * Each list is requested with an isAll flag and a search string. Transit results arrive as one
 * TransitResponseDto, while delay and special results arrive as lists, and a single
 * getTaskListError callback covers all three.
 */
package com.galvera.module_service_quality.contract;

import com.galvera.module_service_quality.bean.dto.DelayItemDto;
import com.galvera.module_service_quality.bean.dto.SpecialItemDto;
import com.galvera.module_service_quality.bean.dto.TransitResponseDto;

import java.util.List;

public interface TaskContract {

    interface View {
        void getTransitListSuccess(TransitResponseDto transitResponseDto);
        void getDelayListSuccess(List<DelayItemDto> delayItemDtoList);
        void getSpecialListSuccess(List<SpecialItemDto> specialItemDtoList);
        void getTaskListError();
    }

    interface Presenter {
        void getTransitListSuccess(TransitResponseDto transitResponseDto);
        void getDelayListSuccess(List<DelayItemDto> delayItemDtoList);
        void getSpecialListSuccess(List<SpecialItemDto> specialItemDtoList);
        void getTransitList(boolean isAll,String searchNo);
        void getDelayList(boolean isAll,String searchValue);
        void getSpecialList(boolean isAll,String searchValue);
        /**
         * No other error method is declared, and this one has no parameters, so it cannot tell
         * which of the three lists it refers to.
         */
        void getTaskListError();
    }

    interface Model {
        void getTransitList(boolean isAll,String searchVale);
        void getDelayList(boolean isAll,String searchValue);
        void getSpecialList(boolean isAll,String searchValue);
    }
}
