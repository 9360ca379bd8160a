/*
 * Groups the view, presenter and model roles for loading the contact list as SimpleVCard entries.
 */
package com.galvera.module_gzbinstant.function.contract;

import com.jm.toolkit.manager.organization.entity.SimpleVCard;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_gzbinstant.function.presenter.BookListPresenter;

import java.util.List;

public interface BookListContract {
    interface View extends IBaseView {
        void getBookListSuccess(List<SimpleVCard> simpleVCards);
    }

    interface Presenter extends IBasePresenter {
        //获取通讯录成功得到数据的回调
        void getBookListSuccess(List<SimpleVCard> simpleVCards);
        //获取数据（通讯录）
        void getBookListFromNet();
    }

    /**
     * The Model receives the concrete presenter, so it can answer through getBookListSuccess,
     * which takes the same list type as the View's callback.
     */
    interface Model {
        //获取数据（通讯录）
        void getBookListFromNet(BookListPresenter bookListPrcenter);
    }
}
