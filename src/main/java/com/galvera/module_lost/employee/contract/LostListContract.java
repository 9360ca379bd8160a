/*
 * Declares the view and presenter pair for a paged lost-item list. showList and showMoreList each
 * hand one fetched page to the view, and LostListModel passes null when that page came back empty.
 */
package com.galvera.module_lost.employee.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_lost.function.bean.dto.LostItemDto;

import java.util.ArrayList;

public interface LostListContract {

    interface LostListPresenter extends IBasePresenter {

    }

    interface LostListView extends IBaseView{

        void showList(ArrayList<LostItemDto> dataList);
        void showMoreList(ArrayList<LostItemDto> dataList);

    }

}
