/*
 * Shows a friend request row: requester name, creation time, avatar and a status label. The label
 * text comes from the request's ApplyStatus: accepted, refused, or still applying, which reads
 * "添加".
 */
package com.galvera.module_gzbinstant.function.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jm.toolkit.manager.friend.entity.FriendApplyInfo;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_gzbinstant.R;

import java.util.List;

public class FriendApplyInfoAdapter extends BaseQuickAdapter<FriendApplyInfo, BaseViewHolder> {

    Context context;

    /**
     * The layout is fixed regardless of layoutResId, and the list starts empty; only this
     * constructor stores the context passed to Glide.
     */
    public FriendApplyInfoAdapter(Context context, int layoutResId) {
        super(R.layout.gzb_item_friend_apply_info, null);
        this.context = context;
    }

    public FriendApplyInfoAdapter(int layoutResId, @Nullable List<FriendApplyInfo> data) {
        super(R.layout.gzb_item_friend_apply_info, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, FriendApplyInfo item) {
        helper.setText(R.id.tv_title, StringUtils.checkNull(item.getName()));
        helper.setText(R.id.tv_des, StringUtils.checkNull(item.getCreateTime()));
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        GlideUtil.setImageView(context, item.getAvatar(), ivAvatar);
        TextView tvApplyStatus = helper.getView(R.id.tv_status);
        FriendApplyInfo.ApplyStatus applyStatus = item.getApplyStatus();
        // Maps each of the three handled states to its label, e.g. REFUSE shows "已拒绝".
        switch (applyStatus) {
            case ACCEPT:
                tvApplyStatus.setText("已同意");
                break;
            case REFUSE:
                tvApplyStatus.setText("已拒绝");
                break;
            case APPLYING:
                tvApplyStatus.setText("添加");
                break;
        }

    }
}
