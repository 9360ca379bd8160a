/*
 * Supplies the Model implementation of the app download contract, whose downApp method takes a
 * path string and an AppDownloadPresenter.
 */
package com.galvera.module_airportservice.model;

import com.galvera.module_airportservice.contract.AppDownloadContract;
import com.galvera.module_airportservice.presenter.AppDownloadPresenter;

public class AppDownloadModel implements AppDownloadContract.Model {
    @Override
    public void downApp(String path, AppDownloadPresenter presenter) {
    }
}
