/*
 * Loads dictionary items for one dictCode through a DictListPresenter model and hands the results
 * to a DictPageContract view.
 */
package com.galvera.module_service_quality.presenter2;

import com.galvera.module_service_quality.bean.dto.DictDto;
import com.galvera.module_service_quality.contract.DictPageContract;

import java.util.List;

public class DictSelectPresenter implements com.galvera.module_service_quality.view.DictSelectView {
    private DictPageContract.View2 view;
    private DictPageContract.Presenter model;
    public DictSelectPresenter(DictPageContract.View2 view){
        this.view=view;
        model=new com.galvera.module_service_quality.presenter.DictListPresenter(this);
    }
    public void loadDictItems(String dictCode){
        model.loadDicts(dictCode);
    }
    public void showDictItems(List<DictDto> list){
        // A size of zero calls onRequestStart and showDicts is skipped. For example, three items
        // are passed to showDicts unchanged. A null list throws NullPointerException.
        if (list.size()==0)
            view.onRequestStart();
        else
            view.showDicts(list);
    }
    /**
     * The empty signal maps to the view's onRequestFinish.
     */
    public void showEmpty(){
        view.onRequestFinish();
    }
}
