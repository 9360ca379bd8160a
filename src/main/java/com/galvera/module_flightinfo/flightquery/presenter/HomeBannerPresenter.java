/*
 * Loads the home screen's data: navigation entries, banner images, a web address looked up by
 * code, and the passenger's latest upcoming journey. Each request goes to HomeBannerModel with
 * this presenter. Each request has its own success and fail callbacks, and the presenter maps them
 * one to one onto the view.
 */
package com.galvera.module_flightinfo.flightquery.presenter;

import com.galvera.libdb.dto.FunctionLAppEntity;
import com.galvera.module_flightinfo.flightquery.bean.dto.BannerData;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyDto;
import com.galvera.module_flightinfo.flightquery.contract.HomeBannerContract;
import com.galvera.module_flightinfo.flightquery.model.HomeBannerModel;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerPresenter implements HomeBannerContract.Presenter {
    private HomeBannerContract.View view;
    private HomeBannerModel model;

    public HomeBannerPresenter(HomeBannerContract.View view) {
        this.view = view;
        model = new HomeBannerModel();
    }

    @Override
    public void loadFail(String msg) {
        view.loadFail(msg);
    }

    @Override
    public boolean isViewAttach() {
        // Returns false whatever the view's state. detachView has an empty body, so the view
        // reference is kept until the presenter itself is released.
        return false;
    }

    @Override
    public void detachView() {
    }

    @Override
    public void getHomeMainNavigationData(int showOn) {
        // showOn passes through unchanged. Its meaning is set by the model.
        model.getHomeMainNavigationData(showOn,this);
    }

    @Override
    public void getHomeMainNavigationDataSuccess(ArrayList<FunctionLAppEntity> data) {
        view.getHomeMainNavigationDataSuccess(data);
    }

    @Override
    public void getHomeMainNavigationDataFail() {
        // The fail callbacks carry no message, unlike loadFail, which passes text to the view.
        view.getHomeMainNavigationDataFail();
    }

    @Override
    public void getBannerImagList() {
       model.getBannerImagList(this);
    }

    @Override
    public void getBannerImagListSuccess(List<BannerData> data) {
        view.getBannerImagListSuccess(data);
    }

    @Override
    public void getBannerImagListFail() {
        view.getBannerImagListFail();
    }

    @Override
    public void getWebUrl(String code) {
        model.getWebUrl(code,this);
    }

    @Override
    public void getWebUrlSuccess(String url) {
        view.getWebUrlSuccess(url);
    }

    @Override
    public void getWebUrlFail() {
        view.getWebUrlFail();
    }

    @Override
    public void getLatesFutureJouney(String passengerId) {
        // This model call takes the presenter first and the passenger id second, the reverse of
        // the other calls in this class.
        model.getLatesFutureJouney(this,passengerId);
    }

    @Override
    public void getLatesFutureJouneySuccess(JourneyDto journeyDto) {
        view.getLatesFutureJouneySuccess(journeyDto);
    }

    @Override
    public void getLatesFutureJouneyFail() {
        view.getLatesFutureJouneyFail();
    }
}
