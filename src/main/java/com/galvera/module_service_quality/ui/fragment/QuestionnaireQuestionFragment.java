/*
 * Shows one survey question, built from a serialized item and its index that newInstance passes
 * through the arguments. initData reads them back, numbers the heading from one, and shows either
 * the rating radio group (types FIVE and HUNDRED) or a free-text box for any other type.
 * initListener then wires up input: each text edit or checked score is written into the item as
 * its answer and reported to the listener with the question index and type. initData needs
 * initView to have run first, since it sets text and visibility on those views, and initListener
 * needs the item that initData loads.
 */
package com.galvera.module_service_quality.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galvera.libbase.base.BaseFragment;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.bean.dto.QuestionNaireRequestItemDto;

/**
 * @desc :  满意度调查Fragment
 */

public class QuestionnaireQuestionFragment extends BaseFragment {

    private QuestionNaireRequestItemDto questionNaireRequestItemDto;//当前题目对象
    private TextView tvQuestion;//题目
    private RadioGroup rgAnswer;//评分
    private EditText etAnswer;//其他地方问题答案
    private RadioButton rbScore1, rbScore2, rbScore3, rbScore4, rbScore5;//评分
    /**
     * The field is boxed but filled by getInt with a default of 0, so it stays null only when
     * initData found no arguments.
     */
    private Integer position;//当前是第几题
    private OnClickListener onClickListener;


    /**
     * 题目改变监听
     */
    public interface OnClickListener {
        void OnQuestionChange(int position, String question, String type);//position：第几题 question：答案 type：类型
        void OnRattingClick(int position, int questionNo, String type);//position：第几题 questionNo：   答案  type： 类型

    }


    /**
     * 按钮点击事件回调
     *
     * @param onClickListener
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    /**
     * The boxed position is unboxed for putInt, so passing a null position throws here.
     */
    public static QuestionnaireQuestionFragment newInstance(QuestionNaireRequestItemDto questionNaireRequestItemDto, Integer position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("questionNaireRequestItemDto", questionNaireRequestItemDto);
        bundle.putInt("position", position);
        QuestionnaireQuestionFragment questionnaireQuestionFragment = new QuestionnaireQuestionFragment();
        questionnaireQuestionFragment.setArguments(bundle);
        return questionnaireQuestionFragment;
    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.quality_fragment_questionnaire_question, null);
    }


    @Override
    public void initData() {
        if (getArguments() != null) {
            questionNaireRequestItemDto = (QuestionNaireRequestItemDto) getArguments().getSerializable("questionNaireRequestItemDto");
            position = getArguments().getInt("position", 0);
            // For example, position 0 and the name "Service" give "1. Service", and an empty name
            // leaves only "1. ".
            tvQuestion.setText((position + 1) + ". " + (StringUtils.isEmpty(questionNaireRequestItemDto.getName()) ? "" : questionNaireRequestItemDto.getName()));
            // The type is compared by calling equals on it, so a null type throws here; both
            // rating branches set the same visibility.
            if (questionNaireRequestItemDto.getItemAnswerType().equals("FIVE")) {//星型评分
                rgAnswer.setVisibility(View.VISIBLE);
                etAnswer.setVisibility(View.GONE);
            } else if (questionNaireRequestItemDto.getItemAnswerType().equals("HUNDRED")) {//面型评分
                rgAnswer.setVisibility(View.VISIBLE);
                etAnswer.setVisibility(View.GONE);
            } else {//其他地方回答 问题  QUESTION
                // Any type other than FIVE or HUNDRED shows the text box, not only QUESTION.
                rgAnswer.setVisibility(View.GONE);
                etAnswer.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected void initView(View view) {
        tvQuestion = (TextView) view.findViewById(R.id.tv_question);
        rgAnswer = (RadioGroup) view.findViewById(R.id.rg_answer);
        etAnswer = (EditText) view.findViewById(R.id.et_answer);
        rbScore1 = (RadioButton) view.findViewById(R.id.rb_score_1);
        rbScore2 = (RadioButton) view.findViewById(R.id.rb_score_2);
        rbScore3 = (RadioButton) view.findViewById(R.id.rb_score_3);
        rbScore4 = (RadioButton) view.findViewById(R.id.rb_score_4);
        rbScore5 = (RadioButton) view.findViewById(R.id.rb_score_5);


    }


    @Override
    public void initListener() {
        // Only QUESTION gets the text watcher; every other type gets the score click handlers,
        // including types that initData showed as a text box.
        if (questionNaireRequestItemDto.getItemAnswerType().equals("QUESTION")) {//文本回答
            etAnswer.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // This fires on every change, so the stored answer and the callback always
                    // carry the full current text. onClickListener is called without a null check,
                    // so it must be set before the user types.
                    if (charSequence != null) {
                        questionNaireRequestItemDto.setAnswer(charSequence.toString());
                        onClickListener.OnQuestionChange(position, charSequence.toString(), "QUESTION");

                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

        } else {//星型评分 面型评分
            // Each button stores its score (1 to 5) as text and reports it as an int, and HUNDRED
            // questions use the same 1 to 5 scale. The isChecked test passes on only those clicks
            // that leave the button selected. As with the text watcher, onClickListener must
            // already be set.
            rbScore1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (rbScore1.isChecked()) {
                        questionNaireRequestItemDto.setAnswer(String.valueOf(1));
                        onClickListener.OnRattingClick(position, 1, questionNaireRequestItemDto.getItemAnswerType());
                    }
                }
            });
            rbScore2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (rbScore2.isChecked()) {
                        questionNaireRequestItemDto.setAnswer(String.valueOf(2));
                        onClickListener.OnRattingClick(position, 2, questionNaireRequestItemDto.getItemAnswerType());
                    }
                }
            });
            rbScore3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (rbScore3.isChecked()) {
                        questionNaireRequestItemDto.setAnswer(String.valueOf(3));
                        onClickListener.OnRattingClick(position, 3, questionNaireRequestItemDto.getItemAnswerType());
                    }
                }
            });
            rbScore4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (rbScore4.isChecked()) {
                        questionNaireRequestItemDto.setAnswer(String.valueOf(4));
                        onClickListener.OnRattingClick(position, 4, questionNaireRequestItemDto.getItemAnswerType());
                    }
                }
            });
            rbScore5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (rbScore5.isChecked()) {
                        questionNaireRequestItemDto.setAnswer(String.valueOf(5));
                        onClickListener.OnRattingClick(position, 5, questionNaireRequestItemDto.getItemAnswerType());
                    }
                }
            });
        }
    }

    @Override
    public void addBusiness() {

    }
}
