/*
 * Feeds the navigation screen a list of MultiItemEntity items, the adapter library's interface for
 * multi-type rows: getTestData hands this presenter to a MyFileMainNavigationModel, which replies
 * via getTestDataSuccess or loadFail, and both are forwarded unchanged to the view.
 */
package com.galvera.module_skydrive.function.presenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galvera.module_skydrive.function.contract.MyFileMainNavigationContract;
import com.galvera.module_skydrive.function.model.MyFileMainNavigationModel;

import java.util.ArrayList;

public class MyFileMainNavigationPresenter implements MyFileMainNavigationContract.Presenter{
    private MyFileMainNavigationContract.View view;
    private MyFileMainNavigationModel model;

    /**
     * The view is stored for the two callbacks, and each presenter creates its own model.
     */
    public MyFileMainNavigationPresenter(MyFileMainNavigationContract.View view) {
        this.view = view;
        model = new MyFileMainNavigationModel();
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void loadFail(String resultMsg) {
        view.loadFail(resultMsg);
    }

    @Override
    public void detachView() {

    }

    @Override
    public void getTestData() {
        model.getTestData(this);
    }

    @Override
    public void getTestDataSuccess(ArrayList<MultiItemEntity> list) {
        view.getTestDataSuccess(list);
    }
}
