/*
 * Base for the app's activities. onCreate registers the activity with ViewManager, opens the
 * "Apses" preferences and hands the intent extras to initParams. It then colours the status bar,
 * inflates the layout from bindLayout, and calls initView, addListener and addBusiness in that
 * order. One LoadDialogs instance backs the progress and load-state methods. Its retry action
 * calls onLoadRetry, and onDestroy closes its dialogs and unregisters the activity.
 */
package com.galvera.libbase.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.galvera.libbase.R;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.StatusBarUtil;
import com.galvera.libutils.common.ToastUtils;

/**
 * Activity基类:onCreate中依次 initParams → bindLayout → initView → addListener → addBusiness
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    /** 用户信息存储 "Apses" */
    protected SharedPreferencesHelper sharedPreferencesHelper;
    /** 员工端页面(状态栏用员工色) */
    private boolean isEmployee = false;
    /**
     * Created with a reference to onLoadRetry, so the retry action of the failure dialog reaches
     * the subclass override.
     */
    private final LoadDialogs loadDialogs = new LoadDialogs(this::onLoadRetry);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first and removed in onDestroy, so ViewManager's list holds the activity for
        // its whole lifetime.
        ViewManager.getInstance().addActivity(this);
        // Opened before initParams, so every subclass hook can already read stored user data.
        sharedPreferencesHelper = SharedPreferencesHelper.getInstance(this, "Apses");
        // getExtras returns null when the intent carries no extras, so overrides must accept a
        // null Bundle.
        initParams(getIntent().getExtras(), this);
        // Runs before any hook can call setEmployee, so the traveller colour is applied first;
        // employee pages call setEmployee later to recolour.
        setStatusBar();
        // Inflating with a null parent ignores the root's own layout_ attributes; setContentView
        // then sizes the view to fill the content area.
        View view = LayoutInflater.from(this).inflate(bindLayout(), null);
        setContentView(view);
        initView(view);
        addListener();
        addBusiness(this);
    }

    /** 页面布局 */
    public abstract int bindLayout();

    /** 初始化控件 */
    public abstract void initView(View view);

    /** 设置监听 */
    public abstract void addListener();

    /** 业务逻辑 */
    public abstract void addBusiness(Context context);

    /**
     * 页面参数(Intent的extras),在布局加载前调用
     */
    public void initParams(Bundle params, BaseActivity activity) {
    }

    /**
     * 状态栏颜色:旅客端主题色,员工端员工色
     */
    protected void setStatusBar() {
        // setStatusBarColor exists only from API 21, and the window paints that colour only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this,
                    isEmployee ? R.color.base_statusbar_employee : R.color.base_statusbar_traveller));
        }
    }

    /**
     * 标记员工端页面并刷新状态栏
     */
    public void setEmployee(boolean isEmployee) {
        this.isEmployee = isEmployee;
        setStatusBar();
    }

    /**
     * 状态栏设为给定颜色(颜色资源)
     */
    public void setStatusBarColor(int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setStatusBarColor(this, colorRes);
        }
    }

    /**
     * 透明状态栏,内容延伸到状态栏下
     */
    public void setTranslucentStatus() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public void showLoadingDialog() {
        loadDialogs.showProgress(this, getString(R.string.base_loading));
    }

    public void showMyProgressDialog() {
        loadDialogs.showProgress(this, getString(R.string.base_please_wait));
    }

    public void dismissDialog() {
        loadDialogs.dismissProgress();
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> clz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 加载状态:加载中
     */
    public void showGLoading(View view) {
        // The view is not used here; the loading state is shown as a dialog.
        showLoadingDialog();
    }

    /**
     * 加载状态:成功
     */
    public void showGLoadSuccess(View view) {
        dismissDialog();
        // Success closes the dialog and reveals the view.
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 加载状态:无数据
     */
    public void showGEmpty(View view) {
        dismissDialog();
        ToastUtils.showShortToast(getString(R.string.base_load_empty));
    }

    /**
     * 加载状态:失败,可重试(onLoadRetry)
     */
    public void showGLoadFailed(View view) {
        dismissDialog();
        // The failure dialog offers a retry, which calls onLoadRetry.
        loadDialogs.showLoadFailed(this);
    }

    /**
     * 加载失败后点击重试
     */
    protected void onLoadRetry() {
    }

    @Override
    protected void onDestroy() {
        // Dialogs are closed before super.onDestroy, so none stays open after the activity is
        // gone.
        dismissDialog();
        loadDialogs.dismissAll();
        ViewManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
