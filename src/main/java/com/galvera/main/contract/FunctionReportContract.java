/*
 * Defines the MVP roles for uploading function usage records. A list of FunctionReportEntity goes
 * from the Presenter to the Model along with the concrete FunctionReportPresenter, and the reply
 * stays a raw ResponseBody that the success methods of Presenter and View receive.
 */
package com.galvera.main.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.libdb.dto.FunctionReportEntity;
import com.galvera.main.presenter.FunctionReportPresenter;

import java.util.ArrayList;

import okhttp3.ResponseBody;

public interface FunctionReportContract {
    interface View extends IBaseView {
        void addFunctionReportSuccess(ResponseBody responseBody);
    }

    interface Presenter extends IBasePresenter {
        void addFunctionReport(ArrayList<FunctionReportEntity> functionReportEntityList);
        void addFunctionReportSuccess(ResponseBody responseBody);
    }

    interface Model {
        void addFunctionReport(ArrayList<FunctionReportEntity> functionReportEntityList, FunctionReportPresenter functionReportPresenter);
    }
}
