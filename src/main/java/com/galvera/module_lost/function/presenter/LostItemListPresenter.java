/*
 * Connects the passenger lost-and-found list screen to LostQueryRemote. Searches, per-user lists,
 * deletion and the claim-phone lookup are forwarded to the remote with this presenter as the
 * callback. Each on... method then passes the answer to the View2 given in the constructor. Paged
 * search results reach showItemList, while the per-user list reaches showItems, so the two lists
 * land in different view methods.
 */
package com.galvera.module_lost.function.presenter;

import com.galvera.libbase.base.BaseResult;
import com.galvera.module_lost.function.bean.dto.LostItemDto;
import com.galvera.module_lost.function.bean.qo.LostItemQo;
import com.galvera.module_lost.function.contract.LostItemContract;
import com.galvera.module_lost.function.remote.LostQueryRemote;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 乘客失物招领详情列表
 * @PackgePath com.galvera.module_lost.function.presenter.LostItemListPresenter.java
 **/
public class LostItemListPresenter implements LostItemContract.Presenter {
    private LostQueryRemote model;
    private LostItemContract.View2 view;

    public LostItemListPresenter(LostItemContract.View2 view){
        this.view = view;
        model = new LostQueryRemote();
    }

    //旅客或员工查询所有失物招领详情
    public void loadItems(long userId,LostItemQo qo, int pageIndex, int pageSize){
        // pageIndex and pageSize go to the remote unchanged; the list activity counts pages from 0
        // and treats a reply shorter than pageSize as the last page.
        model.searchLostItems(userId,qo,pageIndex,pageSize,this);
    }

    public void onItemsLoaded(List<LostItemDto> items) {
        view.showItemList(items);
    }

    public void loadUserItems(long userId){
        // Results for a single user come back through onItemListLoaded rather than onItemsLoaded.
        model.loadUserLostItems(userId,this);
    }

    public void onItemListLoaded(ArrayList<LostItemDto> items) {
        view.showItems(items);
    }

    //旅客删除发布
    public void deleteItem(long id){
        // Deletion goes through the remote's settleLostItem, and its outcome returns through
        // onResult to the view's showResult.
        model.settleLostItem(id,this);
    }

    public void onResult(BaseResult result) {
        view.showResult(result);
    }

    //获取失物招领认领方电话
    public void loadClaimPhone(){
        model.loadClaimPhone(this);
    }

    /**
     * In the list activity, showMessage dials any non-empty phone as the hotline number, so text
     * routed here is treated as a phone number.
     */
    public void onClaimPhoneLoaded(String phone) {
        view.showMessage(phone);
    }

    @Override
    public void loadFail(String msg) {
        // Every request made by this presenter reports its errors here, so the view cannot tell
        // which call failed from this method alone.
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
