/*
 * Hands out the app's main tab fragments by looking them up through ARouter path strings, so this
 * base module never has to reference the feature modules that define them. Each static getter
 * builds one route, calls navigation() and casts the result to BaseFragment. Each call does its
 * own lookup, so a caller that needs to keep one instance must store the returned fragment itself.
 */
package com.galvera.libbase.base.constant;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvera.libbase.base.BaseFragment;

public class FragmentUtils {

    /**
     * 获取主页
     * @return BaseFragment
     */
    public static BaseFragment getHomeFragment() {
        // The cast throws ClassCastException if the route resolves to an object that is not a
        // BaseFragment, and the same holds for every getter below.
        BaseFragment baseFragment = (BaseFragment) ARouter.getInstance().build("/home/homemain").navigation();
        return baseFragment;
    }

    /**
     * 获取航旅
     * @return BaseFragment
     */
    public static BaseFragment getFlightQueryFragment() {
        // This is the only getter that adds an extra: an int of 1 under
        // IntentConstant.VALUE_ISTRIP, which ARouter passes into the target fragment's arguments.
        BaseFragment baseFragment = (BaseFragment) ARouter.getInstance().build("/flightQueryFragment/main").withInt(IntentConstant.VALUE_ISTRIP, 1).navigation();
        return baseFragment;
    }

    /**
     * 获取行程
     * @return BaseFragment
     */
    public static BaseFragment getTripFragment() {
        BaseFragment baseFragment = (BaseFragment) ARouter.getInstance().build("/trip/tripmain").navigation();
        return baseFragment;
    }

    /**
     * 获取机场
     * @return BaseFragment
     */
    public static BaseFragment getAirportServiceFragment() {
        BaseFragment baseFragment = (BaseFragment) ARouter.getInstance().build("/airportService/asmain").navigation();
        return baseFragment;
    }

    /**
     * 获取功能
     * @return BaseFragment
     */
    public static BaseFragment getFunctionFragment() {
        BaseFragment baseFragment = (BaseFragment) ARouter.getInstance().build("/function/main").navigation();
        return baseFragment;
    }

    /**
     * 朋友圈
     * @return BaseFragment
     */
    public static BaseFragment getFriendCircle() {
        BaseFragment baseFragment = (BaseFragment) ARouter.getInstance().build("/friendcircle/main").navigation();
        return baseFragment;
    }

    /**
     * 即时通讯
     */
    public static BaseFragment getGzbInstantFragment(){
        BaseFragment baseFragment = (BaseFragment) ARouter.getInstance().build("/gzbinstant/main").navigation();
        return baseFragment;
    }
    /**
     * 消息中心
     */
    public static BaseFragment getMsgListMainFragment() {
        BaseFragment baseFragment = (BaseFragment) ARouter.getInstance().build("/msglist/msgmainfragment").navigation();
        return baseFragment;
    }
}
