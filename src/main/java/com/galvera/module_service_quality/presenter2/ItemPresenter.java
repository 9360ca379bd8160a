/*
 * Forwards three kinds of flag changes, each a clickstate and MU pair, to an ItemListPresenter
 * model. Delay, special and transit item lists go back to the view. Each list kind has its own
 * show method and its own error callback.
 */
package com.galvera.module_service_quality.presenter2;

import com.galvera.module_service_quality.bean.dto.DelayItemDto;
import com.galvera.module_service_quality.bean.dto.SpecialItemDto;
import com.galvera.module_service_quality.bean.dto.TransitItemDto;
import com.galvera.module_service_quality.contract.TransitItemContract;

import java.util.List;

public class ItemPresenter {
    private TransitItemContract.View2 view;
    private TransitItemContract.Presenter model;
    public ItemPresenter(TransitItemContract.View2 view){
        this.view=view;
        model=new com.galvera.module_service_quality.presenter.ItemListPresenter(this);
    }
    /**
     * Each apply method passes clickstate and MU unchanged into exactly one model submit method
     * and returns nothing.
     */
    public void applySpecialFlag(boolean clickstate, String MU){
        model.submitTransit(clickstate,MU);
    }
    public void applyDelayFlag(boolean clickstate, String MU){
        model.submitDelay(clickstate,MU);
    }
    public void applyTransitFlag(boolean clickstate, String MU){
        model.submitSpecial(clickstate,MU);
    }
    public void hideLoading(){
        view.onRequestFinish();
    }
    /**
     * Empty results map to the view's onRequestError.
     */
    public void showEmpty(){
        view.onRequestError();
    }
    public void showDelayItems(List<DelayItemDto> list){
        view.showDelayItems(list);
    }
    public void showSpecialItems(List<SpecialItemDto> list){
        view.showSpecialItems(list);
    }
    /**
     * Transit items arrive as two separate lists, list and osList, which reach the view together
     * in one call.
     */
    public void showTransitItems(List<TransitItemDto> list, List<TransitItemDto> osList){
        view.showTransitItems(list,osList);
    }
    /**
     * Three error methods, each mapped to a view method of the same name, so the view can tell the
     * failure kinds apart.
     */
    public void showSpecialItemError(){
        view.showSpecialItemError();
    }
    public void showTransitItemError(){
        view.showTransitItemError();
    }
    public void showTransitItemsError(){
        view.showTransitItemsError();
    }
    public void showLoading(){
        view.onRequestStart();
    }
}
