/*
 * Renders a questionnaire as numbered rows and reports answers upward as the user gives them. Each
 * row's answer type picks its input: FIVE and HUNDRED show a five-button score group, and any
 * other type shows a free-text box. Stored answers are restored on bind, with a HUNDRED score
 * mapped down to one of the five buttons. Button taps and text edits go to a
 * QuestionAnswerListener together with the row position. The adapter never writes answers into the
 * items itself, so what a later bind restores depends on the listener updating them.
 */
package com.galvera.module_service_quality.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galvera.libutils.common.StringUtils;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.bean.dto.QuestionNaireRequestItemDto;

import java.util.List;

/**
 * describe Questionnaire test item adapter
 * 问卷Item
 **/
public class QuestionAdapter extends RecyclerView.Adapter {

    private List<QuestionNaireRequestItemDto> items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Set through setListener rather than the constructor. It is called without a null check, so
     * it must be set before the user can tap or type.
     */
    private QuestionAnswerListener listener;

    public QuestionAdapter(Context context, List<QuestionNaireRequestItemDto> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public void setListener(QuestionAnswerListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createQuestionViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        QuestionViewHolder questionViewHolder = (QuestionViewHolder) holder;
        bindQuestion(questionViewHolder, position);
    }

    class QuestionViewHolder extends RecyclerView.ViewHolder {

        TextView questionText;
        RadioGroup scoreGroup;
        EditText answerEdit;
        RadioButton score1Button;
        RadioButton score2Button;
        RadioButton score3Button;
        RadioButton score4Button;
        RadioButton score5Button;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            questionText = itemView.findViewById(R.id.tv_question);
            scoreGroup = itemView.findViewById(R.id.rg_answer);
            answerEdit = itemView.findViewById(R.id.et_answer);
            score1Button = itemView.findViewById(R.id.rb_score_1);
            score2Button = itemView.findViewById(R.id.rb_score_2);
            score3Button = itemView.findViewById(R.id.rb_score_3);
            score4Button = itemView.findViewById(R.id.rb_score_4);
            score5Button = itemView.findViewById(R.id.rb_score_5);
        }
    }

    public QuestionViewHolder createQuestionViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.quality_adapter_question, parent, false);
        return new QuestionViewHolder(itemView);
    }

    public void bindQuestion(QuestionViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Keeping the holder out of the recycle pool stops its views, whose listeners capture this
        // position and item, from being reused for another question.
        holder.setIsRecyclable(false);
        QuestionNaireRequestItemDto item = items.get(position);
        // Numbers are one-based, so position 0 shows "1. " followed by the name, or nothing after
        // it when the name is empty.
        holder.questionText.setText((position + 1) + ". " + (StringUtils.isEmpty(item.getName()) ? "" : item.getName()));
        // The answer type must be non-null, since equals is called on it directly.
        if (item.getItemAnswerType().equals("FIVE")) {
            holder.scoreGroup.setVisibility(View.VISIBLE);
            holder.answerEdit.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(item.getAnswer())) {
                // A stored FIVE answer is the button number itself, so "3" checks the third
                // button. It must parse as an integer, and values outside 1 to 5 leave the group
                // unchanged.
                int checkPosition = Integer.parseInt(item.getAnswer());
                if (checkPosition == 1) {
                    holder.score1Button.setChecked(true);
                } else if (checkPosition == 2) {
                    holder.score2Button.setChecked(true);
                } else if (checkPosition == 3) {
                    holder.score3Button.setChecked(true);
                } else if (checkPosition == 4) {
                    holder.score4Button.setChecked(true);
                } else if (checkPosition == 5) {
                    holder.score5Button.setChecked(true);
                }
            } else {
                // With no stored answer, every button is cleared so no earlier check shows.
                holder.score1Button.setChecked(false);
                holder.score2Button.setChecked(false);
                holder.score3Button.setChecked(false);
                holder.score4Button.setChecked(false);
                holder.score5Button.setChecked(false);
            }
        } else if (item.getItemAnswerType().equals("HUNDRED")) {
            holder.scoreGroup.setVisibility(View.VISIBLE);
            holder.answerEdit.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(item.getAnswer())) {
                int score = Integer.parseInt(item.getAnswer());
                // Integer division maps the stored score to a button: 60 and 79 both give 3, 100
                // gives 5, and anything below 20 gives 0, which checks no button.
                int checkPosition = score / 20;
                if (checkPosition == 1) {
                    holder.score1Button.setChecked(true);
                } else if (checkPosition == 2) {
                    holder.score2Button.setChecked(true);
                } else if (checkPosition == 3) {
                    holder.score3Button.setChecked(true);
                } else if (checkPosition == 4) {
                    holder.score4Button.setChecked(true);
                } else if (checkPosition == 5) {
                    holder.score5Button.setChecked(true);
                }
            } else {
                holder.score1Button.setChecked(false);
                holder.score2Button.setChecked(false);
                holder.score3Button.setChecked(false);
                holder.score4Button.setChecked(false);
                holder.score5Button.setChecked(false);
            }
        } else {
            holder.scoreGroup.setVisibility(View.GONE);
            // Free-text rows hide the score group and show the stored answer, or an empty box when
            // there is none.
            holder.answerEdit.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(item.getAnswer())) {
                holder.answerEdit.setText(item.getAnswer());
            } else {
                holder.answerEdit.setText("");
            }
        }
        // Attached for every answer type. Each change is reported with the fixed type "QUESTION",
        // whatever the item's own type, and carries the full current text rather than only the
        // edited span.
        holder.answerEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null) {
                    return;
                }
                listener.onAnswerTextChanged(position, s.toString(), "QUESTION");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A click counts only when it leaves the button checked. The score sent is the button
        // number 1 to 5 for both FIVE and HUNDRED rows, and the item's own type is passed along
        // with it.
        holder.score1Button.setOnClickListener((v) -> {
            if (holder.score1Button.isChecked()) {
                listener.onScoreSelected(position, 1, item.getItemAnswerType());
            }
        });
        holder.score2Button.setOnClickListener((v) -> {
            if (holder.score2Button.isChecked()) {
                listener.onScoreSelected(position, 2, item.getItemAnswerType());
            }
        });
        holder.score3Button.setOnClickListener((v) -> {
            if (holder.score3Button.isChecked()) {
                listener.onScoreSelected(position, 3, item.getItemAnswerType());
            }
        });
        holder.score4Button.setOnClickListener((v) -> {
            if (holder.score4Button.isChecked()) {
                listener.onScoreSelected(position, 4, item.getItemAnswerType());
            }
        });
        holder.score5Button.setOnClickListener((v) -> {
            if (holder.score5Button.isChecked()) {
                listener.onScoreSelected(position, 5, item.getItemAnswerType());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface QuestionAnswerListener {
        /**
         * score is always the button number 1 to 5, never a value on the HUNDRED scale.
         */
        void onScoreSelected(int position, int score, String itemAnswerType);

        /**
         * itemAnswerType is "QUESTION" for every text change this adapter sends.
         */
        void onAnswerTextChanged(int position, String content, String itemAnswerType);
    }
}
