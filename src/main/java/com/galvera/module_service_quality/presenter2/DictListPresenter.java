/*
 * Loads dictionary entries of one type through a DictPresenter model and shows them on a
 * DictContract view.
 */
package com.galvera.module_service_quality.presenter2;

import com.galvera.module_service_quality.bean.dto.DictDto;
import com.galvera.module_service_quality.contract.DictContract;

import java.util.List;

public class DictListPresenter implements com.galvera.module_service_quality.view.DictView {
    private DictContract.View2 view;
    private DictContract.Presenter model;
    public DictListPresenter(DictContract.View2 view){
        this.view=view;
        model=new com.galvera.module_service_quality.presenter.DictPresenter(this);
    }
    public void showDicts(List<DictDto> dictDtos){
        // An empty list sends the view to onRequestStart and skips showDicts. A non-empty list is
        // shown as it is. A null list throws on size().
        if (dictDtos.size()==0)
            view.onRequestStart();
        else
            view.showDicts(dictDtos);
    }
    public void loadDicts(String type){
        model.loadDicts(type);
    }
    /**
     * The empty signal maps to onRequestFinish.
     */
    public void showEmpty(){
        view.onRequestFinish();
    }
}
