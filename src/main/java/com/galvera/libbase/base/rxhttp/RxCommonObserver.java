/*
 * Base observer for HTTP requests that ties together the loading dialog, disposable tracking and
 * error routing. The boolean constructor can show the dialog on the current activity, and
 * doOnSubscribe registers the Disposable with RxHttpUtil. doOnNext hides the dialog and passes the
 * value to onSuccess. onError(Throwable) hides the dialog, maps the throwable through
 * RxExceptionHandle.handleException and sends the user back to login on a 403, or on a 500 whose
 * parsed body equals the login-expired text. After that it passes the message to the subclass's
 * onError(String).
 */
package com.galvera.libbase.base.rxhttp;

import io.reactivex.disposables.Disposable;

import android.annotation.SuppressLint;

import com.allen.library.RxHttpUtils;
import com.allen.library.base.BaseObserver;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.ViewManager;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libbase.base.view.LemonDialogHelper;

/**

 * Rx统一请求处理
 **/

public abstract class RxCommonObserver<T> extends BaseObserver<T> {


    public RxCommonObserver() {

    }

    /***
     * 构造方法 是否需要加载loading
     *
     * @param isNeedLoading 是否需要展示Dialog
     */

    public RxCommonObserver(boolean isNeedLoading) {
        // Only this constructor can show the dialog; the no-argument one never does. doOnNext and
        // onError hide the dialog either way.
        if (isNeedLoading){
            LemonDialogHelper.getInstance().showDialog(ViewManager.getInstance().currentActivity(),null);

        }

    }

    @Override
    public void doOnSubscribe(Disposable disposable) {
        RxHttpUtil.addDisposable(disposable);
    }

    @Override
    public void doOnError(String errorMsg) {
        onError(errorMsg);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onError(Throwable e) {
        LemonDialogHelper.getInstance().dimissDialog();
        RxExceptionHandle.RxException rxException = RxExceptionHandle.handleException(e);
        ViewManager.getInstance().currentActivity();
        // On a 403 the code clears the stored user id, closes every activity, cancels pending
        // requests and then opens login with argument 1, so the old screens are gone before login
        // starts.
        if (rxException.code == 403) {
            OperateUserInfoSPUtil.removeUserId();
            ViewManager.getInstance().finishAllActivity();
            RxHttpUtils.cancelAllRequest();
            RouteConstant.goToLoginActivity(1);
        }else if (rxException.code == 500){
            // A 500 logs the user out only when the error body, parsed by
            // BaseErrorInfoFormatByGson, equals this exact text; any other 500 falls through.
            // Unlike the 403 path, this one does not finish the open activities.
            if (rxException!=null&&rxException.getExMessage()!=null&&BaseErrorInfoFormatByGson.errorInfo(rxException.getExMessage()).equals("登录异常,请重新登录")){
                OperateUserInfoSPUtil.removeUserId();
                RxHttpUtils.cancelAllRequest();
                RouteConstant.goToLoginActivity(1);
            }
        }

        // This also runs after either logout path, so the subclass receives the message in every
        // case.
        onError(rxException.getExMessage());
    }





    @Override
    public void doOnNext(T t) {
        LemonDialogHelper.getInstance().dimissDialog();
        onSuccess(t);
    }

    @Override
    public void doOnCompleted() {

    }

    protected abstract void onSuccess(T t);

    protected abstract void onError(String errorMsg);
}
