/*
 * Binds document rows showing the department, name, last revision time and revision state, and
 * colours the state label by its state name. Row taps go to the OnClickListener given at
 * construction. The caller keeps the list and maps the reported position back onto it.
 */
package com.galvera.module_service_quality.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.bean.dto.DocumentDto;

import java.util.List;

public class DocumentListAdapter extends RecyclerView.Adapter<DocumentListAdapter.MyViewHolder> {
    private Context context;
    /**
     * Read through size and get, so it must be non-null; it is held by reference from the caller.
     */
    private List<DocumentDto> list;
    private LayoutInflater inflater;
    /**
     * Called with no null check on every tap, so a listener must be supplied.
     */
    private OnClickListener listener;

    public DocumentListAdapter(Context context, List<DocumentDto> list, OnClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public DocumentListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.quality_adapter_document, parent, false);
        return new DocumentListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DocumentListAdapter.MyViewHolder holder, int position) {
        DocumentDto documentDtoItem = list.get(position);
        holder.tvDept.setText(documentDtoItem.getDutyDeptName());
        holder.tvName.setText(documentDtoItem.getDocName());
        holder.tvTime.setText(documentDtoItem.getLastReviseTime());
        // Shows the state name as it arrives; the switch below only styles it.
        holder.tvState.setText(documentDtoItem.getLastReviseStateName());
        // A switch on a String throws NullPointerException on null, so the state name must be
        // non-null. Matching is on the exact display text. A name not listed here gets the
        // layout's plain colour and no background.
        switch (documentDtoItem.getLastReviseStateName()){
            // Each known state pairs a text colour with a matching shape background; "临期未修订" and
            // "已驳回" both use the red pair.
            case "正常":
                holder.tvState.setTextColor(context.getResources().getColor(R.color.color_5E9FFA));
                holder.tvState.setBackground(context.getResources().getDrawable(R.drawable.quality_shape_blue));
                break;
            case "临期未修订":
                holder.tvState.setTextColor(context.getResources().getColor(R.color.color_F55643));
                holder.tvState.setBackground(context.getResources().getDrawable(R.drawable.quality_shape_red));
                break;
            case "已提交":
                holder.tvState.setTextColor(context.getResources().getColor(R.color.color_797FEA));
                holder.tvState.setBackground(context.getResources().getDrawable(R.drawable.quality_shape_purple));
                break;
            case "已审批":
                holder.tvState.setTextColor(context.getResources().getColor(R.color.color_02C3D7));
                holder.tvState.setBackground(context.getResources().getDrawable(R.drawable.quality_shape_green));
                break;
            case "已驳回":
                holder.tvState.setTextColor(context.getResources().getColor(R.color.color_F55643));
                holder.tvState.setBackground(context.getResources().getDrawable(R.drawable.quality_shape_red));
                break;
            case "超期":
                holder.tvState.setTextColor(context.getResources().getColor(R.color.color_F59557));
                holder.tvState.setBackground(context.getResources().getDrawable(R.drawable.quality_shape_orage));
                break;
            // The reset matters because holders are recycled: without it, a row bound to an
            // unknown state would keep the badge of the row it last showed.
            default:
                holder.tvState.setTextColor(context.getResources().getColor(R.color.textcolor_333333));
                holder.tvState.setBackground(null);
                break;
        }
        // The lambda captures the position at bind time, so the listener gets the index this row
        // had when it was last bound.
        holder.llDocument.setOnClickListener(view -> {
            listener.OnClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvDept;
        TextView tvTime;
        TextView tvState;
        LinearLayout llDocument;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvDept = (TextView) itemView.findViewById(R.id.tv_dept);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvState = (TextView)itemView.findViewById(R.id.tv_state);
            llDocument = (LinearLayout)itemView.findViewById(R.id.ll_document);
        }
    }

    /**
     * Receives the tapped row's index in the list passed to the constructor.
     */
    public interface OnClickListener{
        void OnClick(int position);
    }
}
