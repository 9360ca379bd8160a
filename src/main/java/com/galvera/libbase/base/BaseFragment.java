/*
 * Base fragment that builds its view through a fixed series of subclass hooks and gives subclasses
 * a small set of load-state helpers. onCreateView inflates through bindLayout, hands the root to
 * initView, then runs the remaining setup hooks before returning it. The load-state methods drive
 * one LoadDialogs instance owned by this fragment. Its retry button calls onLoadRetry, and
 * onDestroyView closes both dialogs.
 */
package com.galvera.libbase.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvera.libbase.R;
import com.galvera.libutils.common.ToastUtils;

/**
 * Fragment基类:onCreateView中依次 bindLayout → initView → initData → initListener → initEvent → addBusiness
 */
public abstract class BaseFragment extends Fragment {
    /** 所在的Activity,onAttach时赋值 */
    protected Activity mActivity;
    /**
     * The method reference is bound to this instance, so a subclass override of onLoadRetry is the
     * one that runs when retry is tapped.
     */
    private final LoadDialogs loadDialogs = new LoadDialogs(this::onLoadRetry);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the inflater reaches bindLayout, not the container, and every later hook runs
        // before the returned view is added to its parent.
        View view = bindLayout(inflater);
        initView(view);
        initData();
        initListener();
        initEvent();
        addBusiness();
        return view;
    }

    /** 页面布局 */
    public abstract View bindLayout(LayoutInflater inflater);

    /** 初始化控件 */
    protected abstract void initView(View view);

    /** 初始化数据 */
    public abstract void initData();

    /** 设置监听 */
    public abstract void initListener();

    /** 业务逻辑 */
    public abstract void addBusiness();

    /** 事件订阅 */
    protected void initEvent() {
    }

    public void showLoadingDialog() {
        if (getActivity() != null) {
            loadDialogs.showProgress(getActivity(), getString(R.string.base_loading));
        }
    }

    public void dismissDialog() {
        loadDialogs.dismissProgress();
    }

    /**
     * 加载状态:加载中
     */
    public void showGLoading(View view) {
        showLoadingDialog();
    }

    /**
     * 加载状态:成功
     */
    public void showGLoadSuccess(View view) {
        dismissDialog();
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
        // getActivity() may be null here, and in that case LoadDialogs returns without showing
        // anything.
        loadDialogs.showLoadFailed(getActivity());
    }

    /**
     * 加载失败后点击重试
     */
    protected void onLoadRetry() {
    }

    @Override
    public void onDestroyView() {
        dismissDialog();
        loadDialogs.dismissAll();
        super.onDestroyView();
    }
}
