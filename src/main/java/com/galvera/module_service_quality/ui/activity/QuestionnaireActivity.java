/*
 * Shows the questionnaire identity types as a list and opens the question screen for the one the
 * user taps. addBusiness asks QuestionNaireRequestPresenter for the types, and showTypes fills two
 * parallel lists: labels for IdentityAdapter and DTOs for lookup. A tap sends that type's
 * first-level code to loadRequest, and submitAnswers then either opens
 * QuestionnaireQuestionActivity or reports that the questionnaire has no questions. A toolbar
 * action opens the participation history.
 */
package com.galvera.module_service_quality.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.adapter.IdentityAdapter;
import com.galvera.module_service_quality.bean.dto.QuestionNaireRequestDto;
import com.galvera.module_service_quality.bean.dto.QuestionNaireTypeDto;
import com.galvera.module_service_quality.contract.QuestionnaireTypeContract;
import com.galvera.module_service_quality.presenter2.QuestionNaireRequestPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under RouteConstant.QUESTIONNAIRE so it can be opened by path.
 */
@Route(path = RouteConstant.QUESTIONNAIRE)
public class QuestionnaireActivity extends BaseActivity implements QuestionnaireTypeContract.View2 {


    private RecyclerView identityList;
    private SimpleToolbar toolbar;
    /**
     * Labels handed to IdentityAdapter by reference; they share indexes with typeList, so both are
     * cleared and refilled before the adapter is notified.
     */
    private  List<String> typeNames = new ArrayList<>();
    private IdentityAdapter identityAdapter;
    private  List<QuestionNaireTypeDto> typeList = new ArrayList<>();
    private QuestionNaireRequestPresenter presenter;


    @Override
    public int bindLayout() {
        return R.layout.quality_activity_questionnaire;
    }

    @Override
    public void initView(View view) {
        identityList = (RecyclerView)findViewById(R.id.rv_identity);
        toolbar = (SimpleToolbar)findViewById(R.id.toolbar);
        toolbar.setMainTitle("选择身份参与调研");
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        toolbar.setLeftTitleDrawable(com.galvera.libbase.R.drawable.selector_top_icon_back_triper);
        toolbar.setLeftTitleClickListener(v -> onBackClicked(v));
        toolbar.setRightTitleText2("我参与的");
        toolbar.setRightTitle2ClickListener(v -> onHistoryClick(v));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        identityList.setLayoutManager(layoutManager);
        // The adapter reports the tapped row position, which onTypeSelected uses to index
        // typeList.
        identityAdapter = new IdentityAdapter(this, typeNames, position -> onTypeSelected(position));
        identityList.setAdapter(identityAdapter);
    }

    private void onBackClicked(View view){
        finish();
    }

    private void onHistoryClick(View view){
        startActivity(new Intent(this, QuestionnaireHistoryActivity.class));
    }

    private void onTypeSelected(int position){
        // The position indexes typeList directly because showTypes adds entries to both lists in
        // the same order.
        presenter.loadRequest(typeList.get(position).getItemFirstTypeCode());
    }

    @Override
    public void addListener() {

    }

    @Override
    public void addBusiness(Context context) {
        presenter = new QuestionNaireRequestPresenter(this);
        presenter.loadTypes();
    }

    @Override
    public void submitAnswers(QuestionNaireRequestDto requestDto, String quesTemplateType) {
        // An empty question part list gets a dialog whose confirm closes this screen; otherwise
        // the parts, type name, id and template type go to the question screen with request code
        // 521.
        if (requestDto.getItemPartDtoList().isEmpty()){
            DialogUtils.showClickListenerDialog(this, requestDto.getName()+"未维护调查问卷问题", "确定", (dialog, which) -> onErrorConfirmed(dialog, which), false);
        }else{
            QuestionnaireQuestionActivity.start(this, requestDto.getItemPartDtoList(),requestDto.getQuesTemplateTypeName(), requestDto.getId(),521,quesTemplateType);
        }

    }

    private void onErrorConfirmed(DialogInterface dialog, int which){
        finish();
    }

    @Override
    public void showMessage(String msg) {
        DialogUtils.showClickListenerDialog(this, msg, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }, false);
    }

    @Override
    public void showTypes(List<QuestionNaireTypeDto> typeDtoList) {
        // The callback can arrive after the activity is destroyed, so view updates are skipped
        // then.
        if(isDestroyed()){
            return;
        }
        // Null or empty types go through showMessage, whose confirm finishes the screen.
        if (typeDtoList==null||typeDtoList.size()==0){
            showMessage("问卷类型获取失败，请稍后重试");
            return;
        }
        typeNames.clear();
        typeList.clear();
        for (QuestionNaireTypeDto dto : typeDtoList){
            // Empty type names get a fixed label so the row is not blank.
            typeNames.add(TextUtils.isEmpty(dto.getItemFirstTypeName())?"类型名为空":dto.getItemFirstTypeName());
        }
        typeList.addAll(typeDtoList);
        identityAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg) {
        // Ignores msg and always shows the same empty-question text with no listener, so the
        // screen stays open.
        DialogUtils.showClickListenerDialog(this, "该调查问卷问题为空", "确定", null, true);
    }
}
