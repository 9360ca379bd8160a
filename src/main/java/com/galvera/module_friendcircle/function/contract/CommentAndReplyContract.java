/*
 * Splits the comment screen into view, presenter and model roles covering two requests: loading
 * one SocialCircleMomentBean for a user id, and adding a comment that yields a
 * SocialCirlceCommentsBean. Each Model method takes the concrete CommentAndReplyPresenter as its
 * last argument, which gives the model a handle for the matching success call. The View repeats
 * the payload type of each success call.
 */
package com.galvera.module_friendcircle.function.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_friendcircle.function.bean.commentandreplay.SocialCircleMomentBean;
import com.galvera.module_friendcircle.function.bean.commentandreplay.SocialCirlceCommentsBean;
import com.galvera.module_friendcircle.function.presenter.CommentAndReplyPresenter;

import java.util.Map;

import okhttp3.RequestBody;

/**
 *说明: 管理评论界面
 */
public interface CommentAndReplyContract {
    interface View extends IBaseView {
        void generateDataSuccess(SocialCircleMomentBean socialCircleMomentBean);

        void addCommentMsgSuccess(SocialCirlceCommentsBean socialCirlceCommentsBean);

    }

    interface Presenter extends IBasePresenter {
        void generateData(long userId);

        void generateDataSuccess(SocialCircleMomentBean socialCircleMomentBean);

        //        添加评论
        void addCommentMsg(Long userId, String userName, Long momentId, String content, String toUserName, Map<String, RequestBody> params);

//     添加评论成功
        void addCommentMsgSuccess(SocialCirlceCommentsBean socialCirlceCommentsBean);
    }

    interface Model {

        void generateData(long userId, CommentAndReplyPresenter commentAndReplyPresenter);

//        添加评论
        void addCommentMsg(Long userId, String userName, Long momentId, String content, String toUserName, Map<String, RequestBody> params, CommentAndReplyPresenter commentAndReplyPresenter);

    }
}
