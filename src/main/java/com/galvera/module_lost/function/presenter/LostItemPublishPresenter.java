/*
 * Connects the lost-item publish screen to LostPublishRemote. Publish, item-type and location-list
 * requests are forwarded to the remote with this presenter as the callback. The matching on...
 * methods hand each result to the View2 given in the constructor. Errors from any of these
 * requests go through loadFail to the view.
 */
package com.galvera.module_lost.function.presenter;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.bean.ConfigCodeResultDto;
import com.galvera.module_lost.function.bean.dto.LostTypeDto;
import com.galvera.module_lost.function.contract.LostTypeContract;
import com.galvera.module_lost.function.remote.LostPublishRemote;

import java.util.ArrayList;

/**
 * @Description 乘客失物招领发布详情
 * @PackgePath com.galvera.module_lost.function.presenter.LostItemPublishPresenter.java
 **/
public class LostItemPublishPresenter implements LostTypeContract.Presenter {
    private LostPublishRemote model;
    private LostTypeContract.View2 view;

    public LostItemPublishPresenter(LostTypeContract.View2 view){
        this.view = view;
        model = new LostPublishRemote();
    }

    //发布
    public void publish(long userId, String name, String type, String phone,
                        String location,String pickUpAddress, String time, String describe,
                        String claimEmployeeName,String claimTelephone, ArrayList<String> picpaths){
        // Every argument goes to the remote in parameter order, and the outcome returns through
        // onPublishResult to the view's showResult.
        model.publishLostItem(userId,name,type,phone,location,pickUpAddress,time,describe,claimEmployeeName,claimTelephone,picpaths,this);
    }

    public void onPublishResult(BaseResult data) {
        view.showResult(data);
    }

    //获取待认领物品类型
    public void loadLostTypes(){
        model.loadLostTypes(this);
    }

    public void onLostTypesLoaded(ArrayList<LostTypeDto> list) {
        // The item-type list is passed to the view as the remote delivered it.
        view.showLostTypes(list);
    }


    //获取失物招领地点列表
    public void loadConfigCodes(){
        // Location choices come from the remote's loadLostAreas and arrive as ConfigCodeResultDto
        // entries in onConfigCodesLoaded.
        model.loadLostAreas(this);
    }

    public void onConfigCodesLoaded(ArrayList<ConfigCodeResultDto> data) {
        view.showConfigCodes(data);
    }

    @Override
    public void loadFail(String msg) {
        // Publish, type and location failures all arrive here, so the view gets one message path
        // for all three.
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
