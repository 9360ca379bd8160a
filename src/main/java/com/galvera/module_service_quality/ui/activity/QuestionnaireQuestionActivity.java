/*
 * Shows a questionnaire's questions for answering and builds the submission handed to
 * QuestionnaireCommitActivity. The questions, title, template id and template type arrive as
 * extras set by start. The adapter's callbacks write each answer back onto the items as a string.
 * The next button gathers the non-empty answers into a QuestionNaireResultDto and opens the commit
 * screen for a result with code 1233. An OK reply from that screen closes this one with RESULT_OK
 * too. The View2 callbacks handle the submission outcome: success opens a success screen and
 * returns RESULT_OK, and failure dismisses the progress dialog and shows a toast.
 */
package com.galvera.module_service_quality.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libbase.base.view.VerticalSpacingItemDecoration;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.adapter.QuestionAdapter;
import com.galvera.module_service_quality.bean.dto.QuesItemScoreDto;
import com.galvera.module_service_quality.bean.dto.QuestionNaireRequestItemDto;
import com.galvera.module_service_quality.bean.dto.QuestionNaireResultDto;
import com.galvera.module_service_quality.contract.QuestionnaireResultContract;
import com.galvera.module_service_quality.presenter2.QuestionNaireResultPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuestionnaireQuestionActivity extends BaseActivity implements QuestionnaireResultContract.View2 {

    private SimpleToolbar toolbar;
    private RecyclerView recyclerView;
    private Button nextButton;
    private QuestionAdapter adapter;
    /**
     * The same list the adapter shows; each answer is stored on its item, and onNextClick reads it
     * from there.
     */
    private List<QuestionNaireRequestItemDto> items;
    private QuestionNaireResultDto resultDto;
    private String questionName;
    /**
     * Is 0 when the Intent carries no template id.
     */
    private Long templateId;
    private ProgressDialog progressDialog;
    private QuestionNaireResultPresenter presenter;
    private String templateType;

    @Override
    public int bindLayout() {

        return R.layout.quality_activity_questionnaire_question;
    }

    @Override
    public void initView(View view) {

        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.rv_question);
        nextButton = findViewById(R.id.btn_next);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        toolbar.setLeftTitleDrawable(com.galvera.libbase.R.drawable.selector_top_icon_back_triper);
        toolbar.setLeftTitleClickListener(this::onBackClicked);
        // These keys must match the ones written in start, or the items, title and type come back
        // null.
        items = (List<QuestionNaireRequestItemDto>) getIntent().getSerializableExtra("questionNaireRequestItemDtoList");
        questionName = getIntent().getStringExtra("questionName");
        templateId = getIntent().getLongExtra("quesTemplateId", 0L);
        templateType = getIntent().getStringExtra("quesTemplateType");
        toolbar.setMainTitle(questionName);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new QuestionAdapter(this, items);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new VerticalSpacingItemDecoration(this, 16));
        // Created once here and, in this class, only dismissed, in the two request callbacks.
        progressDialog = DialogUtils.newProgressDialog(this, "正在提交", false);
    }

    private void onBackClicked(View view) {

        finish();
    }

    @Override
    public void addListener() {

        adapter.setListener(new QuestionAdapter.QuestionAnswerListener() {
            @Override
            public void onScoreSelected(int questionIndex, int choiceIndex, String itemAnswerType) {

                // FIVE stores the choice index itself. HUNDRED scales it by 20, so choice 3 is
                // stored as "60" and choice 5 as "100". Any other answer type ignores score
                // selections.
                switch (itemAnswerType) {
                    case "FIVE":
                        items.get(questionIndex).setAnswer(String.valueOf(choiceIndex));
                        break;
                    case "HUNDRED":
                        items.get(questionIndex).setAnswer(String.valueOf(choiceIndex * 20));
                        break;
                }
            }

            @Override
            public void onAnswerTextChanged(int questionIndex, String content, String itemAnswerType) {

                // Typed text is stored as it is, whatever the answer type.
                items.get(questionIndex).setAnswer(content);
            }
        });
        nextButton.setOnClickListener(this::onNextClick);
    }

    private void onNextClick(View view) {

        // A new result object is built on each press, so items from an earlier press never carry
        // over.
        resultDto = new QuestionNaireResultDto();
        List<QuesItemScoreDto> list = new ArrayList<>();
        for (QuestionNaireRequestItemDto dto : items) {
            // Unanswered questions are left out of the submission.
            if (!StringUtils.isEmpty(dto.getAnswer())) {
                QuesItemScoreDto scoreDto = new QuesItemScoreDto();
                // QUESTION answers go into content. Any other type is parsed as an integer score,
                // so those answers must be numeric strings, as the FIVE and HUNDRED branches
                // produce.
                if (dto.getItemAnswerType().equals("QUESTION")) {
                    scoreDto.setContent(dto.getAnswer());
                } else {
                    scoreDto.setScore(Integer.valueOf(dto.getAnswer()));
                }
                scoreDto.setItemAnswerType(dto.getItemAnswerType());
                scoreDto.setItemId(dto.getId());
                list.add(scoreDto);
            }
        }
        resultDto.setQuesItemScoreDtoList(list);
        resultDto.setQuesTemplateId(templateId);
        // request code checked in onActivityResult
        QuestionnaireCommitActivity.launch(this, resultDto, 1233, templateType);
    }

    @Override
    public void addBusiness(Context activityContext) {

        presenter = new QuestionNaireResultPresenter(this);
        // onNextClick replaces this object each time it builds a submission.
        resultDto = new QuestionNaireResultDto();
    }

    public static void start(Context context, List<QuestionNaireRequestItemDto> items, String questionName, Long templateId, int requestQuestionnaireFinish, String templateType) {

        Intent intent = new Intent(context, QuestionnaireQuestionActivity.class);
        intent.putExtra("questionNaireRequestItemDtoList", (Serializable) items);
        intent.putExtra("questionName", questionName);
        intent.putExtra("quesTemplateId", templateId);
        intent.putExtra("quesTemplateType", templateType);
        ((BaseActivity) context).startActivityForResult(intent, requestQuestionnaireFinish);
    }

    @Override
    public void onRequestStart() {

        // After the success screen is opened, this screen closes itself.
        SuccessTravelActivity.start(this, "调查问卷", "感谢您的反馈与支持，我们会认真处理您的反馈，尽快完善好相关服务。");
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Reports success to the activity that opened this screen through start.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onRequestFinish() {

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ToastUtils.showShortToast("网络错误请重试");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK reply carrying the code used in onNextClick closes this screen and passes
        // RESULT_OK on. A cancel or any other code leaves the user here to change answers.
        if (resultCode == RESULT_OK && requestCode == 1233) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

}
