/*
 * Starts an app download for a given URL via AppDownloadModel and tells the view about the
 * outcome. downApp hands the URL and this presenter to the model, which calls back downAppSuccess,
 * carrying no payload, or loadFail with a message.
 */
package com.galvera.module_airportservice.presenter;

import com.galvera.module_airportservice.contract.AppDownloadContract;
import com.galvera.module_airportservice.model.AppDownloadModel;

public class AppDownloadPresenter implements AppDownloadContract.Presenter{

    private AppDownloadContract.View view;
    private AppDownloadModel model;

    public AppDownloadPresenter(AppDownloadContract.View view) {
        this.view = view;
        model = new AppDownloadModel();
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void loadFail(String error) {
        view.loadFail(error);
    }

    @Override
    public void detachView() {

    }

    @Override
    public void downApp(String downloadUrl) {
        model.downApp(downloadUrl,this);
    }

    /**
     * The success callback carries no data, so the view learns only that the download succeeded,
     * not where the file went.
     */
    @Override
    public void downAppSuccess() {
        view.downAppSuccess();
    }
}
