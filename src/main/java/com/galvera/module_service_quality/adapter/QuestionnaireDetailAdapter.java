/*
 * Shows a submitted questionnaire read-only. Each row has a zero-padded number and the item name,
 * then either the written answer in a text box or a single button labelled with the score's level.
 * QUESTION items get the text box and every other type gets the score button. FIVE scores are used
 * as the level directly, and HUNDRED scores are divided by 20 first.
 */
package com.galvera.module_service_quality.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galvera.libutils.common.StringUtils;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.bean.dto.QuestionnaireHistoryDetailDto;

import java.util.List;

/**
 * describe Questionnaire details
 * 问卷详情
 **/
public class QuestionnaireDetailAdapter extends RecyclerView.Adapter {

    private List<QuestionnaireHistoryDetailDto> items;
    private Context context;
    private LayoutInflater inflater;

    public QuestionnaireDetailAdapter(Context context, List<QuestionnaireHistoryDetailDto> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDetailViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DetailViewHolder detailViewHolder = (DetailViewHolder) holder;
        bindDetail(detailViewHolder, position);
    }

    class DetailViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        RadioButton scoreButton;
        EditText answerEdit;

        public DetailViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_question);
            scoreButton = itemView.findViewById(R.id.rb_score);
            answerEdit = itemView.findViewById(R.id.et_answer);
        }
    }

    public DetailViewHolder createDetailViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.quality_adapter_questionnaire_list_history_item, parent, false);
        return new DetailViewHolder(itemView);
    }

    public void bindDetail(DetailViewHolder holder, int position) {
        QuestionnaireHistoryDetailDto item = items.get(position);
        String sh;
        // Pads to two digits: position 0 shows "01", position 8 shows "09", and position 9 shows
        // "10" with no padding.
        if (position <= 8) {
            sh = "0" + (position + 1);
        } else {
            sh = (position + 1) + "";
        }
        // Three spaces separate the number from the name. A null name leaves just the number.
        holder.titleText.setText(sh + "   " + (item.getItemName() == null ? "" : item.getItemName()));
        // The answer type must be non-null, since equals is called on it directly.
        if (item.getItemAnswerType().equals("QUESTION")) {
            holder.answerEdit.setVisibility(View.VISIBLE);
            holder.scoreButton.setVisibility(View.GONE);
            // An empty or null content shows a fixed placeholder instead of a blank box.
            holder.answerEdit.setText(StringUtils.isEmpty(item.getContent()) ?
                    "回答为空" : item.getContent());
        } else {
            holder.answerEdit.setVisibility(View.GONE);
            holder.scoreButton.setVisibility(View.VISIBLE);
            // Level stays 0 for types other than FIVE and HUNDRED, and then the label is cleared.
            int level = 0;
            if (item.getItemAnswerType().equals("FIVE")) {
                level = item.getScore();
            } else if (item.getItemAnswerType().equals("HUNDRED")) {
                // Integer division maps a HUNDRED score to a level: 85 gives 4, 59 gives 2, 100
                // gives 5, and scores under 20 give 0.
                level = item.getScore() / 20;
            }
            // Levels 1 to 5 each pick one of five fixed labels, each with two leading spaces. Any
            // other level, including a FIVE score outside 1 to 5, clears the label.
            if (level == 1) {
                holder.scoreButton.setText("  不好");
            } else if (level == 2) {
                holder.scoreButton.setText("  一般");
            } else if (level == 3) {
                holder.scoreButton.setText("  良好");
            } else if (level == 4) {
                holder.scoreButton.setText("  很好");
            } else if (level == 5) {
                holder.scoreButton.setText("  极好");
            } else {
                holder.scoreButton.setText("");
            }

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
