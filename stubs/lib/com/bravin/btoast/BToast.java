// Stand-in for BToast (com.bravin.btoast, BravinShi): styled toasts built as
// BToast.success/normal/warning/error(context).duration(d).text(msg).show(), with the application
// kept by BToast.Config.getInstance().apply(app). Shown here as plain android Toasts.
package com.bravin.btoast;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

public class BToast {

    public static final int DURATION_SHORT = Toast.LENGTH_SHORT;
    public static final int DURATION_LONG = Toast.LENGTH_LONG;

    private final Context context;
    private int duration = DURATION_SHORT;
    private CharSequence text = "";

    private BToast(Context context) {
        this.context = context != null ? context : Config.getInstance().application;
    }

    /**
     * Here success, normal, warning and error all build the same plain Toast; the BToast library
     * gives each of the four its own style.
     */
    public static BToast success(Context context) {
        return new BToast(context);
    }

    public static BToast normal(Context context) {
        return new BToast(context);
    }

    public static BToast warning(Context context) {
        return new BToast(context);
    }

    public static BToast error(Context context) {
        return new BToast(context);
    }

    public BToast duration(int duration) {
        this.duration = duration;
        return this;
    }

    public BToast text(CharSequence text) {
        this.text = text;
        return this;
    }

    public void show() {
        Toast.makeText(context, text, duration).show();
    }

    public static class Config {
        private static final Config INSTANCE = new Config();
        private Application application;

        public static Config getInstance() {
            return INSTANCE;
        }

        public void apply(Application application) {
            this.application = application;
        }
    }
}
