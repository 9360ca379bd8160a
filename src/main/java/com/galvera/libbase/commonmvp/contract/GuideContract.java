/*
 * Declares the presenter and model contract for first-use guides that take the on-screen views
 * they concern as parameters. Each Presenter method has a Model namesake with the same host and
 * view arguments plus a trailing GuidePresenter. Unlike the other contracts in this package,
 * neither interface extends IBaseView or IBasePresenter.
 */
package com.galvera.libbase.commonmvp.contract;

import android.app.Activity;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galvera.libbase.commonmvp.presenter.GuidePresenter;

public interface GuideContract {
    /**
     * Empty: no view callbacks are declared, so guides have no View-side result path in this
     * contract.
     */
    interface View {

    }

    /**
     * guideEmployeeMine is overloaded: the form with the extra LinearLayout is the new-feature
     * guide and the shorter form is the vertical one, so callers pick the guide by argument list.
     */
    interface Presenter {

        //进入首页引导
        void guideHome(Fragment fragment, FrameLayout fl_auto, GridView gridView, LinearLayout ll_add);

        //进入工作台引导
        void guideJouney(Fragment fragment, FloatingActionButton fab_consummate);

        //进入更多引导
        void guideMine(Fragment fragment, ImageView imageView);

        //发起添加下载功能的指引
        void guideAddFile(Activity activity, android.view.View friend_add);

        //进入下载功能页的指引（新功能指引）
        void guideEmployeeMine(Fragment fragment, ImageView imageView, LinearLayout friend_add);

        //进入下载功能页的指引（竖版指引）
        void guideEmployeeMine(Fragment fragment, ImageView imageView);
        //进入朋友圈的发表动态的指引
        void guideFriendCircleAdd(Fragment fragment, android.view.View fragment_content);
        //进入原生应用页的指引
        void guideNativeApp(Fragment fragment,FrameLayout content);
    }


    /**
     * Parameters typed android.view.View are written fully qualified because the nested interface
     * View shadows that simple name inside this contract. Fragment comes from the support library,
     * and guideAddFile is the only method that takes an Activity.
     */
    interface Model {

        //进入首页引导
        void guideHome(Fragment fragment, FrameLayout fl_auto, GridView gridView, LinearLayout ll_add, GuidePresenter presenter);

        //进入工作台引导
        void guideJouney(Fragment fragment, FloatingActionButton fab_consummate, GuidePresenter presenter);

        //进入更多引导
        void guideMine(Fragment fragment, ImageView imageView, GuidePresenter presenter);

        //发起添加下载功能的指引
        void guideAddFile(Activity activity, android.view.View friend_add, GuidePresenter presenter);

        //进入下载功能页的指引（新功能指引）
        void guideEmployeeMine(Fragment fragment, ImageView imageView, LinearLayout friend_add, GuidePresenter presenter);

        //进入下载功能页的指引（竖版指引）
        void guideEmployeeMine(Fragment fragment, ImageView imageView, GuidePresenter presenter);
        //进入朋友圈的发表动态的指引
        void guideFriendCircleAdd(Fragment fragment, android.view.View fragment_content, GuidePresenter presenter);
        //进入原生应用页的指引
        void guideNativeApp(Fragment fragment, FrameLayout content, GuidePresenter presenter);
    }

}
