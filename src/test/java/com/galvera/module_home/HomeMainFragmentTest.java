/*
 * Opens MainActivity through AppTest's open() and checks its first tab, the home fragment, against
 * the server's records. The first test covers the banner pages, the tile count and a tile tap; the
 * second covers the unread badge after login. home() asserts the first fragment's type before
 * returning its view, so both tests fail early if the tab order changes.
 */
package com.galvera.module_home;

import static com.galvera.testing.Views.withText;
import static com.galvera.testing.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvera.main.AppTest;
import com.galvera.main.R;
import com.galvera.main.ui.activity.MainActivity;
import com.galvera.module_home.ui.fragment.HomeMainFragment;
import com.galvera.module_netplay.NetPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home tab of the traveller home (route /home/homemain) with the server stand-in: banner,
 * the enabled function tiles, which open their target, and the unread message badge.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMainFragmentTest extends AppTest {
    private View home() {
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        assertTrue("the first tab is the home fragment", home instanceof HomeMainFragment);
        return home.getView();
    }

    @Test
    public void homeShowsBannerAndTilesAndATileOpensItsTarget() throws Exception {
        View home = home();
        ViewPager banner = home.findViewById(R.id.vp_banner);
        RecyclerView tiles = home.findViewById(R.id.rv_home_function);
        // The expected tile count comes from the lapps records whose termTypes text contains
        // "Android" and whose enable is 1. For example, one enabled Android entry plus one
        // disabled entry gives 1.
        long shown = server.records("lapps").stream()
                .filter(l -> String.valueOf(l.get("termTypes")).contains("Android") && ((Number) l.get("enable")).intValue() == 1).count();
        // The banner must have exactly two pages, and without a login the unread badge stays
        // hidden.
        until("the banner and the enabled tiles", () -> banner.getAdapter().getCount() == 2 && tiles.getAdapter().getItemCount() == shown);
        assertEquals(View.GONE, home.findViewById(R.id.tv_home_msg_count).getVisibility());

        // The list is measured and laid out at 1000 by 1000 so its rows exist as child views that
        // withText can search.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1000, 1000);
        View wifi = withText(tiles, "一键上网");
        assertNotNull(wifi);
        ((View) wifi.getParent()).performClick(); // the tile holding the name
        // The tap on the tile's parent must have started NetPlayActivity.
        assertNotNull(started(NetPlayActivity.class));
    }

    @Test
    public void loggedInHomeShowsTheUnreadCount() throws Exception {
        loginAs("13800000001");
        TextView badge = home().findViewById(R.id.tv_home_msg_count);
        until("the unread badge", () -> badge.getVisibility() == View.VISIBLE);
        // The badge must show the unread count the server holds for user 10001.
        assertEquals(String.valueOf(unread("10001")), badge.getText().toString());
    }
}
