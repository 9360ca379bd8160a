/*
 * Connects the lost-and-found list screen to its model. It covers paged item queries, the current
 * user's items, deletion by item id and fetching a service phone number. Requests go to an
 * internally created model with the presenter passed as the callback, and each Success method or
 * loadFail passes its payload straight to the view.
 */
package com.galvera.module_lost.function.presenter;

import com.galvera.libbase.base.BaseResult;
import com.galvera.module_lost.function.bean.dto.LostItemDto;
import com.galvera.module_lost.function.bean.qo.LostItemQo;
import com.galvera.module_lost.function.contract.LostAndFoundContract;
import com.galvera.module_lost.function.model.LostAndFoundModel;

import java.util.ArrayList;
import java.util.List;

public class LostAndFoundPresenter implements LostAndFoundContract.Presenter {
    private LostAndFoundContract.View view;
    /**
     * Built in the constructor, so every presenter has its own model and the view never touches it
     * directly.
     */
    private LostAndFoundModel model;

    public LostAndFoundPresenter(LostAndFoundContract.View view) {
        this.view=view;
        this.model=new LostAndFoundModel();
    }

    @Override
    public void getLostItems(long userId, LostItemQo qo, int page, int pageSize) {
        // The user id, query object, page and pageSize are forwarded without any range check, so
        // zero or negative values reach the model as given.
        model.getLostItems(userId,qo,page,pageSize,this);
    }

    @Override
    public void getLostItemsSuccess(List<LostItemDto> list) {
        view.getLostItemsSuccess(list);
    }

    @Override
    public void getMyLostItem(long userId) {
        model.getMyLostItem(userId,this);
    }

    @Override
    public void getMyLostItemSuccess(ArrayList<LostItemDto> lostItemDtos) {
        view.getMyLostItemSuccess(lostItemDtos);
    }

    @Override
    public void deleteLostItem(long lId) {
        // lId selects the item to delete. The outcome arrives later as a BaseResult through
        // deleteLostItemSuccess.
        model.deleteLostItem(lId,this);
    }

    @Override
    public void deleteLostItemSuccess(BaseResult result) {
        view.deleteLostItemSuccess(result);
    }

    @Override
    public void getServicePhone() {
        model.getServicePhone(this);
    }

    @Override
    public void getServicePhoneSuccess(String msg) {
        // The phone number arrives as a plain string in msg and is passed on unchanged.
        view.getServicePhoneSuccess(msg);
    }

    @Override
    public void loadFail(String msg) {
        view.loadFail(msg);
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {

    }
}
