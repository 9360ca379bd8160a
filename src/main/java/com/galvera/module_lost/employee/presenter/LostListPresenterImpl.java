/*
 * Relays list requests from a LostListView to a LostListModel and passes the model's page
 * callbacks to the view unchanged. Results of loadItems come back through showList and results of
 * loadItemsByUser through showMoreList. The caller's view decides what to do with each page.
 */
package com.galvera.module_lost.employee.presenter;

import com.galvera.module_lost.employee.contract.LostListContract;
import com.galvera.module_lost.employee.model.LostListModel;
import com.galvera.module_lost.function.bean.dto.LostItemDto;

import java.util.ArrayList;

public class LostListPresenterImpl implements LostListContract.LostListPresenter {

    private LostListModel model = new LostListModel();
    /**
     * The view is set once in the constructor and receives every callback. This includes replies
     * to requests sent long before, so one view can hear from several presenters that it created.
     */
    private LostListContract.LostListView view;

    public LostListPresenterImpl(LostListContract.LostListView view) {
        this.view = view;
    }

    public void loadItems(int pageIndex, int pageSize) {
        model.loadItems(pageIndex,pageSize,this);
    }

    public void showList(ArrayList<LostItemDto> dataList) {
        view.showList(dataList);
    }

    public void loadItemsByUser(int pageIndex, int pageSize, long userId) {
        model.loadItemsByUser(pageIndex,pageSize,userId,this);
    }

    public void showMoreList(ArrayList<LostItemDto> dataList) {
        view.showMoreList(dataList);
    }

    @Override
    public void loadFail(String errorInfo) {
        view.loadFail(errorInfo);
    }

    @Override
    public void detachView() {

    }

    @Override
    public boolean isViewAttach() {
        return false;
    }
}
