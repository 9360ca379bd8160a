/*
 * Model, view and presenter interfaces for downloading an app from a URL. The success callbacks
 * carry no data, so the view learns only that the download finished, not what was fetched.
 */
package com.galvera.module_airportservice.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_airportservice.presenter.AppDownloadPresenter;

public interface AppDownloadContract {
    interface Model{
        void downApp(String url,AppDownloadPresenter presenter);
    }
    interface View extends IBaseView{
        void downAppSuccess();
    }
    interface Presenter extends IBasePresenter{
        void downApp(String url);
        void downAppSuccess();
    }
}
