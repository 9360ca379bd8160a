/*
 * Drives the transfer reservation screen from start to finish. The traveller's name and ID number
 * are stored in the "Apses" preferences first. A date is then confirmed in one dialog and the
 * traveller in a second, and the screen must show the transfer it finds. Confirming the
 * reservation must mark only the first order of the stored transit record as ordered. The steps
 * have to run in this order because each dialog is fetched right after the click that opens it.
 */
package com.galvera.module_service_quality;

import static com.galvera.testing.Views.withText;
import static com.galvera.testing.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.module_service_quality.ui.activity.TransitReservationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

/**
 * 预约中转: the flight date and the traveller's name and ID find the transfer, whose guide service
 * is then reserved.
 */
@RunWith(RobolectricTestRunner.class)
public class TransitReservationTest extends QualityTestBase {

    @Test
    public void dateAndIdFindTheTransferWhoseGuideIsReserved() {
        // The name and ID are written before the activity opens, so they are already stored when
        // the screen starts and offers its traveller dialog.
        SharedPreferencesHelper me = SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication(), "Apses");
        me.put("realname", "王小明");
        me.put("idcardNo", "370202199001011237");
        TransitReservationActivity reserve = open(TransitReservationActivity.class, route(RouteConstant.TRANSIT));

        reserve.findViewById(R.id.btn_resvervation).performClick();
        // The dialog is fetched right after the click, so the one in hand is the date dialog this
        // click opened.
        Dialog date = latestDialog();
        ((DatePicker) date.findViewById(com.galvera.libbase.R.id.dp_dialog)).updateDate(2030, 5, 1);
        date.findViewById(com.galvera.libbase.R.id.tv_dialog_filter_positive).performClick();
        // Confirming the date opens the traveller dialog, which is fetched the same way.
        Dialog who = latestDialog();
        who.findViewById(com.galvera.libbase.R.id.btn_confirm).performClick(); // 王小明, ID ending ****
        // The lookup finishes asynchronously, so the test waits for the flight number to appear
        // anywhere in the window instead of asserting at once.
        until("the flight GA6601", () -> withText(reserve.getWindow().getDecorView(), "GA6601") != null);

        reserve.findViewById(R.id.btn_resvervation_person).performClick();
        AlertDialog sure = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定预约为中转旅客吗", shadowOf(sure).getMessage().toString());
        sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The test keeps this list and polls its first entry, so it relies on the reservation
        // updating that entry of the first stored record.
        List<?> orders = (List<?>) server.records("quality_transit_orders").get(0).get("orders");
        until("the reservation ordered", () -> Boolean.TRUE.equals(((Map<?, ?>) orders.get(0)).get("isOrdered")));
        // Index 1 is a second service of the same transfer; reserving the first must leave it
        // unordered.
        assertEquals("the baggage service stays open", false, ((Map<?, ?>) orders.get(1)).get("isOrdered"));
    }
}
