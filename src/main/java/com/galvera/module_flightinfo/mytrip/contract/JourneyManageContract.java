/*
 * Its view has separate callbacks for a completed manage action and a completed modify action.
 * Both carry the same result type, so the callback chosen is what tells them apart. It also has
 * showEmpty and a bare int status whose codes are not defined here.
 */
package com.galvera.module_flightinfo.mytrip.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyManageSuccessResultDto;

public interface JourneyManageContract {

    interface JourneyManagePresenter extends IBasePresenter {

    }

    interface JourneyManageView extends IBaseView {
        public void showManageSuccess(JourneyManageSuccessResultDto journeyManageSuccessResultDto);
        public void showModifySuccess(JourneyManageSuccessResultDto journeyManageSuccessResultDto);
        public void showEmpty();
        public void showStatus(int status);
    }
}
