/*
 * Contract for the main navigation list: the Model's getTestData takes the concrete presenter, and
 * getTestDataSuccess on Presenter and View carries MultiItemEntity items, whose item type lets one
 * list hold several kinds of rows.
 */
package com.galvera.module_skydrive.function.contract;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_skydrive.function.presenter.MyFileMainNavigationPresenter;

import java.util.ArrayList;

public interface MyFileMainNavigationContract {
    interface View extends IBaseView {
        void getTestDataSuccess(ArrayList<MultiItemEntity> list);
    }

    interface Model {
        void getTestData(MyFileMainNavigationPresenter presenter);
    }

    interface Presenter extends IBasePresenter {
        void getTestDataSuccess(ArrayList<MultiItemEntity> list);

        void getTestData();

    }


}
