/*
 * Its view receives the notice list, the configure bean that maps notice kinds to mini-programs,
 * and two BaseResult callbacks. Because both results share one type, the method invoked marks
 * whether a delete or another action finished. The presenter adds nothing to IBasePresenter.
 */
package com.galvera.module_flightinfo.mytrip.contract;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_flightinfo.mytrip.bean.TripMsgConfigureBean;
import com.galvera.module_flightinfo.mytrip.bean.dto.NoticeMsgDto;

import java.util.ArrayList;

public interface NoticeMsgContract {

    interface NoticeMsgPresenter extends IBasePresenter {

    }

    interface NoticeMsgView extends IBaseView {
        public void showNotices(ArrayList<NoticeMsgDto> arrayList);
        public void showDeleteResult(BaseResult result);
        public void showConfigure(TripMsgConfigureBean bean);
        public void showResult(BaseResult result);
    }
}
