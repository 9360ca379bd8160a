/*
 * MVP contract for loading a user's resources: the view receives the UserResourceDto list or an
 * error message, and the presenter is empty.
 */
package com.galvera.main.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.main.bean.dto.UserResourceDto;

import java.util.ArrayList;

public interface ResourceContract {

    interface Presenter extends IBasePresenter {

    }

    interface View2 extends IBaseView {
        void onResourcesLoaded(ArrayList<UserResourceDto> resources);

        void onError4(String errMsg);
    }
}
