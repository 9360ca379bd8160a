/*
 * Defines the MVP roles for loading a user's resources. The username goes from the Presenter to
 * the Model with the concrete MainResourcePresenter. Success delivers a list of UserResourceDto,
 * and failure delivers a message string, through methods that Presenter and View both declare.
 */
package com.galvera.main.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.main.bean.dto.UserResourceDto;
import com.galvera.main.presenter.MainResourcePresenter;

import java.util.ArrayList;

public interface MainResourceContract {
    interface View extends IBaseView {
        void getResourceSuccess(ArrayList<UserResourceDto> resourceDto);
        void getResourceFail(String failMsg);
    }

    interface Presenter extends IBasePresenter {
        void getResource(String  username);
        void getResourceSuccess(ArrayList<UserResourceDto> resourceDto);
        void getResourceFail(String failMsg);

    }

    interface Model {
        void getResource(String  username, MainResourcePresenter resourcePresenter);
    }
}
