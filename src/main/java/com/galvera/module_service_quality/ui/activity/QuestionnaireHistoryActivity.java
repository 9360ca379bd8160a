/*
 * Lists the questionnaire history of the user whose id is stored in shared preferences, and opens
 * one record's answers when it is tapped. initParams reads the user id, and addBusiness creates
 * the presenter and starts the first load. The View2 callbacks then switch between the loading,
 * reload, empty and list layouts. showHistory refills the adapter's list, gives each record a
 * numeric creation time and sorts the records. Tapping a row asks the presenter for that record's
 * detail, and showHistoryDetail hands the result to QuestionnaireHistoryDetailActivity.
 */
package com.galvera.module_service_quality.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.adapter.QuestionnaireHistoryAdapter;
import com.galvera.module_service_quality.bean.dto.QuestionnaireHistoryDetailDto;
import com.galvera.module_service_quality.bean.dto.QuestionnaireHistoryDto;
import com.galvera.module_service_quality.contract.QuestionnaireHistoryContract;
import com.galvera.module_service_quality.presenter2.QuestionnaireHistoryPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class QuestionnaireHistoryActivity extends BaseActivity implements QuestionnaireHistoryContract.View2 {

    private SimpleToolbar toolbar;
    private LinearLayout emptyLayout;
    private LinearLayout loadingLayout;
    private LinearLayout reloadLayout;
    private RecyclerView recyclerView;
    private QuestionnaireHistoryAdapter adapter;

    /**
     * Passed to the adapter when it is built and then refilled in place, never reassigned, so the
     * adapter and this activity work on the same instance.
     */
    private List<QuestionnaireHistoryDto> histories = new ArrayList<>();
    private QuestionnaireHistoryPresenter presenter;
    /**
     * String form of the stored numeric id, as the presenter's load method takes it.
     */
    private String userId;

    @Override
    public int bindLayout() {

        setStatusBarColor(R.color.white);
        return R.layout.quality_activity_questionnaire_history;
    }

    @Override
    public void initView(View view) {

        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        toolbar.setLeftTitleDrawable(com.galvera.libbase.R.drawable.selector_top_icon_back_triper);
        toolbar.setMainTitle("调查问卷纪录");
        toolbar.setLeftTitleClickListener(this::onBackClicked);
        emptyLayout = findViewById(R.id.ll_nodata);
        loadingLayout = findViewById(R.id.ll_load);
        reloadLayout = findViewById(R.id.ll_reload);
        recyclerView = findViewById(R.id.rv_history_list);
        LinearLayoutManager linearLayoutMgr = new LinearLayoutManager(this);
        linearLayoutMgr.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutMgr);
        adapter = new QuestionnaireHistoryAdapter(this, histories);
        recyclerView.setAdapter(adapter);
    }

    private void onBackClicked(View view) {

        finish();
    }

    @Override
    public void initParams(Bundle bundle, BaseActivity baseActivity) {

        super.initParams(bundle, baseActivity);
        // The id is stored as a long with a default of 0, so when no id is stored the presenter is
        // asked for user "0".
        userId = String.valueOf(SharedPreferencesHelper.getInstance(this, "Apses").getSharedPreference("userId", 0L));
    }

    @Override
    public void addListener() {

        reloadLayout.setOnClickListener(this::onReloadClick);
        adapter.setListener(new QuestionnaireHistoryAdapter.HistoryItemListener() {
            @Override
            public void onItemSelected(int position) {
                // The position indexes histories directly, so it must match this list's order
                // after the sort in showHistory.
                presenter.loadHistoryDetail(histories.get(position));
            }
        });
    }

    private void onReloadClick(View view) {

        // While the retry request runs, only the loading layout is visible.
        loadingLayout.setVisibility(View.VISIBLE);
        reloadLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        presenter.loadHistory(userId);
    }

    @Override
    public void addBusiness(Context activityContext) {

        presenter = new QuestionnaireHistoryPresenter(this);
        // userId must already be set by initParams when this first load is started.
        presenter.loadHistory(userId);
    }

    @Override
    public void onRequestStart() {

        // On this callback the reload layout is the only one left visible, so the user can start
        // another load through onReloadClick.
        loadingLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void showHistory(List<QuestionnaireHistoryDto> list) {

        // Copies into the existing list instead of assigning a new one, because the adapter was
        // built on this instance.
        histories.clear();
        histories.addAll(list);
        adapter.notifyDataSetChanged();
        loadingLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.GONE);
        // An empty result hides the list and shows the empty layout, and no time conversion or
        // sort is done.
        if (histories.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            if (list.size() > 0) {
                // Every record gets createTimeLong before sorting. A time string is parsed with
                // the pattern yyyy-MM-dd HH:mm:ss and stored as epoch milliseconds from
                // Date.getTime.
                for (QuestionnaireHistoryDto dto : histories) {
                    if (StringUtils.isEmpty(dto.getCreateTime())) {
                        // no creation time: use a fixed far-future timestamp
                        dto.setCreateTimeLong(3490698339000L);
                    } else {
                        Date date = DateTimeUtils.getDateFromString("yyyy-MM-dd HH:mm:ss", dto.getCreateTime());
                        dto.setCreateTimeLong(date.getTime());
                    }
                }
            }
            // Sorts in place by QuestionnaireHistoryDto's natural ordering, once every entry has
            // its createTimeLong set.
            Collections.sort(histories);
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showHistoryDetail(List<QuestionnaireHistoryDetailDto> list, QuestionnaireHistoryDto dto) {

        // Only the template name is taken from the chosen record, and it becomes the detail
        // screen's title.
        QuestionnaireHistoryDetailActivity.start(this, list, dto.getQuesTemplateName());
    }

    @Override
    public void onRequestFinish() {

        // Only a failure toast is shown here; the layouts are left as they are.
        ToastUtils.showLongToast("获取调查问卷详情失败，请稍后重试");
    }
}
