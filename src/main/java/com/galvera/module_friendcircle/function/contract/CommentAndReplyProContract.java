/*
 * Covers the detail view of one post: loading it as a MessageDetailDto, adding a comment, deleting
 * the post and deleting a comment. Each presenter request has a Model method of the same name that
 * also takes the concrete CommentAndReplyProPresenter. Each request also has a Success method
 * whose payload the View mirrors.
 */
package com.galvera.module_friendcircle.function.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_friendcircle.function.bean.dto.ContentAddDto;
import com.galvera.module_friendcircle.function.bean.dto.MessageDetailDto;
import com.galvera.module_friendcircle.function.presenter.CommentAndReplyProPresenter;

public interface CommentAndReplyProContract {
    /**
     *说明:      助农评论
     *内部用
     */
    interface View extends IBaseView {

        void generateDataSuccess(MessageDetailDto messageDetailDto);
        /**
         * Adding a comment reports an Integer, while both deletes report a Boolean.
         */
        void addCommentMsgSuccess(Integer integer);

        void deletePublishSuccess(Boolean b);

        void deleteCommentMsgSuccess(Boolean aBoolean);
    }

    interface Presenter extends IBasePresenter {

        /**
         * The ids here are ints, unlike the long ids in other contracts, so a long id must fit the
         * int range before it is passed.
         */
        void generateData(int publishId);

        void generateDataSuccess(MessageDetailDto messageDetailDto);

        void addCommentMsg(int userId, ContentAddDto contentAddDto);

        void addCommentMsgSuccess(Integer integer);

        void deletePublish(int publishId);

        void deletePublishSuccess(Boolean b);

        void deleteCommentMsg(int commentId);

        void deleteCommentMsgSuccess(Boolean aBoolean);

    }

    interface Model {

        void generateData(int publishId, CommentAndReplyProPresenter commentAndReplyProPresenter);

        void addCommentMsg(int userId, ContentAddDto contentAddDto, CommentAndReplyProPresenter commentAndReplyProPresenter);

        void deletePublish(int publishId, CommentAndReplyProPresenter commentAndReplyProPresenter);

        void deleteCommentMsg(int commentId, CommentAndReplyProPresenter commentAndReplyProPresenter);


    }

}
