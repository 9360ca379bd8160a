/*
 * Drives the questionnaire from the passenger type, through scoring two questions and the contact
 * form, to the thank-you page. It then checks the submission twice: once as the record the server
 * stored, and once as it reads back in the history list and its detail. Each screen is opened from
 * the intent the screen before it started, taken for-result or plain as the app starts it.
 */
package com.galvera.module_service_quality;

import static com.galvera.testing.Views.withText;
import static com.galvera.testing.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.module_service_quality.ui.activity.QuestionnaireActivity;
import com.galvera.module_service_quality.ui.activity.QuestionnaireCommitActivity;
import com.galvera.module_service_quality.ui.activity.QuestionnaireHistoryActivity;
import com.galvera.module_service_quality.ui.activity.QuestionnaireHistoryDetailActivity;
import com.galvera.module_service_quality.ui.activity.QuestionnaireQuestionActivity;
import com.galvera.module_service_quality.ui.activity.SuccessTravelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * 调查问卷: a traveller picks who they are, scores and answers, leaves contact details, sees the
 * thank-you page and finds the questionnaire with its answers under 我参与的.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireTest extends QualityTestBase {

    @Test
    public void answeredQuestionnaireIsSubmittedAndListed() {
        // No serviceLogin here, so this path runs with only the staff preferences set by the base
        // class's logIn.
        QuestionnaireActivity types = open(QuestionnaireActivity.class, route(RouteConstant.QUESTIONNAIRE));
        until("the passenger type 旅客", () -> withText(types.getWindow().getDecorView(), "旅客") != null);
        tap(withText(types.getWindow().getDecorView(), "旅客"));
        // The type list starts the questions screen for a result only after loading, so the test
        // peeks until the start is queued and only then takes it.
        until("the questions screen", () -> shadowOf(types).peekNextStartedActivityForResult() != null);
        QuestionnaireQuestionActivity questions = open(QuestionnaireQuestionActivity.class, shadowOf(types).getNextStartedActivityForResult().intent);

        RecyclerView list = questions.findViewById(R.id.rv_question);
        // Scores 5 and 4 for the first two rows, and the server check below expects exactly these
        // two score entries.
        list.getChildAt(0).findViewById(R.id.rb_score_5).performClick();
        list.getChildAt(1).findViewById(R.id.rb_score_4).performClick();
        questions.findViewById(R.id.btn_next).performClick();
        QuestionnaireCommitActivity commit = open(QuestionnaireCommitActivity.class, shadowOf(questions).getNextStartedActivityForResult().intent);
        ((EditText) commit.findViewById(R.id.et_name)).setText("王小明");
        ((EditText) commit.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) commit.findViewById(R.id.et_flightno)).setText("GA1234");
        commit.findViewById(R.id.btn_commit).performClick();
        // Polls quality_ques_results until the submission is stored, and get(0) then reads the
        // first stored record.
        until("the answers at the server", () -> !server.records("quality_ques_results").isEmpty());
        Map<String, Object> sent = server.records("quality_ques_results").get(0);
        // The submission must name template 301 and carry one score entry per answered question,
        // two here.
        assertEquals(301L, ((Number) sent.get("quesTemplateId")).longValue());
        assertEquals(2, ((List<?>) sent.get("quesItemScoreDtoList")).size());
        // settle lets the app handle the server's answer, after which the commit screen has set
        // RESULT_OK for its caller.
        settle();
        assertEquals(Activity.RESULT_OK, shadowOf(commit).getResultCode());
        // lastStarted takes the intent it is handed first and empties the rest of the queue, so
        // later checks see only new starts.
        open(SuccessTravelActivity.class, lastStarted(commit));

        // The history screen is opened directly with an explicit intent that uses the types screen
        // as its context, not through a route.
        QuestionnaireHistoryActivity mine = open(QuestionnaireHistoryActivity.class,
                new android.content.Intent(types, QuestionnaireHistoryActivity.class));
        until("the survey 旅客满意度调查", () -> withText(mine.getWindow().getDecorView(), "旅客满意度调查") != null);
        tap(withText(mine.getWindow().getDecorView(), "旅客满意度调查"));
        // The detail starts only after the tapped questionnaire's answers are loaded, so the wait
        // peeks the start queue without removing anything from it.
        until("the answers loaded and the detail started", () -> shadowOf(mine).peekNextStartedActivity() != null); // once the answers are loaded
        QuestionnaireHistoryDetailActivity detail = open(QuestionnaireHistoryDetailActivity.class, lastStarted(mine));
        // The question title shows as its number, three spaces and the text, and the match is on
        // that whole string.
        assertTrue("the answered question with its name", withText(detail.getWindow().getDecorView(), "01   您对值机服务是否满意？") != null);
    }
}
