/*
 * Checks that ViewManager tracks BaseActivity instances as a stack. A set-up activity becomes
 * current, and destroying the top one makes the one below current. finishAllActivity finishes
 * every tracked activity and empties the stack.
 */
package com.galvera.libbase.base;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * BaseActivity 的页面栈:当前页面、出栈与全部关闭
 */
@RunWith(RobolectricTestRunner.class)
public class ViewManagerTest {

    @After
    public void tearDown() {
        // The stack is a shared singleton, so each test empties it to keep its pages out of the
        // next test.
        ViewManager.getInstance().finishAllActivity();
    }

    @Test
    public void stackFollowsActivityLifecycle() {
        ActivityController<PlainActivity> first = Robolectric.buildActivity(PlainActivity.class).setup();
        ActivityController<PlainActivity> second = Robolectric.buildActivity(PlainActivity.class).setup();
        assertSame(second.get(), ViewManager.getInstance().currentActivity());

        // Destroying the top page pops it, so first is current again.
        second.pause().stop().destroy();
        assertSame(first.get(), ViewManager.getInstance().currentActivity());
    }

    @Test
    public void finishAllActivityFinishesEveryPage() {
        PlainActivity first = Robolectric.buildActivity(PlainActivity.class).setup().get();
        PlainActivity second = Robolectric.buildActivity(PlainActivity.class).setup().get();

        ViewManager.getInstance().finishAllActivity();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        // With the stack empty, currentActivity gives null.
        assertNull(ViewManager.getInstance().currentActivity());
    }

    /**
     * Minimal BaseActivity with a platform layout and empty hooks, enough to be pushed and popped
     * through its lifecycle.
     */
    public static class PlainActivity extends BaseActivity {
        @Override
        public int bindLayout() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void initView(View view) {
        }

        @Override
        public void addListener() {
        }

        @Override
        public void addBusiness(Context context) {
        }
    }
}
