/*
 * Base observer for service-platform requests. It shares the dialog, disposable and success flow
 * of RxCommonObserver but handles a 403 differently. On a 403 it reads the stored user id and
 * checks the service_auth flag. If the flag does not match, it shows the service-staff
 * confirmation dialog on the UI thread. If it does match, it tries a silent service login with the
 * stored phone and the per-user password entry, and shows the dialog only if that login calls
 * authError. A 403 never reaches the subclass's onError(String), while every other code does.
 */
package com.galvera.libbase.base.rxhttp;

import io.reactivex.disposables.Disposable;

import com.allen.library.base.BaseObserver;
import com.galvera.libbase.base.ViewManager;
import com.galvera.libbase.base.constant.SharedPreferencesConstant;
import com.galvera.libbase.base.view.LemonDialogHelper;
import com.galvera.libbase.base.view.ServiceDialogUtils;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.Utils;

/**

 * Rx统一请求处理
 **/

public abstract class RxServiceCommonObserver<T> extends BaseObserver<T> {


    public RxServiceCommonObserver() {

    }

    /***
     * 构造方法 是否需要加载loading
     *
     * @param isNeedLoading 是否需要展示Dialog
     */

    public RxServiceCommonObserver(boolean isNeedLoading) {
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
    public void onError(Throwable e) {
        LemonDialogHelper.getInstance().dimissDialog();
        RxExceptionHandle.RxException rxException = RxExceptionHandle.handleException(e);

        if (rxException.code == 403){
            // The user id is read from the main preferences file with a default of 0L and then
            // unboxed. It is used both by the dialog and as the suffix of the password key below.
            long userId = (Long) SharedPreferencesHelper.getInstance(ViewManager.getInstance().currentActivity(), SharedPreferencesConstant.SHAREPREFERENCE_NAME)
                    .getSharedPreference(SharedPreferencesConstant.USER_USERID, 0L);

            // The flag is read from the service file with the default "null" and compared as a
            // string. Any value other than the exact literal in equals, including the default,
            // takes the dialog branch.
            if (!String.valueOf(SharedPreferencesHelper.getInstance(Utils.getContext(), SharedPreferencesConstant.SERVICE_SHAREPREFERENCE_NAME)
                    .getSharedPreference("service_auth", "null")).equals("ture")){
                // The dialog is posted with runOnUiThread so that it is shown on the main thread
                // whatever thread delivered the error. currentActivity() must not be null here, or
                // the call throws.
                ViewManager.getInstance().currentActivity().runOnUiThread(()-> ServiceDialogUtils.getInstance()
                        .showServiceDialog(userId,"请确认是否为综合服务平台服务人员",false,null));
            }else {
                // The phone number comes from the main file and the password from the service file
                // under "service_userp" followed by the user id; for example, user 42 reads
                // "service_userp42". Both reads default to an empty string.
                ServiceDialogUtils.getInstance().serviceLogin(String.valueOf(SharedPreferencesHelper.getInstance(ViewManager.getInstance().currentActivity(), SharedPreferencesConstant.SHAREPREFERENCE_NAME)
                        .getSharedPreference("phone", "")), String.valueOf(SharedPreferencesHelper.getInstance(ViewManager.getInstance().currentActivity(), SharedPreferencesConstant.SERVICE_SHAREPREFERENCE_NAME)
                        .getSharedPreference("service_userp" + userId, "")), new ServiceDialogUtils.ServiceAuthListener() {
                    @Override
                    public void authError() {
                        ViewManager.getInstance().currentActivity().runOnUiThread(()-> ServiceDialogUtils.getInstance()
                                .showServiceDialog(userId,"请确认是否为综合服务平台服务人员",false,null));
                    }
                });

            }

        }else {
            // Only errors other than 403 reach the subclass; a 403 is handled entirely above, so
            // the caller's error callback never runs for it.
            onError(rxException.getExMessage());
        }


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
