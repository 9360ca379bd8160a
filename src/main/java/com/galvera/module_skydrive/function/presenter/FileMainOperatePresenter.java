/*
 * Satisfies the main-operate contract's presenter interface without holding a view or model, so
 * none of its calls reach another object.
 */
package com.galvera.module_skydrive.function.presenter;

import com.galvera.module_skydrive.function.contract.FileMainOperateContract;

public class FileMainOperatePresenter implements FileMainOperateContract.Presenter {
    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void loadFail(String resultMsg) {

    }

    @Override
    public void detachView() {

    }
}
