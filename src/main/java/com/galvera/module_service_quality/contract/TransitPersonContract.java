/*
 * Declares one callback for transit persons. It covers a paged list with a hasMore flag, a single
 * transit item, messages, errors, and raw string or body results tagged with an int.
 */
package com.galvera.module_service_quality.contract;

import com.galvera.module_service_quality.bean.dto.TransitItemDto;
import com.galvera.module_service_quality.bean.dto.TransitPersonItemDto;

import java.util.List;

import okhttp3.ResponseBody;

public interface TransitPersonContract {
    interface Callback2 {
        void showPersons(List<TransitPersonItemDto> transitPersons, Boolean hasMore);

        void showTransitItem(TransitItemDto transitItemDto);

        void showMessage(String msg);

        void showError(String msg);

        void onStringResult(String result, int what);

        void onBodyResult(ResponseBody responseBody, int what);
    }
}
