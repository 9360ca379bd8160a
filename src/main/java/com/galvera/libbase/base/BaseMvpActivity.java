/*
 * Adapts the IBaseView callbacks to the dialog helpers inherited from BaseActivity. Loading shows
 * the progress dialog, hide and fail close it, and a failure also toasts its text.
 */
package com.galvera.libbase.base;

import android.app.Activity;

import com.galvera.libutils.common.ToastUtils;

/**
 * MVP页面基类:加载提示走BaseActivity的对话框,失败提示用Toast
 *
 * @param <P> 页面使用的Presenter类型
 */
public abstract class BaseMvpActivity<P> extends BaseActivity implements IBaseView {

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void loadFail(String codeOrMessage) {
        dismissDialog();
        ToastUtils.showShortToast(codeOrMessage);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends Activity> T getSelfActivity() {
        // Unchecked cast: T is inferred at the call site, and if this Activity is not a T the
        // caller gets a ClassCastException.
        return (T) this;
    }
}
