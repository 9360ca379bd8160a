/*
 * Fetches a list of SimpleVCard contacts through BookListModel and passes it to the view.
 * getBookListFromNet gives the model this presenter as the callback target. getBookListSuccess and
 * loadFail then pass the list or the error message to the view unchanged.
 */
package com.galvera.module_gzbinstant.function.presenter;

import com.jm.toolkit.manager.organization.entity.SimpleVCard;
import com.galvera.module_gzbinstant.function.contract.BookListContract;
import com.galvera.module_gzbinstant.function.model.BookListModel;

import java.util.List;

public class BookListPresenter implements BookListContract.Presenter {

    private BookListContract.View view;
    private BookListModel model;

    /**
     * Keeps the view for callbacks and builds a new model for each presenter instance.
     */
    public BookListPresenter(BookListContract.View view) {
        this.view = view;
        model = new BookListModel();
    }

    @Override
    public void getBookListFromNet() {
        model.getBookListFromNet(this);
    }

    @Override
    public void getBookListSuccess(List<SimpleVCard> list) {
        view.getBookListSuccess(list);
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
