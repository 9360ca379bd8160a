/*
 * Base class for the IM screen tests. It sets up a server rule for each test and provides static
 * helpers to log in, fill in a login form, follow the activity that a screen started, and read
 * rows and text. The helpers idle the main looper after acting, so posted work finishes before
 * anything is asserted. next consumes one started intent per call, so it must follow the action
 * that starts the screen.
 */
package com.galvera.module_gzbinstant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvera.module_gzbinstant.function.ui.activity.BookListActivity;
import com.galvera.module_gzbinstant.function.ui.activity.ChatLoginActivity;
import com.galvera.module_gzbinstant.function.ui.activity.FriendApplyListActivity;
import com.galvera.testing.StandInServer;

import org.junit.Rule;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The server stand-in for each test, and the steps the IM tests take on the screens. */
public abstract class ImScreens {
    @Rule
    public final StandInServer server = new StandInServer();

    static void idle() {
        // Moves the clock 500 ms ahead and runs every task due within that window, including
        // delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Logs in to the IM on the plain login screen (it logs the last user out first). */
    static void login(String account) {
        ChatLoginActivity login = Robolectric.buildActivity(ChatLoginActivity.class).setup().get();
        submitLogin(login, account, "Aa123456");
        idle();
        // A successful login finishes the screen with result code 2006.
        assertEquals(2006, shadowOf(login).getResultCode());
    }

    /** Types the account and password on an IM login screen and taps its button; the caller waits as it needs. */
    static void submitLogin(Activity login, String account, String password) {
        ((EditText) login.findViewById(R.id.et_login_no)).setText(account);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.btn_bottom).performClick();
    }

    /** The screen an activity started, set up. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the next started intent off the activity's queue. A second call for the same start
        // would find nothing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The screen is built with its intent, made visible and idled, so what it loads at startup
        // is in place.
        T screen = Robolectric.buildActivity(type, intent).setup().visible().get();
        idle();
        return screen;
    }

    static View row(RecyclerView list, int position) {
        // A 1000 by 2000 measure and layout makes the list create view holders. Without them,
        // findViewHolderForAdapterPosition would find no row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        // Searches the whole window through the decor view.
        return text(screen.getWindow().getDecorView(), id);
    }

    static FriendApplyListActivity applies(Activity book) {
        // The new-friend entry on the address book starts the applies screen.
        book.findViewById(R.id.ll_newfriend).performClick();
        return next(book, FriendApplyListActivity.class);
    }

    static BookListActivity addressBook() {
        // The list is measured and laid out so that getChildAt returns rows for performItemClick.
        BookListActivity book = Robolectric.buildActivity(BookListActivity.class).setup().visible().get();
        idle();
        ListView rows = book.findViewById(R.id.lv_arrive_city_inland);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return book;
    }
}
