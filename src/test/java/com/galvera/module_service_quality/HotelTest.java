/*
 * Opens one hotel from the hotel list and edits its bed count and price through a number dialog,
 * checking each change by reading the hotel's record back from the server by id 801. A bed count
 * with a fraction is refused with a toast, and the record keeps its 60 beds.
 */
package com.galvera.module_service_quality;

import static com.galvera.testing.Views.withText;
import static com.galvera.testing.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.module_service_quality.ui.activity.HotelEnterActivity;
import com.galvera.module_service_quality.ui.activity.HotelListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * 酒店录入: the staff member's hotels, and one hotel's beds and price changed.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelTest extends QualityTestBase {

    @Test
    public void myHotelBedsAndPriceAreChanged() {
        // openTheHotel logs in, lists the hotels and opens 空港假日酒店 from the for-result start that
        // the list makes.
        HotelEnterActivity hotel = openTheHotel();

        hotel.findViewById(R.id.ll_bed).performClick();
        Dialog edit = latestDialog();
        ((EditText) edit.findViewById(R.id.et_number)).setText("72");
        // Confirming sends the edit, and the check polls the server record until bedNum reads 72.
        edit.findViewById(R.id.tv_confirm).performClick();
        until("the beds at the server", () -> ((Number) hotel(801).get("bedNum")).intValue() == 72);

        hotel.findViewById(R.id.ll_price).performClick();
        ((EditText) edit.findViewById(R.id.et_number)).setText("300");
        edit.findViewById(R.id.tv_confirm).performClick();
        until("the price at the server", () -> ((Number) hotel(801).get("price")).doubleValue() == 300.0);
        // Changing beds and price must leave the record's other fields as they were, here the
        // phone number.
        assertEquals("the phone stays", "02000000001", hotel(801).get("telNo"));
    }

    @Test
    public void aBedCountWithAFractionIsRefused() {
        HotelEnterActivity hotel = openTheHotel();

        hotel.findViewById(R.id.ll_bed).performClick();
        Dialog edit = latestDialog();
        ((EditText) edit.findViewById(R.id.et_number)).setText("7.5");
        edit.findViewById(R.id.tv_confirm).performClick();
        // Nothing reaches the server here, so settle is used instead of a wait: it waits for the
        // server to stay quiet and then runs the pending main-looper work that posts the toast.
        settle();
        assertEquals("请填写整数床位数", ShadowToast.getTextOfLatestToast());
        assertTrue("the dialog stays for a new count", edit.isShowing());
        // 60 is the record's bed count before the test, so an unchanged value shows that 7.5 never
        // reached the server.
        assertEquals(60, ((Number) hotel(801).get("bedNum")).intValue());
    }

    /** Logs in to the platform and opens 空港假日酒店 from 酒店录入. */
    private HotelEnterActivity openTheHotel() {
        serviceLogin();
        HotelListActivity hotels = open(HotelListActivity.class, route(RouteConstant.HOTEL));
        until("the hotel 空港假日酒店", () -> withText(hotels.getWindow().getDecorView(), "空港假日酒店") != null);
        tap(withText(hotels.getWindow().getDecorView(), "空港假日酒店"));
        // The list opens the hotel for a result, so the intent is taken from the for-result queue
        // and not from the plain start queue.
        return open(HotelEnterActivity.class, shadowOf(hotels).getNextStartedActivityForResult().intent);
    }

    /**
     * Looks up the quality_hotels record whose id field equals the given id, and record throws an
     * AssertionError when none matches.
     */
    private Map<String, Object> hotel(long id) {
        return record("quality_hotels", "id", id);
    }
}
