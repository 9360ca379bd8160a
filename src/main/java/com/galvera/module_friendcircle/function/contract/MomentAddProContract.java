/*
 * Publishing a post from one MomentAddDto: the presenter's addMsgItem maps to the model's addMsg,
 * which gets the concrete MomentAddProPresenter. A Boolean result reaches the view through
 * addMsgSuccess.
 */
package com.galvera.module_friendcircle.function.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_friendcircle.function.bean.dto.MomentAddDto;
import com.galvera.module_friendcircle.function.presenter.MomentAddProPresenter;

public interface MomentAddProContract {
    /**
     *说明:      发布助农朋友圈界面
     *内部用
     */
    interface View extends IBaseView {

        void addMsgSuccess(Boolean aBoolean);//添加信息成功
    }

    interface Presenter extends IBasePresenter {

        void addMsgItem(MomentAddDto momentAddDto);

        void addMsgSuccess(Boolean aBoolean);//添加信息

    }

    interface Model {

        void addMsg(MomentAddDto momentAddDto, MomentAddProPresenter momentAddProPresenter);

    }
}
