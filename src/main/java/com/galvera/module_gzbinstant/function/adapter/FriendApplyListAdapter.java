/*
 * Binds friend requests with actions: name and avatar, plus a status view whose text and
 * clickability depend on ApplyStatus. Pending requests expose both an accept label and a refuse
 * button as clickable children so the host can act on them; accepted ones hide the refuse button.
 */
package com.galvera.module_gzbinstant.function.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jm.toolkit.manager.friend.entity.FriendApplyInfo;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_gzbinstant.R;

import java.util.List;

public class FriendApplyListAdapter extends BaseQuickAdapter<FriendApplyInfo, BaseViewHolder> {

    Context context;

    /**
     * The layout is fixed regardless of layoutResId, and the list starts empty; only this
     * constructor stores the context passed to Glide.
     */
    public FriendApplyListAdapter(Context context, int layoutResId) {
        super(R.layout.gzb_item_friend_apply_info, null);
        this.context = context;
    }

    public FriendApplyListAdapter(int layoutResId, @Nullable List<FriendApplyInfo> data) {
        super(R.layout.gzb_item_friend_apply_info, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, FriendApplyInfo item) {
        helper.setText(R.id.tv_title, StringUtils.checkNull(item.getName()));
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        GlideUtil.setImageView(context, item.getAvatar(), ivAvatar);
        FriendApplyInfo.ApplyStatus applyStatus = item.getApplyStatus();
        switch (applyStatus) {
            // Accepted requests show "已添加", hide the refuse button and keep the status view
            // clickable.
            case ACCEPT:
                helper.setText(R.id.tv_status, StringUtils.checkNull("已添加"));
                helper.setGone(R.id.tv_refuse, false);
                helper.addOnClickListener(R.id.tv_status);
                break;
            case REFUSE:
                helper.setText(R.id.tv_status, StringUtils.checkNull("已拒绝"));
                break;
            // Pending requests show "接受", reveal the refuse button and make both views clickable.
            case APPLYING:
                helper.setText(R.id.tv_status, StringUtils.checkNull("接受"));
                helper.setGone(R.id.tv_refuse, true);
                helper.addOnClickListener(R.id.tv_status);
                helper.addOnClickListener(R.id.tv_refuse);
                break;
        }

    }
}
