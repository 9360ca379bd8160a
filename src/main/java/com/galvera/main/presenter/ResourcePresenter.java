/*
 * Loads an employee's role resources by username through a UserResourceRequest, with this
 * presenter as the callback. The list reaches view.onResourcesLoaded through deliverResources, an
 * error message reaches view.onError4 through deliverError, and loadFail goes to view.loadFail.
 */
package com.galvera.main.presenter;

import com.galvera.main.bean.dto.UserResourceDto;
import com.galvera.main.contract.ResourceContract;
import com.galvera.main.repository.UserResourceRequest;

import java.util.ArrayList;

/**
 * 功    能：查询员工的角色资源
 */
public class ResourcePresenter implements ResourceContract.Presenter {

    private ResourceContract.View2 view;
    private UserResourceRequest model;

    public ResourcePresenter(ResourceContract.View2 view) {
        this.view = view;
        this.model = new UserResourceRequest();
    }

    @Override
    public void detachView() {

    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    public void loadResources(String userName) {
        this.model.queryUserResources(userName, this);
    }

    /**
     * The same list object reaches the view, so changes the view makes are visible to whoever
     * built the list.
     */
    public void deliverResources(ArrayList<UserResourceDto> resources) {
        this.view.onResourcesLoaded(resources);
    }

    public void deliverError(String msg) {
        this.view.onError4(msg);
    }

    @Override
    public void loadFail(String msg) {
        this.view.loadFail(msg);
    }
}
