/*
 * Shows the questions and answers of one past questionnaire, which arrive as a serialized list in
 * the launching Intent. start puts the list and the template name into extras. addBusiness reads
 * them back, sets the toolbar title and copies the list into the one the adapter was built with.
 * When the list is empty, a dialog is shown instead, and confirming it closes the screen.
 */
package com.galvera.module_service_quality.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libbase.base.view.VerticalSpacingItemDecoration;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.adapter.QuestionnaireDetailAdapter;
import com.galvera.module_service_quality.bean.dto.QuestionnaireHistoryDetailDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuestionnaireHistoryDetailActivity extends BaseActivity {

    private SimpleToolbar toolbar;
    private RecyclerView recyclerView;
    private QuestionnaireDetailAdapter adapter;
    /**
     * Given to the adapter in setupRecyclerView and refilled in place in addBusiness, so both
     * share the instance.
     */
    private List<QuestionnaireHistoryDetailDto> details = new ArrayList<>();
    /**
     * Stays empty, and so gives a blank title, when there is no Intent to read the name from.
     */
    private String templateName = "";

    @Override
    public int bindLayout() {

        return R.layout.quality_activity_questionnaire_history_detail;
    }

    @Override
    public void initView(View view) {

        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.rv_question);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        toolbar.setLeftTitleDrawable(com.galvera.libbase.R.drawable.selector_top_icon_back_triper);
        toolbar.setLeftTitleClickListener(this::onBackClicked);
        // The adapter is built here, before addBusiness fills details, so the list starts out
        // empty.
        setupRecyclerView();
    }

    private void onBackClicked(View view) {

        finish();
    }

    @Override
    public void addListener() {
    }

    private void setupRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new QuestionnaireDetailAdapter(this, details);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new VerticalSpacingItemDecoration(this, 16));
    }

    @Override
    public void addBusiness(Context activityContext) {

        List<QuestionnaireHistoryDetailDto> list = new ArrayList<>();
        // Without an Intent, the empty list and blank title are kept, which leads to the
        // empty-list dialog below.
        if (getIntent() != null) {
            list = (List<QuestionnaireHistoryDetailDto>) getIntent().getSerializableExtra("questionnaireHistoryDetailDtoList");
            templateName = getIntent().getStringExtra("quesTemplateName");
        }
        toolbar.setMainTitle(templateName);
        details.clear();
        // Copies into the shared list instead of reassigning it, so the adapter sees the new rows.
        details.addAll(list);
        if (details.isEmpty()) {
            // Instead of an empty list, a dialog is shown whose confirm button calls
            // onDialogConfirm, which finishes the activity.
            DialogUtils.showClickListenerDialog(this, "该调查问卷问题为空", "确定", this::onDialogConfirm, false);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void onDialogConfirm(DialogInterface dialog, int which) {

        finish();
    }

    public static void start(Context context, List<QuestionnaireHistoryDetailDto> list, String quesTemplateName) {

        Intent intent = new Intent(context, QuestionnaireHistoryDetailActivity.class);
        // The cast requires the caller's list to implement Serializable, such as an ArrayList;
        // otherwise it throws ClassCastException. The extra keys must match those read in
        // addBusiness.
        intent.putExtra("questionnaireHistoryDetailDtoList", (Serializable) list);
        intent.putExtra("quesTemplateName", quesTemplateName);
        context.startActivity(intent);
    }
}
