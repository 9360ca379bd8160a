/*
 * Tests the complaints and suggestions screens for user 10001, whose server "advices" list holds
 * one entry at first. The list test searches, adds a suggestion through the form, hands the form's
 * result back to the list, and deletes the new entry through the screen's presenter. The form test
 * checks the input filter, then the empty and length checks, and shows that neither kind of input
 * is sent. The last test checks the call dialog behind the hotline button.
 */
package com.galvera.module_suggestion;

import static com.galvera.testing.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.module_msgnotify.AppSession;
import com.galvera.module_suggestion.function.adapter.AdviceListAdapter;
import com.galvera.module_suggestion.function.ui.activity.SuggestionActivity;
import com.galvera.module_suggestion.function.ui.activity.SuggestionAddActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Complaints and suggestions: my list with search and delete, adding one, the hotline. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionTest {
    @Rule
    public final AppSession session = new AppSession(10001, "13800000001");

    /**
     * The swipe-menu recycler wraps the adapter, so getOriginAdapter is needed to reach
     * AdviceListAdapter and its data.
     */
    private static AdviceListAdapter adapter(SuggestionActivity screen) {
        return (AdviceListAdapter) ((SwipeMenuRecyclerView) screen.findViewById(R.id.recycler_view)).getOriginAdapter();
    }

    private static void search(SuggestionActivity screen, String text) {
        EditText condition = screen.findViewById(R.id.condition);
        condition.setText(text);
        // The search runs when the editor's search action fires after the text has been set.
        condition.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void listSearchAddAndDelete() {
        SuggestionActivity screen = AppSession.open(RouteConstant.Suggestion, SuggestionActivity.class);
        until("my advice shows", () -> adapter(screen).getData().size() == 1);
        search(screen, "停车");
        // A search that matches nothing is detected through the empty view becoming visible.
        until("nothing matches", () -> screen.findViewById(R.id.ll_empty_view).getVisibility() == View.VISIBLE);

        screen.findViewById(R.id.btn_bottom_two_right).performClick();
        // The add button starts the form for a result; its intent is kept so the result can be
        // delivered back to the list later.
        Intent add = shadowOf(screen).getNextStartedActivityForResult().intent;
        SuggestionAddActivity form = AppSession.start(add, SuggestionAddActivity.class);
        ViewPager pages = form.findViewById(R.id.vp);
        // The form's input sits on the first page of the ViewPager.
        View page = pages.getChildAt(0);
        ((EditText) page.findViewById(R.id.et_message)).setText("停车场指示牌不清楚");
        page.findViewById(R.id.btn_bottom).performClick();
        until("the form closes", form::isFinishing);
        // The form finishes with 1002, and the same code is later handed back to the list.
        assertEquals(1002, shadowOf(form).getResultCode());
        // Index 1, because the stored list already held one advice; the new one must also be
        // marked with source "ANAPP".
        Map<String, Object> saved = session.server.records("advices").get(1);
        assertEquals("停车场指示牌不清楚", saved.get("adviceContent"));
        assertEquals("ANAPP", saved.get("adviceSource"));

        // Robolectric does not pass a finished activity's result to its caller by itself, so the
        // result is delivered by hand.
        shadowOf(screen).receiveResult(add, 1002, new Intent());
        // The search text 停车 is still in the field, so after the refresh only the new advice
        // matches; its id is then taken for the delete.
        until("the new advice is found", () -> adapter(screen).getData().size() == 1);
        long id = adapter(screen).getData().get(0).getAdviceId();
        // Clearing the search lists both the first advice and the new one.
        search(screen, "");
        until("both show", () -> adapter(screen).getData().size() == 2);

        // The toast is reset first so the delete's own toast can be asserted; the delete goes
        // through the private presenter field instead of the swipe menu.
        ShadowToast.reset();
        ((com.galvera.module_suggestion.function.presenter.AdviceListPresenterImpl)
                org.robolectric.util.ReflectionHelpers.getField(screen, "presenter")).deleteAdvice(id);
        until("it is deleted", () -> adapter(screen).getData().size() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFormRefusesEmojiEmptyAndOver200Characters() {
        SuggestionAddActivity form = AppSession.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SuggestionAddActivity.class), SuggestionAddActivity.class);
        View page = ((ViewPager) form.findViewById(R.id.vp)).getChildAt(0);
        EditText message = page.findViewById(R.id.et_message);
        // The surrogate pair is an emoji; the filter rejects the whole input, leaving "" rather
        // than just "好".
        message.setText("好\uD83D\uDE00");
        assertEquals("the emoji is not taken", "", message.getText().toString());
        message.setText("好");
        assertEquals("好", message.getText().toString());

        message.setText("");
        page.findViewById(R.id.btn_bottom).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // A char[201] holds '\0' characters, which are replaced with '字' to give 201 characters,
        // one over the 200 limit.
        message.setText(new String(new char[201]).replace('\0', '字'));
        // The main looper is idled so the text change is processed before the wait and the click.
        AppSession.idle();
        try {
            Thread.sleep(2100); // the button takes one click in two seconds
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        page.findViewById(R.id.btn_bottom).performClick();
        assertEquals("最多输入200字符", ShadowToast.getTextOfLatestToast());
        // Still one record, the initial advice: neither the empty nor the overlong input was sent.
        assertEquals("nothing is sent", 1, session.server.records("advices").size());
    }

    @Test
    public void theHotlineIsTheComplaintNumber() {
        SuggestionActivity screen = AppSession.open(RouteConstant.Suggestion, SuggestionActivity.class);
        screen.findViewById(R.id.btn_bottom_two_left).performClick();
        // The dialog appears only after the click has been processed, so the test waits for it
        // before reading its message.
        until("the call dialog shows", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("0532-96567"));
    }
}
