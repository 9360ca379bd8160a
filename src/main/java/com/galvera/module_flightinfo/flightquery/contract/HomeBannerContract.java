/*
 * Serves four separate home-screen loads: the user's latest future journey, navigation entries for
 * a showLocation value, banner images, and a web URL looked up by type. Each load pairs a
 * presenter request with a success and a fail callback. The presenter passes itself to the model,
 * which reports back through those presenter callbacks, and the presenter mirrors them onto the
 * view. The contract shares no state between the loads and sets no order among them.
 */
package com.galvera.module_flightinfo.flightquery.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.libdb.dto.FunctionLAppEntity;
import com.galvera.module_flightinfo.flightquery.bean.dto.BannerData;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyDto;
import com.galvera.module_flightinfo.flightquery.presenter.HomeBannerPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页banner契约类
 */

public interface HomeBannerContract {
    interface Model {
        /**
         * Here the presenter is the first argument, whereas getHomeMainNavigationData and
         * getWebUrl take it last.
         */
        void getLatesFutureJouney(HomeBannerPresenter mPresenter,String usreId);
        void getHomeMainNavigationData(int showLocation,HomeBannerPresenter mPresenter);
        void getBannerImagList(HomeBannerPresenter mPresenter);
        void getWebUrl(String type,HomeBannerPresenter mPresenter);
    }

    interface View extends IBaseView {
        void getLatesFutureJouneySuccess(JourneyDto journeyDto);
        void getLatesFutureJouneyFail();
        /**
         * Navigation entries arrive as an ArrayList of FunctionLAppEntity, while banner results
         * use a plain List.
         */
        void getHomeMainNavigationDataSuccess(ArrayList<FunctionLAppEntity> entities);
        void getHomeMainNavigationDataFail();
        void getBannerImagListSuccess(List<BannerData> bannerDatas);
        void getBannerImagListFail();
        void getWebUrlSuccess(String url);
        void getWebUrlFail();
    }

    interface Presenter extends IBasePresenter {
        void getLatesFutureJouney(String usreId);
        void getLatesFutureJouneySuccess(JourneyDto journeyDto);
        void getLatesFutureJouneyFail();

        void getHomeMainNavigationData(int showLocation);
        void getHomeMainNavigationDataSuccess(ArrayList<FunctionLAppEntity> entities);
        void getHomeMainNavigationDataFail();

        void getBannerImagList();
        void getBannerImagListSuccess(List<BannerData> bannerDatas);
        void getBannerImagListFail();

        void getWebUrl(String type);
        void getWebUrlSuccess(String url);
        void getWebUrlFail();
    }
}
