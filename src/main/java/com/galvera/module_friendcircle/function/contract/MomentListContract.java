/*
 * Roles for the moments feed. A paged load by person id with a SocialCircleMsgQo filter returns a
 * list of SocialCircleMomentBean, and a like toggle returns a BaseResult. A separate test-data
 * path has the model call loadTestDataSuccess with Moment items, but the View's showTestDataView
 * takes no list, so that data does not reach the view through this contract.
 */
package com.galvera.module_friendcircle.function.contract;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_friendcircle.function.bean.Moment;
import com.galvera.module_friendcircle.function.bean.commentandreplay.SocialCircleMomentBean;
import com.galvera.module_friendcircle.function.bean.dto.SocialCircleMsgQo;
import com.galvera.module_friendcircle.function.presenter.MomentListPresenter;

import java.util.ArrayList;

/**
 *说明: 朋友圈界面
 */
public interface MomentListContract {
    interface View extends IBaseView {
        void getAllMsgSuccess(ArrayList<SocialCircleMomentBean> listMoments);//渲染全部信息

        void setLikesSuccess(BaseResult baseResult);//点赞

        void showTestDataView();
    }

    interface Presenter extends IBasePresenter {

        //进页面的时候获取下来全部信息
        void  getAllMsg(long tourPersonnelId, int page, int pageSize, SocialCircleMsgQo socialCircleMsgQo);
        void getAllMsgSuccess(ArrayList<SocialCircleMomentBean> listMoments);

        /**
         * isChecked carries the chosen like state. The Model signature takes the same three values
         * plus the presenter.
         */
        void setLikes(boolean isChecked, long momentId, long tourPersonnelId);//点赞
        void setLikesSuccess(BaseResult baseResult);

        void loadTestDataSuccess(ArrayList<Moment> list);
    }

    interface Model {
        void getAllMsg(long tourPersonnelId, int page, int pageSize, SocialCircleMsgQo socialCircleMsgQo, MomentListPresenter momentListPresenter);

        void setLikes(boolean isChecked, long momentId, long tourPersonnelId, MomentListPresenter momentListPresenter);

        void loadTestData(MomentListPresenter momentListPresenter);

    }
}
