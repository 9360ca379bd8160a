/*
 * Declares a callback that shows messages and a page of transit persons with a hasMore flag.
 */
package com.galvera.module_service_quality.contract;

import com.galvera.module_service_quality.bean.dto.TransitPersonItemDto;

import java.util.List;

public interface TransitPersonListContract {
    interface Callback2 {
        void showPersons(List<TransitPersonItemDto> transitPersons, Boolean hasMore);

        void showMessage(String msg);
    }
}
