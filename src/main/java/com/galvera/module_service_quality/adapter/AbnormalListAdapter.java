/*
 * Shows abnormal-event records in a RecyclerView. Each row gets the reason, a memo line, and start
 * and end times cut down to hours and minutes. Taps and long presses go back by row index to the
 * ItemClickListener given at construction. The adapter keeps a reference to the caller's list
 * rather than its own copy, so the caller must notify the adapter after changing that list.
 * dateFormat is the input pattern for both time conversions, so it has to match the layout of the
 * raw time strings.
 */
package com.galvera.module_service_quality.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.bean.dto.AbnormalListDto;

import java.util.List;

/**
 * 功能描述：异常登记列表的适配器
 */
public class AbnormalListAdapter extends RecyclerView.Adapter<AbnormalListAdapter.AbnormalViewHolder> {

    private Context context;

    /**
     * 异常单数据
     */
    private List<AbnormalListDto> items;

    /**
     * 条目点击事件监听器
     */
    private ItemClickListener listener;

    /**
     * 异常时间字符串的格式
     */
    private String dateFormat;

    private LayoutInflater inflater;

    /**
     * The inflater is built once here so every onCreateViewHolder reuses it. listener must be
     * non-null, because each tap and long press calls it directly.
     */
    public AbnormalListAdapter(Context context, List<AbnormalListDto> items, ItemClickListener listener, String dateFormat) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.dateFormat = dateFormat;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public AbnormalListAdapter.AbnormalViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Passing parent with attachToRoot false gives the row its layout params from the
        // RecyclerView, while leaving the actual attaching to the RecyclerView.
        View view = inflater.inflate(R.layout.quality_adapter_abnormal_list_item, parent, false);
        return new AbnormalViewHolder(view);
    }

    /**
     * Every text field and both listeners are set again on each call, so a recycled holder never
     * keeps the text or handlers of the row it showed before.
     */
    @Override
    public void onBindViewHolder(AbnormalViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        //获取实例
        AbnormalListDto abnormalListDto = items.get(position);
        //异常单原因
        holder.reasonText.setText(StringUtils.getStringCheckNull(abnormalListDto.getAbnReason(), "无"));
        //异常单备注
        holder.memoText.setText("备注：" + StringUtils.getStringCheckNull(abnormalListDto.getMemo(), "无"));
        //Item点击事件
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is the one captured at bind time, and the listener maps it back into
                // its own list.
                listener.onItemClick(position);
            }
        });
        //Item长按
        holder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemLongClick(position);
                // Returning true marks the long press as consumed, so no normal click is delivered
                // after it.
                return true;
            }
        });
        //异常开始时间
        if (StringUtils.isEmpty(abnormalListDto.getAbnStartTime())){
            // A null or empty time shows a fixed placeholder and is never handed to the converter.
            holder.startTimeText.setText("--:--");
        }else{
            // The raw value is reformatted from the adapter's dateFormat into the hour-and-minute
            // pattern HH:mm.
            holder.startTimeText.setText(DateTimeUtils.stringToString(abnormalListDto.getAbnStartTime(), dateFormat, "HH:mm"));
        }
        //异常结束时间
        if (StringUtils.isEmpty(abnormalListDto.getAbnEndTime())){
            holder.endTimeText.setText("--:--");
        }else{
            holder.endTimeText.setText(DateTimeUtils.stringToString(abnormalListDto.getAbnEndTime(), dateFormat, "HH:mm"));
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 条目ViewHolder
     */
    class AbnormalViewHolder extends RecyclerView.ViewHolder {

        /**
         * 异常单原因
         */
        TextView reasonText;

        /**
         * 异常开始时间
         */
        TextView startTimeText;

        /**
         * 异常结束时间
         */
        TextView endTimeText;

        /**
         * 备注
         */
        TextView memoText;

        /**
         * 条目布局
         */
        LinearLayout itemLayout;

        /**
         * The five views are looked up once per holder, so binding never searches the view tree
         * again.
         */
        public AbnormalViewHolder(View itemView) {
            super(itemView);
            reasonText = itemView.findViewById(R.id.tv_reson);
            itemLayout = itemView.findViewById(R.id.ll_item);
            startTimeText = itemView.findViewById(R.id.tv_starttime);
            endTimeText = itemView.findViewById(R.id.tv_endtime);
            memoText = itemView.findViewById(R.id.tv_memo);
        }
    }

    /**
     * 定义条目长按、点击事件的接口
     */
    public interface ItemClickListener {

        /**
         * Both callbacks receive the adapter position the row was bound with.
         */
        void onItemLongClick(int position);

        void onItemClick(int position);
    }


}
