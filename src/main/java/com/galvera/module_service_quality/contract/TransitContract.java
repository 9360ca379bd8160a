/*
 * Declares the view and presenter for a paged transit reservation list. openTransit takes a
 * Context plus a component name and a class name.
 */
package com.galvera.module_service_quality.contract;

import android.content.Context;

import com.galvera.module_service_quality.bean.TransitResvervationDto;

import java.util.List;

public interface TransitContract {
    interface View2 {
        void onRequestStart();

        void showTransits(List<TransitResvervationDto> transits);

        void onRequestFinish();

        void onRequestError();
    }

    /**
     * loadTransits takes a page index and flags for a full refresh and for showing loading.
     */
    interface Presenter {
        /**
         * 加载列表
         */
        void loadTransits(int pageIndex, boolean isFullRefresh, boolean showLoading);

        /**
         * 打开预约中转详情
         */
        void openTransit(String name, Context context, String componentName, String className);
    }
}
