/*
 * Connects the edit-lost-item screen to its model. Edit, type lookup, location lookup and
 * single-image upload requests are forwarded to a model the presenter constructs itself, with the
 * presenter passed as the callback argument. Each Success method and loadFail relays its payload
 * unchanged to the view supplied at construction.
 */
package com.galvera.module_lost.function.presenter;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.bean.ConfigCodeResultDto;
import com.galvera.module_lost.function.bean.dto.LostTypeDto;
import com.galvera.module_lost.function.contract.LostAndFoundEditContract;
import com.galvera.module_lost.function.model.LostAndFoundEditModel;

import java.util.ArrayList;

public class LostAndFoundEditPresenter implements LostAndFoundEditContract.Presenter {
    /**
     * Receives every relayed result and error message. It is assigned only in the constructor.
     */
    private LostAndFoundEditContract.View view;
    private LostAndFoundEditModel model;

    public LostAndFoundEditPresenter(LostAndFoundEditContract.View view) {
        this.view=view;
        // The model is created internally, one per presenter, rather than supplied from outside.
        this.model=new LostAndFoundEditModel();
    }

    @Override
    public void editLostItem(long lId, long usreId, String userName, String itemName, String itemDescribe, String lostTime1, String lostTime2, String lostLocation, String iPhone, String lostKindCode, String locationSelect, ArrayList<String> listImgs) {
        // The model takes the user name before the user id, the reverse of this method's parameter
        // order. The two are therefore exchanged when forwarded, and all other arguments keep
        // their positions.
        model.editLostItem(lId,userName,usreId,itemName,itemDescribe,lostTime1,lostTime2,lostLocation,iPhone,lostKindCode,locationSelect,listImgs,this);
    }

    @Override
    public void editLostItemSuccess(BaseResult baseResult) {
        view.editLostItemSuccess(baseResult);
    }

    @Override
    public void getLostTypes() {
        model.getLostTypes(this);
    }

    @Override
    public void getLostTypesSuccess(ArrayList<LostTypeDto> lostTypeDtos) {
        view.getLostTypesSuccess(lostTypeDtos);
    }

    @Override
    public void uploadImg(String url) {
        // The url string is passed on as given, and the result comes back to the view through
        // uploadImgSuccess as a BaseResult.
        model.uploadImg(url,this);
    }

    @Override
    public void uploadImgSuccess(BaseResult result) {
        view.uploadImgSuccess(result);
    }

    @Override
    public void getLocationInfos() {
        model.getLocationInfos(this);
    }

    @Override
    public void getLocationInfosSuccess(ArrayList<ConfigCodeResultDto> list) {
        // The location list is handed to the view as the same object it arrived as.
        view.getLocationInfosSuccess(list);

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
