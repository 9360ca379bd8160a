/*
 * Shows the answers of a past questionnaire, one row per QuestionnaireHistoryDetailDto, numbered
 * from 01. Depending on the item's answer type, each row shows either the free-text answer in an
 * EditText or a rating word on a RadioButton, and hides the other view. Scores on a hundred-point
 * scale are reduced to five levels before a word is chosen. Rows have no click handling.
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

public class QuestionnaireHistoryDetailListAdapter extends RecyclerView.Adapter<QuestionnaireHistoryDetailListAdapter.MyViewHolder> {

    private Context context;
    private List<QuestionnaireHistoryDetailDto> list;
    private LayoutInflater inflater;

    public QuestionnaireHistoryDetailListAdapter(Context context, List<QuestionnaireHistoryDetailDto> list){
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.quality_adapter_questionnaire_list_history_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        QuestionnaireHistoryDetailDto questionnaireHistoryDetailDto = list.get(position);
        String posttionString;
        // Positions 0 to 8 get a leading zero, so they show as 01 to 09. Position 9 and above show
        // as 10, 11 and so on.
        if(position <= 8) {
            posttionString = "0" + (position + 1);
        }else {
            posttionString = (position + 1) + "";
        }
        // A null item name leaves only the number and three spaces, for example "03   ".
        holder.tvQuestion.setText(posttionString + "   " + (questionnaireHistoryDetailDto.getItemName() == null ? "" : questionnaireHistoryDetailDto.getItemName()));
        // "QUESTION" marks a free-text item, and every other type is treated as scored. The answer
        // type must be non-null here, since equals is called on it.
        if (questionnaireHistoryDetailDto.getItemAnswerType().equals("QUESTION")){
            holder.etAnswer.setVisibility(View.VISIBLE);
            holder.rbScore.setVisibility(View.GONE);
            // Empty content shows "回答为空" rather than a blank field.
            holder.etAnswer.setText(StringUtils.isEmpty(questionnaireHistoryDetailDto.getContent()) ? "回答为空" : questionnaireHistoryDetailDto.getContent());
        }else {
            holder.etAnswer.setVisibility(View.GONE);
            holder.rbScore.setVisibility(View.VISIBLE);
            // The score stays 0 for types other than FIVE and HUNDRED, so those rows end up with
            // an empty label.
            int score = 0;
            if (questionnaireHistoryDetailDto.getItemAnswerType().equals("FIVE")){
                // FIVE scores are used unchanged.
                score = questionnaireHistoryDetailDto.getScore();
            }else if (questionnaireHistoryDetailDto.getItemAnswerType().equals("HUNDRED")){
                // Integer division by 20: 80 and 99 both give 4, 100 gives 5, and anything below
                // 20 gives 0, which leads to an empty label.
                score = questionnaireHistoryDetailDto.getScore() / 20;
            }
            // A score outside 1–5 clears rbScore's text.
            if (score == 1){
                // Levels 1 to 5 each map to a rating word, prefixed with two spaces.
                holder.rbScore.setText("  不好");
            }else if (score == 2){
                holder.rbScore.setText("  一般");
            }else if (score == 3){
                holder.rbScore.setText("  良好");
            }else if (score == 4){
                holder.rbScore.setText("  很好");
            }else if (score == 5){
                holder.rbScore.setText("  极好");
            }else {
                holder.rbScore.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the question, score and answer views once per row, when the holder is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvQuestion;
        RadioButton rbScore;
        EditText etAnswer;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvQuestion = itemView.findViewById(R.id.tv_question);
            rbScore = itemView.findViewById(R.id.rb_score);
            etAnswer = itemView.findViewById(R.id.et_answer);
        }
    }
}
