// Stand-in for AllenCoder RxHttpUtils (com.allen.library): a short toast on the application context.
package com.allen.library.utils;

import android.app.Application;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(String msg) {
        Application app = application();
        if (app != null) {
            Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /** 当前进程的 Application(库本身由 init 传入,这里直接取进程的) */
    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
