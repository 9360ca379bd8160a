/*
 * Renders submitted supervision records as read-only rows: submit time, target name, the reported
 * problem, an optional remark and an optional horizontal strip of photos. Each row that has photos
 * gets its own LinearLayoutManager and SupervisePhotoAdapter, built again on every bind.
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
 * 描述：监督提交
 */
public class SuperviseHistoryListAdapter extends RecyclerView.Adapter<SuperviseHistoryListAdapter.MyViewHolder> {
    /**
     * Used to build the photo strip's layout manager and adapter.
     */
    private Context context;
    private List<SupervisePutDto> list;
    private LayoutInflater inflater;

    public SuperviseHistoryListAdapter(Context context, List<SupervisePutDto> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.quality_adapter_supervise_history, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SupervisePutDto supervisePutDto = list.get(position);
        //时间
        holder.tvTime.setText(supervisePutDto.getSubmitTime() == null ? "提交时间未知" : supervisePutDto.getSubmitTime());
        //目标
        holder.tvName.setText(supervisePutDto.getServeContentName());
        //问题

        holder.tvQuestion.setText(StringUtils.isEmpty(supervisePutDto.getReflectionQuestion()) ? "问题：空" : "问题：" +supervisePutDto.getReflectionQuestion());
        //备注
        if (StringUtils.isEmpty(supervisePutDto.getServeContentComments())) {
            // Visibility is set in both branches because a reused row may still carry the state of
            // an earlier record.
            holder.tvComment.setVisibility(View.GONE);
        } else {
            holder.tvComment.setVisibility(View.VISIBLE);
            holder.tvComment.setText("备注：" + supervisePutDto.getServeContentComments());
        }
        //存在图片的话显示图片列表
        if (supervisePutDto.getFileDtoList() == null || supervisePutDto.getFileDtoList().size() == 0) {
            // A null or empty file list hides the strip and leaves its old adapter in place,
            // unseen.
            holder.rvPhoto.setVisibility(View.GONE);
        } else {
            // A fresh horizontal manager and adapter are built on each bind, so scrolling back to
            // a row rebuilds its photos from the record.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.rvPhoto.setVisibility(View.VISIBLE);
            holder.rvPhoto.setLayoutManager(manager);
            holder.rvPhoto.setAdapter(new SupervisePhotoAdapter(context, supervisePutDto.getFileDtoList()));
        }
    }

    @Override
    public int getItemCount() {
        // The list passed in must be non-null.
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;    //监督提交目标
        TextView tvTime;    //监督提交时间
        TextView tvQuestion;//监督提交问题
        RecyclerView rvPhoto; //监督提交图片
        TextView tvComment;  //监督提交备注

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvQuestion = (TextView) itemView.findViewById(R.id.tv_question);
            rvPhoto = (RecyclerView) itemView.findViewById(R.id.rv_photo);
            tvComment = (TextView) itemView.findViewById(R.id.tv_comment);
        }
    }
}
