/*
 * Connects the lost-item edit screen to LostItemRemote. Each request method forwards its arguments
 * to the remote model and passes this presenter as the callback. The remote answers through the
 * on... methods, which hand the data straight to the View2 given in the constructor. The view and
 * the model are both fixed at construction, so every callback reaches the same view. A failure
 * from any request arrives in loadFail and goes to the view unchanged.
 */
package com.galvera.module_lost.function.presenter;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.bean.ConfigCodeResultDto;
import com.galvera.module_lost.function.bean.dto.LostTypeDto;
import com.galvera.module_lost.function.contract.LostConfigContract;
import com.galvera.module_lost.function.remote.LostItemRemote;

import java.util.ArrayList;

/**
 * @Description 乘客失物招领更新详情
 * @PackgePath com.galvera.module_lost.function.presenter.LostItemEditPresenter.java
 **/
public class LostItemEditPresenter implements LostConfigContract.Presenter {
    /**
     * Created in the constructor; every request from this presenter goes through this one remote
     * instance.
     */
    private LostItemRemote model;
    private LostConfigContract.View2 view;

    public LostItemEditPresenter(LostConfigContract.View2 view){
        this.view = view;
        model = new LostItemRemote();
    }

    //更新
    public void update(long userId, long lostId, String code, String itemName, String phone,
                        String lostType,String pickUpAddress, String time, String itemDesc,
                        String pickUpPerson,String pickUpPersonPhone, ArrayList<String> picpaths){
        // The remote takes code before lostId, so the argument order here differs from the
        // parameter order of update; keep the two in step when adding fields.
        model.editLostItem(userId,code,lostId,itemName,phone,lostType,pickUpAddress,time,itemDesc,pickUpPerson,pickUpPersonPhone,picpaths,this);
    }

    public void onUpdateResult(BaseResult result) {
        // The edit outcome goes to showResult exactly as the remote delivered it.
        view.showResult(result);
    }

    //获取待认领物品类型
    public void loadLostTypes(){
        model.loadLostTypes(this);
    }

    public void onLostTypesLoaded(ArrayList<LostTypeDto> list) {
        // Item types come back from the remote's loadLostTypes and are passed on without
        // filtering.
        view.showLostTypes(list);
    }

    public void loadItemByCode(String code){
        model.uploadImage(code,this);
    }

    public void onSubmitResult(BaseResult result) {
        // Submit outcomes go to showConfigResult, which is separate from the showResult path used
        // by update.
        view.showConfigResult(result);
    }

    //获取失物招领地点列表
    public void loadConfigCodes(){
        model.loadLostAreas(this);
    }

    public void onConfigCodesLoaded(ArrayList<ConfigCodeResultDto> data) {
        view.showConfigCodes(data);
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
