/*
 * Declares the roles for paging lists of lost items. The view requests a page through the
 * presenter, which hands itself to the model, so the fetched list comes back by the presenter's
 * success methods and on to the view.
 */
package com.galvera.module_lost.employee.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_lost.employee.presenter.DisposedOrNoListPresenter;
import com.galvera.module_lost.function.bean.dto.LostItemDto;

import java.util.ArrayList;

public interface DisposedOrNoListContract {
    interface Model {
        void getUndisposedLost(int page, int pageSize,DisposedOrNoListPresenter presenter);
        /**
         * Unlike the other list request, this one also carries assistanceUserId, sent along with
         * the page number and size.
         */
        void getDisposedLost(int page, int pageSize, long assistanceUserId,DisposedOrNoListPresenter presenter);
    }

    interface View extends IBaseView {
        void getUndisposedLostSuccess(ArrayList<LostItemDto> dtos);
        void getDisposedLostSuccess(ArrayList<LostItemDto> list);

    }

    interface Presenter extends IBasePresenter {
        void getUndisposedLost(int page, int pageSize);
        void getUndisposedLostSuccess(ArrayList<LostItemDto> dto);
        void getDisposedLost(int page, int pageSize, long assistanceUserId);
        void getDisposedLostSuccess(ArrayList<LostItemDto> list);


    }
}
