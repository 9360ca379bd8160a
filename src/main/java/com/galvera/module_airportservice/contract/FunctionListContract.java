/*
 * MVP pair for the function list: View2 receives the whole ArrayList of FunctionBean at once, and
 * Presenter declares nothing of its own.
 */
package com.galvera.module_airportservice.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_airportservice.bean.FunctionBean;

import java.util.ArrayList;

public interface FunctionListContract {
    interface View2 extends IBaseView {
        void showFunctionList(ArrayList<FunctionBean> functionList);
    }

    interface Presenter extends IBasePresenter {
    }
}
