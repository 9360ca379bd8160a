/*
 * Checks the main login screen: a wrong password toasts 认证失败, and the right one hides the form and
 * shows the account's two friends. It keeps its own server rule and an idle that runs only the
 * looper's due tasks.
 */
package com.galvera.module_gzbinstant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galvera.module_gzbinstant.function.ui.activity.GzbLoginActivity;
import com.galvera.testing.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImLoginTest {
    @Rule
    public final StandInServer server = new StandInServer();

    /**
     * Runs only the main-looper tasks that are already due, without moving the clock forward the
     * way ImScreens.idle does.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginShowsTheFriendList() {
        GzbLoginActivity login = Robolectric.buildActivity(GzbLoginActivity.class).setup().get();
        ImScreens.submitLogin(login, "13800000002", "wrong");
        idle();
        assertEquals("认证失败", ShadowToast.getTextOfLatestToast());
        ImScreens.submitLogin(login, "13800000002", "Aa123456");
        idle();
        assertEquals(View.GONE, login.findViewById(R.id.ll_login).getVisibility());
        RecyclerView friends = login.findViewById(R.id.recycler_view);
        // The logged-in account's friend list has two entries.
        assertEquals(2, friends.getAdapter().getItemCount());
    }
}
