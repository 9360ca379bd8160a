/*
 * Shows system documents as rows with the department, file name, last revision time and a state
 * badge. The badge's text color and background are chosen from the state name. Taps reach the
 * OnItemClickListener with the bound position. Each holder records the state view's inflated color
 * and background when it is created. For any state name not listed in the switch, the bind falls
 * back to that recorded style, so a recycled row never keeps a badge style from an earlier state.
 */
package com.galvera.module_service_quality.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.bean.dto.DocumentDto;

import java.util.List;

/**
 * 功能描述：体系文件适配器
 */
public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.DocumentViewHolder> {

    private Context context;

    /**
     * 体系文件数据
     */
    private List<DocumentDto> documents;

    /**
     * Item点击事件监听器
     */
    private OnItemClickListener listener;

    private LayoutInflater inflater;

    /**
     * listener must be non-null, because onItemClick calls it on every tap.
     */
    public DocumentAdapter(Context context, List<DocumentDto> documents, OnItemClickListener listener) {
        this.context = context;
        this.documents = documents;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public DocumentViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = inflater.inflate(R.layout.quality_adapter_document, parent, false);
        return new DocumentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DocumentViewHolder holder, int position) {
        DocumentDto documentDto = documents.get(position);
        //部门名称
        holder.deptText.setText(documentDto.getDutyDeptName());
        //文件名
        holder.nameText.setText(documentDto.getDocName());
        //修订时间
        holder.timeText.setText(documentDto.getLastReviseTime());
        //文件状态
        holder.stateText.setText(documentDto.getLastReviseStateName());
        // A switch on a String compares with equals, and it throws NullPointerException for a null
        // value, so every document needs a non-null state name.
        switch (documentDto.getLastReviseStateName()) {
            case "正常":
                // Each listed state sets text color and background together, so the badge text
                // always matches its frame.
                holder.stateText.setTextColor(context.getResources().getColor(R.color.color_5E9FFA));
                holder.stateText.setBackground(context.getResources().getDrawable(R.drawable.quality_shape_blue));
                break;
            case "已驳回":
                holder.stateText.setTextColor(context.getResources().getColor(R.color.color_F55643));
                holder.stateText.setBackground(context.getResources().getDrawable(R.drawable.quality_shape_red));
                break;
            case "已提交":
                holder.stateText.setTextColor(context.getResources().getColor(R.color.color_797FEA));
                holder.stateText.setBackground(context.getResources().getDrawable(R.drawable.quality_shape_purple));
                break;
            case "已审批":
                holder.stateText.setTextColor(context.getResources().getColor(R.color.color_02C3D7));
                holder.stateText.setBackground(context.getResources().getDrawable(R.drawable.quality_shape_green));
                break;
            case "超期":
                holder.stateText.setTextColor(context.getResources().getColor(R.color.color_F59557));
                holder.stateText.setBackground(context.getResources().getDrawable(R.drawable.quality_shape_orage));
                break;
            // This state uses the same red style as 已驳回.
            case "临期未修订":
                holder.stateText.setTextColor(context.getResources().getColor(R.color.color_F55643));
                holder.stateText.setBackground(context.getResources().getDrawable(R.drawable.quality_shape_red));
                break;
            // An unlisted state name restores the color and background the view had when inflated.
            default:
                holder.stateText.setTextColor(holder.defaultStateColors);
                holder.stateText.setBackground(holder.defaultStateBackground);
                break;
        }
        //条目点击事件
        holder.documentLayout.setOnClickListener(v -> onItemClick(position, v));

    }

    /**
     * Forwards the position captured when the row was bound to the host's listener.
     */
    private void onItemClick(int position, View v) {
        listener.onItemClick(position);
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    /**
     * 条目ViewHolder
     */
    class DocumentViewHolder extends RecyclerView.ViewHolder {
        /**
         * 文件名
         */
        TextView nameText;

        /**
         * 责任部门
         */
        TextView deptText;

        /**
         * 修订时间
         */
        TextView timeText;

        /**
         * 状态
         */
        TextView stateText;

        ColorStateList defaultStateColors;

        Drawable defaultStateBackground;

        /**
         * 条目
         */
        LinearLayout documentLayout;

        public DocumentViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            deptText = itemView.findViewById(R.id.tv_dept);
            timeText = itemView.findViewById(R.id.tv_time);
            stateText = itemView.findViewById(R.id.tv_state);
            // These are captured before any bind changes the view, so they hold the layout's own
            // style for the default branch to restore.
            defaultStateColors = stateText.getTextColors();
            defaultStateBackground = stateText.getBackground();
            documentLayout = itemView.findViewById(R.id.ll_document);
        }
    }

    /**
     * 条目点击接口
     */
    public interface OnItemClickListener {

        /**
         * Receives the position the row was bound with.
         */
        void onItemClick(int position);
    }


}
