/*
 * Shows NewbieGuide overlays that highlight views with a tip text, then records through
 * GuidePresenter that the guide was seen. Each public method builds a Builder from the fragment or
 * activity and gives it a SharedPreferencesConstant label. It then adds pages made by page, calls
 * show and writes false through the matching GuidePresenter put method. show handles the
 * single-page guides, while guideHome and the three-argument guideEmployeeMine add several pages
 * in order.
 */
package com.galvera.libbase.commonmvp.model;

import android.app.Activity;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.galvera.libbase.R;
import com.galvera.libbase.base.constant.SharedPreferencesConstant;
import com.galvera.libbase.commonmvp.contract.GuideContract;
import com.galvera.libbase.commonmvp.presenter.GuidePresenter;

/**
 * 新手引导:蒙层高亮控件并显示提示,显示后记录为已引导
 */
public class GuideModel implements GuideContract.Model {

    @Override
    public void guideHome(Fragment fragment, FrameLayout fl_auto, GridView gridView, LinearLayout ll_add, GuidePresenter presenter) {
        // Three pages, shown one after another in the order added: banner area, function grid,
        // then the add button.
        NewbieGuide.with(fragment).setLabel(SharedPreferencesConstant.GUIDE_HOME)
                .addGuidePage(page(fl_auto, R.string.base_guide_home_banner))
                .addGuidePage(page(gridView, R.string.base_guide_home_function))
                .addGuidePage(page(ll_add, R.string.base_guide_home_add))
                .show();
        // Written right after show is called rather than when the guide is closed, so leaving the
        // guide early still marks it as seen.
        GuidePresenter.putHomeGuide(fragment.getActivity(), false);
    }

    @Override
    public void guideJouney(Fragment fragment, FloatingActionButton fab_consummate, GuidePresenter presenter) {
        show(NewbieGuide.with(fragment), SharedPreferencesConstant.GUIDE_JONEY, fab_consummate, R.string.base_guide_journey_add);
        GuidePresenter.putJouneyGuide(fragment.getActivity(), false);
    }

    @Override
    public void guideMine(Fragment fragment, ImageView imageView, GuidePresenter presenter) {
        show(NewbieGuide.with(fragment), SharedPreferencesConstant.GUIDE_MINE, imageView, R.string.base_guide_mine_info);
        GuidePresenter.putMineGuide(fragment.getActivity(), false);
    }

    @Override
    public void guideAddFile(Activity activity, View friend_add, GuidePresenter presenter) {
        // The only variant that takes an Activity, so NewbieGuide binds to the activity instead of
        // a fragment and the flag is written with that activity.
        show(NewbieGuide.with(activity), SharedPreferencesConstant.GUIDE_SKYDRIVE, friend_add, R.string.base_guide_skydrive_add);
        GuidePresenter.putSkyDriveAddGuide(activity, false);
    }

    /**
     * Both guideEmployeeMine overloads use GUIDE_EMPLOYEEMINE and putEmployeeMineGuide, so
     * whichever runs first sets the same flag for both.
     */
    @Override
    public void guideEmployeeMine(Fragment fragment, ImageView imageView, LinearLayout friend_add, GuidePresenter presenter) {
        NewbieGuide.with(fragment).setLabel(SharedPreferencesConstant.GUIDE_EMPLOYEEMINE)
                .addGuidePage(page(imageView, R.string.base_guide_mine_info))
                .addGuidePage(page(friend_add, R.string.base_guide_employee_file))
                .show();
        GuidePresenter.putEmployeeMineGuide(fragment.getActivity(), false);
    }

    @Override
    public void guideEmployeeMine(Fragment fragment, ImageView imageView, GuidePresenter presenter) {
        show(NewbieGuide.with(fragment), SharedPreferencesConstant.GUIDE_EMPLOYEEMINE, imageView, R.string.base_guide_mine_info);
        GuidePresenter.putEmployeeMineGuide(fragment.getActivity(), false);
    }

    @Override
    public void guideFriendCircleAdd(Fragment fragment, View fragment_content, GuidePresenter presenter) {
        show(NewbieGuide.with(fragment), SharedPreferencesConstant.GUIDE_FRIENDCIRCLE, fragment_content, R.string.base_guide_friendcircle_add);
        GuidePresenter.putFriendCircleGuide(fragment.getActivity(), false);
    }

    @Override
    public void guideNativeApp(Fragment fragment, FrameLayout content, GuidePresenter presenter) {
        show(NewbieGuide.with(fragment), SharedPreferencesConstant.GUIDE_FUNCTION, content, R.string.base_guide_native_app);
        GuidePresenter.putFunctionGuide(fragment.getActivity(), false);
    }

    /**
     * Builds and shows a one-page guide; shared by all single-view guides.
     */
    private void show(Builder builder, String label, View view, int tipRes) {
        builder.setLabel(label).addGuidePage(page(view, tipRes)).show();
    }

    /**
     * 一页引导:高亮view,提示文字tipRes
     */
    private GuidePage page(View view, final int tipRes) {
        return GuidePage.newInstance()
                .addHighLight(view)
                .setLayoutRes(R.layout.base_layout_guide)
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, Controller controller) {
                        // Runs each time the page layout is inflated, so the tip is set on the
                        // freshly inflated view.
                        TextView tip = view.findViewById(R.id.tv_guide_tip);
                        tip.setText(tipRes);
                    }
                });
    }
}
