/*
 * Ties together the three roles of the staff-status screen. The presenter asks the model for a
 * request and passes itself as the callback. The model reports back through the presenter's
 * Success methods or loadFail, and the presenter relays those to the view.
 */
package com.galvera.module_gzbinstant.acspersonnel.contract;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_gzbinstant.acspersonnel.bean.GZBCSPersonrInfoDto;
import com.galvera.module_gzbinstant.acspersonnel.bean.GZBUserLocationInfoDto;
import com.galvera.module_gzbinstant.acspersonnel.presenter.ArtificialServicePresenter;

public interface ArtificialServiceContract {

    /**
     * Each model method takes the concrete ArtificialServicePresenter instead of the Presenter
     * interface, so no other presenter implementation can be passed in without changing these
     * signatures.
     */
    interface Model {
        //更新客服用户状态
        void updateCsUserStatus(String username,ArtificialServicePresenter callback);
        //获取客服状态
        void getCSStatus(ArtificialServicePresenter callback);
        //结束客服状态
        void updateCsStatus(String username,ArtificialServicePresenter callback);
        //获取客服用户状态
        void getCSUserStatus( ArtificialServicePresenter callback);
        //进行心跳接口
        void heartbeatCsUserStatus( String username,ArtificialServicePresenter callback);
    }


    interface View extends IBaseView {
        void updateCsUserStatusSuccess(BaseResult response);

        void getCSStatusSuccess(BaseResult2<GZBCSPersonrInfoDto> dto);

        void updateCsStatusSuccess(BaseResult response);

        void getCSUserStatusSuccess(BaseResult2<GZBUserLocationInfoDto> dto);

        void heartbeatCsUserStatusSuccess(Boolean dto);
    }


    /**
     * Each request method is paired with a Success method that the model calls once a response
     * arrives. loadFail, used for errors, is inherited from IBasePresenter rather than declared
     * here.
     */
    interface Presenter extends IBasePresenter {
        void updateCsUserStatus(String username);

        void updateCsUserStatusSuccess(BaseResult response);

        void getCSStatus();

        void getCSStatusSuccess(BaseResult2<GZBCSPersonrInfoDto> dto);

        void updateCsStatus(String username);

        void updateCsStatusSuccess(BaseResult response);

        void getCSUserStatus();

        void getCSUserStatusSuccess(BaseResult2<GZBUserLocationInfoDto> dto);

        void heartbeatCsUserStatus(String username);

        void heartbeatCsUserStatusSuccess(Boolean dto);
    }

}
