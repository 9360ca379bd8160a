/*
 * Same fetch, like and delete roles as the general post list, but bound to MyMomentListPresenter
 * for the user's own posts screen. Pages come back as a MessageDto, likes as an int and deletes as
 * a Boolean.
 */
package com.galvera.module_friendcircle.function.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_friendcircle.function.bean.dto.MessageDto;
import com.galvera.module_friendcircle.function.presenter.MyMomentListPresenter;

/**
 *说明:      朋友圈我的界面
 *内部用
 */
public interface MyMomentListContract {
    interface View extends IBaseView {
        void getMsgSuccess(MessageDto messageDto);//渲染所有数据
        void setLikesSuccess(int result);//点赞
        void deletePublishSuccess(Boolean aBoolean);
    }

    interface Presenter extends IBasePresenter {
        /**
         * pageNum is an int page number. This contract does not fix whether counting starts at 0
         * or 1.
         */
        void  getMsg(int userId, int pageNum);//进页面的时候获取下来全部数据
        void getMsgSuccess(MessageDto messageDto);

        void setLikes(int publishId, boolean isChecked);//点赞
        void setLikesSuccess(int result);

        void deletePublish(int id);//删除一段朋友圈
        void deletePublishSuccess(Boolean aBoolean);
    }

    interface Model {
        void getMsg(int userId, int pageNum, MyMomentListPresenter myMomentListPresenter);//进页面的时候获取下来全部信息
        void setLikes(int publishId, boolean isChecked, MyMomentListPresenter myMomentListPresenter);//点赞
        void deletePublish(int id, MyMomentListPresenter myMomentListPresenter);

    }
}
