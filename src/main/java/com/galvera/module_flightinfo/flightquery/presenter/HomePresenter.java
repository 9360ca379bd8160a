/*
 * Drives the home screen from AppConfigRepository. The repository is asked for app functions by
 * type, banners, a business config by id, and a user's journey, with this presenter passed as the
 * callback each time. The public show, hide and message methods forward results and state to the
 * view. Two loading indicators are kept separate: showProgress and hideProgress control the view's
 * second loading indicator, while hideLoading stops pull-to-refresh.
 */
package com.galvera.module_flightinfo.flightquery.presenter;

import com.galvera.libdb.dto.FunctionLAppEntity;
import com.galvera.module_flightinfo.flightquery.bean.dto.BannerData;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyDto;
import com.galvera.module_flightinfo.flightquery.contract.JourneyContract;
import com.galvera.module_flightinfo.flightquery.repository.AppConfigRepository;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter implements JourneyContract.JourneyPresenter {

    private JourneyContract.JourneyView view;
    private AppConfigRepository repository;

    public HomePresenter(JourneyContract.JourneyView view) {
        this.view   = view;
        repository = new AppConfigRepository();
    }

    @Override
    public void loadFail(String msg) {
        view.loadFail(msg);
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {

    }

    public void queryFunctions(int type){
        // The type value goes to the repository unchanged, and the function list comes back
        // through showFunctions.
        repository.loadAppFunctions(type,this);
    }

    public void showFunctions(ArrayList<FunctionLAppEntity> functions) {
        view.showFunctions(functions);
    }

    public void showProgress(){
        view.showLoading2();
    }

    public void loadBanners(){
        // loadBanners and queryBanner are separate repository calls: the first takes no id, the
        // second loads one business config by its configId.
        repository.loadBanners(this);
    }
    public void showBanners(List<BannerData> banners){
        view.showBanners(banners);
    }

    public void hideProgress(){
        view.hideLoading2();
    }
    public void queryBanner(String configId){
        repository.loadBusinessConfig(configId,this);
    }

    /**
     * Messages are shown through the view's error display, not a toast.
     */
    public void showMessage(String msg){
        view.showError(msg);
    }
    public void hideLoading() {
        // Despite its name, this ends the refresh indicator, not the loading indicator controlled
        // by hideProgress.
        view.hideRefreshing();
    }
    public void queryJourney(String userId){
        // Here the callback comes before userId, the reverse of the other repository calls in this
        // class.
        repository.loadJourney(this,userId);
    }

    public void showJourney(JourneyDto journey){
        view.showJourney(journey);
    }
    public void showEmpty(){
        // Lets the caller show the view's empty state separately from any error.
        view.showEmptyState();
    }
}
