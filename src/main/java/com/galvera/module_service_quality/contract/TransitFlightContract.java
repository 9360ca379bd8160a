/*
 * Declares a presenter that loads transit flights by type and page, and a view that shows each
 * page with a hasMore flag.
 */
package com.galvera.module_service_quality.contract;

import com.galvera.module_service_quality.bean.dto.TransitFlightItemDto;

import java.util.List;

public interface TransitFlightContract {
    interface View2 {
        void showFlights(List<TransitFlightItemDto> flights, Boolean hasMore);

        void showMessage(String msg);
    }

    interface Presenter {
        void loadFlights(int type, int page);
    }
}
