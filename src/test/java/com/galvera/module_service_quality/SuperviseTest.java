/*
 * Checks the service supervision form. A commit with no service item chosen is refused by a toast,
 * four photo picks from the gallery leave three photos, and the submitted form is read back from
 * the server and then found in the history screen that starts as the form closes. The photo is a
 * small PNG written to the app cache, so each pick result points at a real file.
 */
package com.galvera.module_service_quality;

import static com.galvera.testing.Views.withText;
import static com.galvera.testing.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.module_service_quality.ui.activity.SuperviseActivity;
import com.galvera.module_service_quality.ui.activity.SuperviseHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

/**
 * 服务监察: an item must be chosen, at most three photos go with the form, and the submitted
 * form shows in the history.
 */
@RunWith(RobolectricTestRunner.class)
public class SuperviseTest extends QualityTestBase {

    @Test
    public void formNeedsAnItemTakesThreePhotosAndLandsInHistory() throws Exception {
        serviceLogin();
        SuperviseActivity supervise = open(SuperviseActivity.class, route(RouteConstant.SUPERVISE));
        until("the service 值机柜台服务", () -> withText(supervise.getWindow().getDecorView(), "值机柜台服务") != null);

        // Clears earlier toasts so that the next assertion reads only the toast from this click.
        ShadowToast.reset();
        supervise.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择服务内容", ShadowToast.getTextOfLatestToast());

        // The item is chosen by tapping its text, and tap climbs to the nearest clickable parent
        // so that the row receives the click.
        tap(withText(supervise.getWindow().getDecorView(), "值机柜台服务"));
        ((EditText) supervise.findViewById(R.id.et_question)).setText("值机柜台排队过长");
        // One file serves all four picks, and each pick returns the same Uri.
        Uri photo = Uri.fromFile(photo());
        RecyclerView photos = supervise.findViewById(R.id.rv_photo);
        for (int i = 0; i < 4; i++) {
            supervise.findViewById(R.id.iv_img_add).performClick();
            // Item 1 of the source chooser is the gallery, so the pick then appears as an
            // ACTION_PICK started for a result.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 从相册选择
            Intent pick = shadowOf(supervise).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            // receiveResult hands the chosen Uri back to the screen as the gallery's answer.
            shadowOf(supervise).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
            // Worked example: for i = 0, 1 and 2 the test expects 1, 2 and 3 photos, and at i = 3
            // the fourth pick still expects min(4, 3) = 3.
            int shown = Math.min(i + 1, 3); // the photo is copied on another thread before it shows
            until(shown + " photos", () -> photos.getAdapter().getItemCount() == shown);
        }
        // The refused fourth pick shows this toast, and the count stays at three.
        until("the toast 最多上传三张照片", () -> "最多上传三张照片".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, photos.getAdapter().getItemCount());

        supervise.findViewById(R.id.btn_commit).performClick();
        until("the supervise form at the server", () -> !server.records("quality_supervise_forms").isEmpty());
        // settle runs the app's handling of the server reply, which finishes the form screen and
        // starts the history screen checked below.
        settle();
        Map<String, Object> form = server.records("quality_supervise_forms").get(0);
        // The chosen item is sent as its code SC_COUNTER, and the submitter name holds the user id
        // 10002 that the base class's logIn stored.
        assertEquals("SC_COUNTER", form.get("serveContent"));
        assertEquals("10002", form.get("submitterName"));
        // All three kept photos go with the form, one file entry each.
        assertEquals(3, ((List<?>) form.get("fileDtoList")).size());
        assertTrue(supervise.isFinishing());
        Intent history = shadowOf(supervise).getNextStartedActivity();
        assertNotNull(history);
        SuperviseHistoryActivity list = open(SuperviseHistoryActivity.class, history);
        until("the problem in the list", () -> withText(list.getWindow().getDecorView(), "问题：值机柜台排队过长") != null);
    }

    private static File photo() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "counter.png");
        // A 40 by 30 bitmap filled with one opaque colour is enough for a decodable image, and for
        // PNG the quality argument of 100 has no effect because the format is lossless.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF5E9FFA);
        // try-with-resources closes the stream, so the file is complete before its Uri is handed
        // out.
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
