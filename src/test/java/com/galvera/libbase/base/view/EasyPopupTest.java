/*
 * Builds an EasyPopup from the SMS captcha dialog layout with outside-touch dismissal and
 * background dimming, and shows it centred on the activity's decor view. It checks that the view
 * handed to the OnViewListener is the content of the PopupWindow Robolectric recorded, and that
 * findViewById reaches views inside that content. It also checks that the cancel handler wired
 * inside the listener dismisses the popup. It then shows the popup a second time below and
 * right-aligned to the same anchor, and checks that the same window shows again and that dismiss
 * hides it.
 */
package com.galvera.libbase.base.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.galvera.libbase.R;
import com.galvera.libbase.base.view.easypopup.EasyPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EasyPopupTest {

    @Test
    public void showsContentWithItsViewsAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = activity.getWindow().getDecorView();
        // A lambda can only capture effectively final locals, so the built view is passed out
        // through an AtomicReference.
        AtomicReference<View> built = new AtomicReference<>();
        EasyPopup popup = EasyPopup.create()
                .setContext(activity)
                .setContentView(R.layout.dialog_sms_code_captcha)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setOnViewListener((view, p) -> {
                    built.set(view);
                    // The listener receives the popup itself as p, so the cancel button can
                    // dismiss it without a reference to the outer variable.
                    view.findViewById(R.id.btn_cancel).setOnClickListener(v -> p.dismiss());
                })
                .apply();

        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        // Robolectric keeps the most recently created PopupWindow; this one object is also checked
        // after the second show, which shows that re-showing reuses the window.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        assertSame(built.get(), window.getContentView());
        assertTrue(popup.findViewById(R.id.et_captcha) instanceof EditText);

        // performClick runs the handler set in the OnViewListener, which calls dismiss on the
        // popup.
        popup.findViewById(R.id.btn_cancel).performClick();
        assertFalse(window.isShowing());

        // 相对锚点显示，重复显示用同一个内容
        popup.showAtAnchorView(anchor, EasyPopup.VERTICAL_BELOW, EasyPopup.HORIZONTAL_ALIGN_RIGHT, 0, 0);
        assertTrue(window.isShowing());
        assertNotNull(popup.findViewById(R.id.iv_captcha));
        popup.dismiss();
        assertFalse(window.isShowing());
    }
}
