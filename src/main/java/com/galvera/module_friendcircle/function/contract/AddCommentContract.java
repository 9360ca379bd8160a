/*
 * Sets out the view, presenter and model roles for adding a comment. The presenter takes a user id
 * and a ContentAddDto, and the model receives the concrete AddCommentPresenter to report back
 * through. An Integer result passes through addCommentMsgSuccess on both the presenter and the
 * view.
 */
package com.galvera.module_friendcircle.function.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_friendcircle.function.bean.dto.ContentAddDto;
import com.galvera.module_friendcircle.function.presenter.AddCommentPresenter;

public interface AddCommentContract {
    /**
     *说明:      添加评论界面
     *内部用
     */
    interface View extends IBaseView {

        void addCommentMsgSuccess(Integer integer);

    }

    /**
     *说明:      presenter层给view层的
     *内部用
     */
    interface Presenter extends IBasePresenter {

        void addCommentMsg(int userId, ContentAddDto contentAddDto);

        void addCommentMsgSuccess(Integer integer);

    }

    /**
     *说明:      model层给presenter层的
     *内部用
     */
    interface Model {

        void addCommentMsg(int userId, ContentAddDto contentAddDto, AddCommentPresenter addCommentPresenter);

    }

}
