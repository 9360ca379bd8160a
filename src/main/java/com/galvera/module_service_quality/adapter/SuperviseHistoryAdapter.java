/*
 * Lists past supervision reports. Each row shows the service item name, the submission time, the
 * reported problem, an optional remark and an optional horizontal strip of photos. Photos are
 * bound by giving the row's nested RecyclerView a new linear layout manager and a
 * SupervisePhotoAdapter over that report's file list.
 */
package com.galvera.module_service_quality.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvera.libutils.common.StringUtils;
import com.galvera.module_service_quality.R;
import com.galvera.module_service_quality.bean.dto.SupervisePutDto;

import java.util.List;

/**
 * describe 专项投诉  历史
 **/
public class SuperviseHistoryAdapter  extends RecyclerView.Adapter {

    private List<SupervisePutDto> items;
    private Context context;
    private LayoutInflater inflater;

    public SuperviseHistoryAdapter(Context context, List<SupervisePutDto> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSuperviseViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SuperviseViewHolder superviseViewHolder = (SuperviseViewHolder) holder;
        bindSupervise(superviseViewHolder, position);
    }

    class SuperviseViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView timeText;
        TextView questionText;
        RecyclerView photoList;
        TextView commentText;

        public SuperviseViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            timeText = itemView.findViewById(R.id.tv_time);
            questionText = itemView.findViewById(R.id.tv_question);
            photoList = itemView.findViewById(R.id.rv_photo);
            commentText = itemView.findViewById(R.id.tv_comment);
        }
    }

    public SuperviseViewHolder createSuperviseViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.quality_adapter_supervise_history, parent, false);
        return new SuperviseViewHolder(itemView);
    }

    public void bindSupervise(SuperviseViewHolder holder, int position) {
        SupervisePutDto item = items.get(position);

        if (StringUtils.isEmpty(item.getSubmitTime())){//submitTime
            holder.timeText.setText("提交时间未知");
        } else {
            // A 19-character time in the form "yyyy-MM-dd HH:mm:ss" is cut to its first 16
            // characters, dropping the seconds. Any other length is shown as it is.
            if (item.getSubmitTime().length() == 19) {
                String timeSh = item.getSubmitTime().substring(0, 16);
                holder.timeText.setText(timeSh);
            } else {
                holder.timeText.setText(item.getSubmitTime());
            }
        }
        holder.nameText.setText(item.getServeContentName());
        // An empty problem shows a labelled placeholder rather than a bare label.
        holder.questionText.setText(StringUtils.isEmpty(item.getReflectionQuestion())?
                "问题：空" : "问题：" + item.getReflectionQuestion());
        // The remark is hidden when empty and made visible otherwise, so a reused holder does not
        // keep another row's visibility or text.
        if (StringUtils.isEmpty(item.getServeContentComments())) {
            holder.commentText.setVisibility(View.GONE);
        } else {
            holder.commentText.setVisibility(View.VISIBLE);
            holder.commentText.setText("备注：" + item.getServeContentComments());
        }
        // With no files the photo strip is hidden. The other branch sets it visible again, because
        // holders are reused across rows.
        if (item.getFileDtoList() == null || item.getFileDtoList().size() == 0) {
            holder.photoList.setVisibility(View.GONE);
        } else {
            // A fresh horizontal layout manager and photo adapter are built on each bind of a row
            // with photos, so the strip always shows this row's files.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.photoList.setVisibility(View.VISIBLE);
            holder.photoList.setLayoutManager(layoutManager);
            holder.photoList.setAdapter(new SupervisePhotoAdapter(context, item.getFileDtoList()));
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null before the RecyclerView asks for a count.
        return items.size();
    }
}
