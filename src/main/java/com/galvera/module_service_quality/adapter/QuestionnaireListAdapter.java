/*
 * Shows one questionnaire item per row and writes the user's answers straight back into the item
 * objects of the list it was given. Each bind numbers the title and picks a rating bar for the
 * FIVE and HUNDRED answer types or a text box for any other type. It then pre-fills the stored
 * answer and only after that attaches the rating and text listeners, so the pre-fill itself raises
 * no callback. Every change updates the item's answer and is also passed to the listener set
 * through setListener, which must be set before the user rates or types.
 */
package com.galvera.module_service_quality.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galvera.libutils.view.InputFilterENC;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.bean.dto.QuestionNaireRequestItemDto;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 描述：问卷列表内容页适配器
 */
public class QuestionnaireListAdapter extends RecyclerView.Adapter<QuestionnaireListAdapter.MyViewHolder> {
    private Context context;
    /**
     * Items are held by reference, so answers written during binding are seen by whoever owns this
     * list.
     */
    private List<QuestionNaireRequestItemDto> list;
    private LayoutInflater inflater;
    private OnClickListener listener;

    public QuestionnaireListAdapter(Context context, List<QuestionNaireRequestItemDto> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    //评分及回答变化回调接口
    public interface OnClickListener {
        /**
         * Receives the row position, the star count rounded to a whole number, and the item's
         * answer type string.
         */
        void OnRattingClick(int position, int rating, String type);

        /**
         * Receives the full current text of the answer box after each edit, not only the changed
         * part.
         */
        void OnQuestionChange(int position, String text);
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.quality_adapter_questionnaire_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Holders are kept out of reuse. addTextChangedListener adds a watcher rather than
        // replacing one, so a reused holder would keep watchers that write into earlier rows'
        // items.
        holder.setIsRecyclable(false);
        final QuestionNaireRequestItemDto questionNaireRequestItemDto = list.get(position);
        String posttionString;
        // Pads to two digits: position 0 gives "01", position 8 gives "09", and position 9 gives
        // "10".
        if (position <= 8) {
            posttionString = "0" + (position + 1);
        } else {
            posttionString = (position + 1) + "";
        }
        holder.tvTitle.setText(posttionString + "   " + (questionNaireRequestItemDto.getName() == null ? "" : questionNaireRequestItemDto.getName()));

        //设置输入框输入要求
        holder.etEvaluate.setFilters(new InputFilter[]{new InputFilterENC(), new InputFilter.LengthFilter(256)});

        //默认填充问卷
        if (questionNaireRequestItemDto.getItemAnswerType().equals("FIVE")) {
            if (questionNaireRequestItemDto.getAnswer() != null)
                holder.rbEvaluate.setRating(Integer.valueOf(questionNaireRequestItemDto.getAnswer()));
            holder.rbEvaluate.setVisibility(View.VISIBLE);
            holder.etEvaluate.setVisibility(View.GONE);
        } else if (questionNaireRequestItemDto.getItemAnswerType().equals("HUNDRED")) {
            if (questionNaireRequestItemDto.getAnswer() != null)
                holder.rbEvaluate.setRating(Integer.valueOf(questionNaireRequestItemDto.getAnswer()));
            holder.rbEvaluate.setVisibility(View.VISIBLE);
            holder.etEvaluate.setVisibility(View.GONE);
        } else {
            if (questionNaireRequestItemDto.getAnswer() != null)
                holder.etEvaluate.setText(questionNaireRequestItemDto.getAnswer());
            holder.rbEvaluate.setVisibility(View.GONE);
            holder.etEvaluate.setVisibility(View.VISIBLE);
        }

        //评分变化事件
        holder.rbEvaluate.setOnRatingChangeListener((ratingBar, rating) -> {
            //评分不能为半颗星，四舍五入取整
            int ratingInt = (int) (rating + 0.5f);
            // Rounds half up, so 3.5 becomes 4 and 3.4 becomes 3, and snaps the bar to that whole
            // value.
            holder.rbEvaluate.setRating(ratingInt);
            //不等于0才点击
            if (rating != 0) {
                // A raw rating of zero leaves the stored answer and the listener untouched.
                questionNaireRequestItemDto.setAnswer(String.valueOf(ratingInt));
                listener.OnRattingClick(position, ratingInt, questionNaireRequestItemDto.getItemAnswerType());
            }
        });

        //监听问题回答输入事件
        holder.etEvaluate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    // Empty text is still stored and reported, so clearing the box records an
                    // empty answer.
                    questionNaireRequestItemDto.setAnswer(s.toString());
                    listener.OnQuestionChange(position, s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null.
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;   //问卷题目
        MaterialRatingBar rbEvaluate;   //问卷选项表示
        EditText etEvaluate;    //问卷回答

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            rbEvaluate = (MaterialRatingBar) itemView.findViewById(R.id.rb_evaluate);
            etEvaluate = (EditText) itemView.findViewById(R.id.et_evaluate);
        }
    }
}
