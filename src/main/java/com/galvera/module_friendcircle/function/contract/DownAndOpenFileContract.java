/*
 * Roles for downloading a file from a url to a local path and opening it. Only the open step
 * reaches the View.
 */
package com.galvera.module_friendcircle.function.contract;

import android.content.Context;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_friendcircle.function.presenter.DownAndOpenFilePresenter;

public interface DownAndOpenFileContract {


    interface View extends IBaseView {

        void openFileSuccess();

    }

    interface Presenter extends IBasePresenter {

        void downLoadFile(String url, String path);

        void downLoadFileSuccess(String url, String path);

        /**
         * Unlike the Model's openFile, this takes no Context, so the presenter has to supply one
         * from its own state when it calls the model.
         */
        void openFile(String url, String path);

        public void openFileSuccess();

    }

    interface Model {

        void downLoadFile(String url, String path, DownAndOpenFilePresenter downAndOpenFilePresenter);

        void openFile(Context context, String url, String path, DownAndOpenFilePresenter downAndOpenFilePresenter);

    }

}
