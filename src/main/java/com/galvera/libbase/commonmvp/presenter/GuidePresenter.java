/*
 * Decides whether each one-off guide should be shown and keeps the flags that record it. Each
 * guideX method reads a boolean from the "ApsesGuide" preferences under its own key. Only when
 * that flag is true does it hand the target views and this presenter to GuideModel. A flag that
 * was never written reads as true, so a guide keeps qualifying until its putX method stores false.
 * The static get/put pairs work without an instance and share the same preference file.
 */
package com.galvera.libbase.commonmvp.presenter;

import android.view.View;
import android.app.Activity;
import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galvera.libbase.commonmvp.contract.GuideContract;
import com.galvera.libbase.commonmvp.model.GuideModel;
import com.galvera.libutils.common.SharedPreferencesHelper;

public class GuidePresenter implements GuideContract.Presenter {
    private GuideModel model;

    /**
     * The Fragment or Activity argument is not kept. Both constructors only create the model, so
     * each guide method takes its context as a parameter instead.
     */
    public GuidePresenter(Fragment context) {
        model=new GuideModel();
    }

    public GuidePresenter(Activity context) {
        model=new GuideModel();
    }

    public void detachView() {

    }

    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void guideHome(Fragment fragment, FrameLayout frameLayout,GridView gridView, LinearLayout layout) {
        // The flag read uses fragment.getActivity() as its Context, so the fragment needs to be
        // attached for this check.
        if(getHomeGuide(fragment.getActivity())){
            model.guideHome(fragment,frameLayout,gridView,layout,this);
        }
    }

    @Override
    public void guideMine(Fragment fragment,ImageView ivTwoDimensionCode) {
        if(getMineGuide(fragment.getActivity())){
            model.guideMine(fragment,ivTwoDimensionCode,this);
        }
    }

    @Override
    public void guideEmployeeMine(Fragment fragment, ImageView ivTwoDimensionCode) {
        // Both guideEmployeeMine overloads test the same "gEmployeeMine" flag, so storing false
        // through putEmployeeMineGuide suppresses both of them.
        if(getEmployeeMineGuide(fragment.getActivity())) {
            model.guideEmployeeMine(fragment, ivTwoDimensionCode, this);
        }
    }

    @Override
    public void guideEmployeeMine(Fragment fragment, ImageView ivTwoDimensionCode, LinearLayout layout) {
        if(getEmployeeMineGuide(fragment.getActivity())) {
            model.guideEmployeeMine(fragment, ivTwoDimensionCode,layout, this);
        }
    }

    @Override
    public void guideJouney(Fragment fragment,FloatingActionButton addFloatButton) {
        if(getJouneyGuide(fragment.getActivity())){
            model.guideJouney(fragment,addFloatButton,this);
        }
    }

    @Override
    public void guideNativeApp(Fragment fragment,FrameLayout fraApp) {
        // The native-app guide is gated by the "gFunction" key, not by a key named after this
        // method.
        if(getFunctionGuide(fragment.getActivity())){
            model.guideNativeApp(fragment,fraApp,this);
        }
    }

    @Override
    public void guideFriendCircleAdd(Fragment fragment, View layout) {
        if(getFriendCircleGuide(fragment.getActivity())){
            model.guideFriendCircleAdd(fragment,layout,this);
        }
    }

    @Override
    public void guideAddFile(Activity context, View layout) {
        // Unlike the fragment-based guides, this one uses the Activity passed in directly as the
        // Context for the flag read.
        if(getSkyDriveAddGuide(context)){
            model.guideAddFile(context,layout,this);
        }
    }

    /**
     * 记录首页引导
     */
    public static void putHomeGuide(Context context,boolean isFirst){
        // Stores isFirst under "gHome". Passing false makes getHomeGuide return false, and
        // guideHome then skips the model from that point on.
        SharedPreferencesHelper.getInstance(context,"ApsesGuide").put("gHome", isFirst);
    }

    public static boolean getHomeGuide(Context context){
        // The default of true means a key that was never stored, for example after cleared
        // preferences, shows the home guide. The cast unboxes whatever the helper returns for this
        // key.
        return (boolean) SharedPreferencesHelper.getInstance(context,"ApsesGuide").getSharedPreference("gHome",true);
    }
    /**
     * 记录旅程引导
     */
    public static void putJouneyGuide(Context context,boolean isFirst){
        SharedPreferencesHelper.getInstance(context,"ApsesGuide").put("gJouney", isFirst);
    }

    public static boolean getJouneyGuide(Context context){
        return (boolean) SharedPreferencesHelper.getInstance(context,"ApsesGuide").getSharedPreference("gJouney",true);
    }
    /**
     * 记录我的引导
     */
    public static void putMineGuide(Context context,boolean isFirst){
        SharedPreferencesHelper.getInstance(context,"ApsesGuide").put("gMine", isFirst);
    }

    public static boolean getMineGuide(Context context){
        return (boolean) SharedPreferencesHelper.getInstance(context,"ApsesGuide").getSharedPreference("gMine",true);
    }

    public static void putEmployeeMineGuide(Context context,boolean isFirst){
        SharedPreferencesHelper.getInstance(context,"ApsesGuide").put("gEmployeeMine", isFirst);
    }

    public static boolean getEmployeeMineGuide(Context context){
        return (boolean) SharedPreferencesHelper.getInstance(context,"ApsesGuide").getSharedPreference("gEmployeeMine",true);
    }
    /**
     * 记录功能引导
     */
    public static void putFunctionGuide(Context context,boolean isFirst){
        SharedPreferencesHelper.getInstance(context,"ApsesGuide").put("gFunction", isFirst);
    }

    public static boolean getFunctionGuide(Context context){
        return (boolean) SharedPreferencesHelper.getInstance(context,"ApsesGuide").getSharedPreference("gFunction",true);
    }
    /**
     * 记录朋友圈引导
     */
    public static void putFriendCircleGuide(Context context,boolean isFirst){
        SharedPreferencesHelper.getInstance(context,"ApsesGuide").put("gFriendCircle", isFirst);
    }

    public static boolean getFriendCircleGuide(Context context){
        return (boolean) SharedPreferencesHelper.getInstance(context,"ApsesGuide").getSharedPreference("gFriendCircle",true);
    }
    /**
     * 记录云盘添加引导
     */
    public static void putSkyDriveAddGuide(Context context,boolean isFirst){
        // The cloud-drive add guide is stored under "gSkyDrive". getSkyDriveAddGuide reads it back
        // and guideAddFile checks it.
        SharedPreferencesHelper.getInstance(context,"ApsesGuide").put("gSkyDrive", isFirst);
    }

    public static boolean getSkyDriveAddGuide(Context context){
        return (boolean) SharedPreferencesHelper.getInstance(context,"ApsesGuide").getSharedPreference("gSkyDrive",true);
    }


}
