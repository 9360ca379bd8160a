/*
 * Connects the add-lost-item screen to its model. Each request method forwards its arguments
 * unchanged to a model the presenter creates itself, and passes the presenter along as the last
 * argument. The matching Success methods and loadFail hand whatever arrives straight to the view
 * given at construction, with no filtering or transformation.
 */
package com.galvera.module_lost.function.presenter;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.bean.ConfigCodeResultDto;
import com.galvera.module_lost.function.bean.dto.LostTypeDto;
import com.galvera.module_lost.function.contract.LostAndFoundAddContract;
import com.galvera.module_lost.function.model.LostAndFoundAddModel;

import java.util.ArrayList;

public class LostAndFoundAddPresenter implements LostAndFoundAddContract.Presenter {
    /**
     * Destination for every success result and failure message. It is set once in the constructor
     * and never replaced.
     */
    private LostAndFoundAddContract.View view;
    /**
     * Created here rather than passed in, so each presenter owns its own model instance.
     */
    private LostAndFoundAddModel model;

    public LostAndFoundAddPresenter(LostAndFoundAddContract.View view) {
        this.view=view;
        this.model=new LostAndFoundAddModel();
    }

    @Override
    public void addLostItem(long userId, String userName, String itemName, String itemDescribe, String lostTime1, String losttime2, String lostLocation, String ITelphone, String dicLostKind, String locationSelect, ArrayList<String> imgs) {
        // Arguments keep the order of this method's parameters, with this presenter appended last
        // so the model has an object to report back to.
        model.addLostItem(userId,userName,itemName,itemDescribe,lostTime1,losttime2,lostLocation,ITelphone,dicLostKind,locationSelect,imgs,this);
    }

    @Override
    public void addLostItemSuccess(BaseResult dto) {
        view.addLostItemSuccess(dto);
    }

    @Override
    public void getLostTypes() {
        model.getLostTypes(this);
    }

    @Override
    public void getLostTypesSuccess(ArrayList<LostTypeDto> lostTypeDtos) {
        // The list reaches the view as the same object, neither copied nor filtered.
        view.getLostTypesSuccess(lostTypeDtos);

    }

    @Override
    public void getLocationInfos() {
        model.getLocationInfos(this);
    }

    @Override
    public void getLocationInfosSuccess(ArrayList<ConfigCodeResultDto> list) {
        view.getLocationInfosSuccess(list);
    }

    @Override
    public void loadFail(String msg) {
        // The message text is forwarded as received.
        view.loadFail(msg);
    }

    @Override
    public void detachView() {

    }

    @Override
    public boolean isViewAttach() {
        return false;
    }
}
