/*
 * Defines a view callback for when marking messages read succeeds, and an empty presenter role.
 */
package com.galvera.module_msgnotify.function.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;

/**
 * func: 已读接口
 */
public interface ReadContract {

    interface ReadView  extends IBaseView {

        void showReadResult();
    }

    interface ReadPresenter extends IBasePresenter {

    }
}
