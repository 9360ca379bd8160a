// Stand-in for AllenCoder RxHttpUtils (com.allen.library): the single-instance Retrofit builder, its cookies and the cancelling of requests in flight.
package com.allen.library;

import com.allen.library.cookie.CookieStore;
import com.allen.library.http.SingleRxHttp;

import java.util.HashSet;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RxHttpUtils {

    private static final CompositeDisposable DISPOSABLES = new CompositeDisposable();

    /** 构建一个新的单次 Retrofit 配置 */
    public static SingleRxHttp getSInstance() {
        return new SingleRxHttp();
    }

    /** 保存下来的 cookie,每个为 "name=value; path=/..." 形式 */
    public static HashSet<String> getCookie() {
        return CookieStore.getInstance().getCookies();
    }

    /** 记录一个请求,供 cancelAllRequest 取消 */
    public static void addDisposable(Disposable disposable) {
        DISPOSABLES.add(disposable);
    }

    /** 取消所有进行中的请求 */
    public static void cancelAllRequest() {
        DISPOSABLES.clear();
    }
}
