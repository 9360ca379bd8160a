/*
 * Declares list-side view callbacks, with two item-delivery methods (one taking an ArrayList, one
 * any List) plus a result and a plain message; Presenter adds nothing beyond IBasePresenter.
 */
package com.galvera.module_lost.function.contract;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_lost.function.bean.dto.LostItemDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 丢失物品
 */
public interface LostItemContract {
    interface View2 extends IBaseView {

        void showItems(ArrayList<LostItemDto> items);

        void showResult(BaseResult baseResult);

        void showMessage(String message);

        void showItemList(List<LostItemDto> items);
    }

    interface Presenter extends IBasePresenter {

    }
}
