/*
 * Walks the document lookup from type to sub-type to document list, opening each screen from the
 * intent the one before it started, and ends on the download offer for a document whose file is
 * not yet on the device.
 */
package com.galvera.module_service_quality;

import static com.galvera.testing.Views.withText;
import static com.galvera.testing.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.module_service_quality.ui.activity.DocumentActivity;
import com.galvera.module_service_quality.ui.activity.DocumentSecActivity;
import com.galvera.module_service_quality.ui.activity.DocumentThiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * 标准查询: type, sub-type, the documents of it, and the offer to download a document's latest file.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentTest extends QualityTestBase {

    @Test
    public void typeSubTypeDocumentsAndTheFileOnOffer() {
        // Passes the service-platform login before any screen opens, so every request below is
        // made after it.
        serviceLogin();
        DocumentActivity types = open(DocumentActivity.class, route(RouteConstant.DOCUMENT));
        until("the type 服务标准", () -> withText(types.getWindow().getDecorView(), "服务标准") != null);
        tap(withText(types.getWindow().getDecorView(), "服务标准"));
        // Each tap starts the next screen rather than showing it in place, and open checks that
        // the started intent names DocumentSecActivity before building it.
        DocumentSecActivity subTypes = open(DocumentSecActivity.class, shadowOf(types).getNextStartedActivity());
        until("the sub-type 柜台服务", () -> withText(subTypes.getWindow().getDecorView(), "柜台服务") != null);
        tap(withText(subTypes.getWindow().getDecorView(), "柜台服务"));
        DocumentThiActivity docs = open(DocumentThiActivity.class, shadowOf(subTypes).getNextStartedActivity());
        until("the document 值机柜台服务标准", () -> withText(docs.getWindow().getDecorView(), "值机柜台服务标准") != null);

        tap(withText(docs.getWindow().getDecorView(), "值机柜台服务标准"));
        // The offer is an AlertDialog, so the wait is on Robolectric's latest-alert record, and
        // the message is compared only once one exists.
        until("the download question", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The message carries the file name with its .txt extension in angle brackets, so the
        // check covers both the wording and which file is offered.
        assertEquals("文件未下载，是否下载 <值机柜台服务标准.txt>", shadowOf(ask).getMessage().toString());
    }
}
