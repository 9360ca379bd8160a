/*
 * Checks the login gate of goToIntentWithTravel. With no user in Apses, each of five feature tiles
 * shows a login prompt instead of starting an activity. The prompt's positive button opens the
 * ARouter login page, marked as a login started from the dialog. With a user saved, the same tile
 * shows no prompt.
 */
package com.galvera.libbase.base.constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.bean.UserDtoFromGateWay;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * 乘客端功能入口:需登录的入口未登录时先弹登录提示
 */
@RunWith(RobolectricTestRunner.class)
public class RouteConstantTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // Empties the user preferences so the user counts as logged out.
        SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication(), "Apses").clear();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void gatedTilesAskToLogInFirst() {
        for (String tile : new String[]{"贵宾服务", "特殊旅客", "停车缴费", "员工班车", "移动值机"}) {
            // Reset for each tile so the dialog read below is the one this tile raised.
            ShadowAlertDialog.reset();
            RouteConstant.goToIntentWithTravel(activity, tile, "https://h5.example/" + tile, "0", "", null);

            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertNotNull(tile, dialog);
            assertEquals("此功能需要您登录后进行查看", shadowOf(dialog).getMessage().toString());
            // No activity may start while the prompt is up.
            assertNull(tile, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }

        // 去登录:打开登录页,标记为弹框进入
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the click's main-thread work run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        Postcard login = ARouter.getInstance().build(RouteConstant.Login_main);
        // Resolves the route to its destination class so it can be compared with the component of
        // the started intent.
        LogisticsCenter.completion(login);
        assertEquals(login.getDestination().getName(), started.getComponent().getClassName());
        // refreshLoginType carries LOGIN_REFRESH_TYPE_DIALOG; 0 is what getIntExtra returns when
        // the extra is absent.
        assertEquals(RouteConstant.LOGIN_REFRESH_TYPE_DIALOG, started.getIntExtra("refreshLoginType", 0));
        // 只有403才清空任务栈,弹框进入的保留下面的页面
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP,
                started.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Test
    public void loggedInUserIsNotAskedToLogIn() {
        // A user with only userId 7 is enough to count as logged in.
        OperateUserInfoSPUtil.saveUserInfo(new Gson().fromJson("{\"userId\":7}", UserDtoFromGateWay.class));
        ShadowAlertDialog.reset();

        RouteConstant.goToIntentWithTravel(activity, "贵宾服务", "https://h5.example/vip", "7", "", null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
