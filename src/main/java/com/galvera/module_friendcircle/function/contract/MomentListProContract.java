/*
 * Roles for the paged post list: fetch a MessageDto page by user id and page number, toggle a like
 * on a post, and delete a post. Each Model method takes the concrete MomentListProPresenter. The
 * Success methods carry an int like result and a Boolean delete result through to the View.
 */
package com.galvera.module_friendcircle.function.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_friendcircle.function.bean.dto.MessageDto;
import com.galvera.module_friendcircle.function.presenter.MomentListProPresenter;

/**
 *说明: 朋友圈列表
 */
public interface MomentListProContract {
    interface View extends IBaseView {
        void getMsgSuccess(MessageDto messageDto);//渲染所有数据
        void setLikesSuccess(int result);//点赞
        void deletePublishSuccess(Boolean aBoolean);
    }

    interface Presenter extends IBasePresenter {
        //进页面的时候获取下来全部数据
        void  getMsg(int userId, int pageNum);
        void getMsgSuccess(MessageDto messageDto);

        /**
         * The post id comes before the like state here, the same order the Model uses.
         */
        void setLikes(int publishId, boolean isChecked);//点赞
        void setLikesSuccess(int result);

        void deletePublish(int id);//删除一段朋友圈
        void deletePublishSuccess(Boolean aBoolean);
    }

    interface Model {
        void getMsg(int userId, int pageNum, MomentListProPresenter momentListProPresenter);//进页面的时候获取下来全部信息
        void setLikes(int publishId, boolean isChecked, MomentListProPresenter momentListProPresenter);//点赞
        void deletePublish(int id, MomentListProPresenter momentListProPresenter);//删除朋友圈

    }
}
