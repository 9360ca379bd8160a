package com.galvera.module_flightinfo.flightquery.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.libdb.dto.AirportItemPojo;

import java.util.List;

/**
 * 到离柜台选择界面契约接口
 */
public interface AirportItemContract {
    /**
     * onAirportsSaved is called once the queried airports are saved to the database.
     */
    interface AirportItemView extends IBaseView {
        void onAirportsSaved();

        /**
         * 显示到离柜台
         * @param pojos 到离柜台列表
         */
        void showAirportItems(List<AirportItemPojo> pojos);

        /**
         * Separate from showAirportItems, which takes the initial list.
         */
        void showMoreAirportItems(List<AirportItemPojo> mList);
    }

    interface AirportItemPresenter extends IBasePresenter {
    }
}
