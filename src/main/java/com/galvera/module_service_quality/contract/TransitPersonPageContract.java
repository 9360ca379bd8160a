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
         * Persons load by page, page size and transfer flight id. hasMore in showPersons marks
         * whether more pages follow.
         */
        void loadPersons(int page, int rows, String transferFlightId);
    }
}
