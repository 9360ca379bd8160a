package com.galvera.module_service_quality.contract;

import com.galvera.module_service_quality.bean.dto.TransitPersonItemDto;

import java.util.List;

public interface TransitPersonPageContract {
    interface View2 {
        void showPersons(List<TransitPersonItemDto> transitPersons, Boolean hasMore);

        void showMessage(String msg);
    }

    interface Presenter {
        /**
         * Persons load by item number, page and flight number. hasMore in showPersons marks
         * whether more pages follow.
         */
        void loadPersons(int itemNo, int page, String flightNo);
    }
}
