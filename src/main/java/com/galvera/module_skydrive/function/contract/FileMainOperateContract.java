/*
 * Contract whose View, Model and Presenter declare no members; View and Presenter only inherit
 * their base interfaces.
 */
package com.galvera.module_skydrive.function.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;

public interface FileMainOperateContract {
    interface View extends IBaseView {
    }

    interface Model {
    }

    interface Presenter extends IBasePresenter {
    }
}
