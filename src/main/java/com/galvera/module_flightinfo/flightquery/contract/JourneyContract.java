/*
 * Declares the journey screen's view callbacks: the journey itself, banners, function entries, an
 * error message, an empty state and loading and refresh hooks.
 */
package com.galvera.module_flightinfo.flightquery.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.libdb.dto.FunctionLAppEntity;
import com.galvera.module_flightinfo.flightquery.bean.dto.BannerData;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 航班行程界面契约
 */
public interface JourneyContract {
    /**
     * showLoading2 and hideLoading2 are separate from any loading hooks IBaseView declares, and
     * hideRefreshing ends a refresh on its own.
     */
    interface JourneyView extends IBaseView {
        /**
         * 显示行程内容
         * @param journey  行程对象
         */
        void showJourney(JourneyDto journey);
        void showError(String error);
        void showBanners(List<BannerData> banners);
        void showLoading2();
        void hideLoading2();
        void showEmptyState();
        void showFunctions(ArrayList<FunctionLAppEntity> functions);
        void hideRefreshing();
    }

    interface JourneyPresenter extends IBasePresenter {
    }
}
