/*
 * Roles for posting a new moment. The model receives the text, a local file path, an upload url,
 * an int file type flag and a map of OkHttp RequestBody parts, and the created
 * SocialCirclePublishDto comes back to the view.
 */
package com.galvera.module_friendcircle.function.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_friendcircle.function.bean.dto.SocialCirclePublishDto;
import com.galvera.module_friendcircle.function.presenter.MomentAddPresenter;

import java.util.Map;

import okhttp3.RequestBody;

/**
 *说明:      朋友圈写动态
 */
public interface MomentAddContract {
    /**
     *说明:      写动态界面
     *内部用
     */
    interface View extends IBaseView {

        void addMsgSuccess(SocialCirclePublishDto socialCirclePublishDto);
    }

    /**
     *说明:      presenter层给view层的
     *内部用
     */
    interface Presenter extends IBasePresenter {

        /**
         * The presenter entry is named addMsgItem while the Model method is addMsg. Their argument
         * lists match except for the trailing MomentAddPresenter.
         */
        void addMsgItem(long userId, String content, String localPath, String uploadUrl, int fileTypeFlag, Map<String, RequestBody> params);

        void addMsgSuccess(SocialCirclePublishDto socialCirclePublishDto);
    }

    /**
     *说明:      model层给presenter层的
     *内部用
     */
    interface Model {

        void addMsg(long userId, String content, String localPath, String uploadUrl, int fileTypeFlag, Map<String, RequestBody> params, MomentAddPresenter presenter);
    }
}
