package com.galvera.module_msgnotify.function.adpater;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvera.libutils.common.DateTool;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.glide.GlideApp;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_msgnotify.R;
import com.galvera.module_msgnotify.function.bean.MsgDto;

import java.util.List;

/**
 * Binds one message row: the title, an icon chosen by message type, the converted time, the
 * content and the unread marker.
 */
public class MsgListAdapter extends BaseQuickAdapter<MsgDto, BaseViewHolder> {
    public MsgListAdapter(int layoutResId, @Nullable List<MsgDto> data) {
        super(R.layout.msgnotify_item_msg, data);
    }

    public MsgListAdapter(@Nullable List<MsgDto> data) {
        super(data);
    }

    public MsgListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public MsgListAdapter() {
        super(R.layout.msgnotify_item_msg, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgDto item) {
        helper.setText(R.id.tv_title, StringUtils.checkNull(item.getTitle()));
        // Switching on a String throws NullPointerException if getMsgType() returns null.
        switch (item.getMsgType()) {
            case "FLIGHT_CHANGE_NOTICE"://航变
                helper.setImageResource(R.id.iv_icon, R.mipmap.msgnotify_icon_flight);
                break;

            case "SYSTEM_CHANGE_NOTICE"://系统更新
                helper.setImageResource(R.id.iv_icon, R.mipmap.msgnotify_icon_system);
                break;

            case "JOURNEY_NOTICE"://行程中心
                helper.setImageResource(R.id.iv_icon, R.mipmap.msgnotify_icon_jouney);
                break;

            case "OTHER_NOTICE"://其他通知
                helper.setImageResource(R.id.iv_icon, R.mipmap.msgnotify_icon_other);
                break;

            // Types without a bundled icon load theirs from the server. Both caches are skipped,
            // so each bind fetches it again. The placeholder shows while loading and on error.
            default:
                GlideApp.with(Utils.getContext()).load(GlideUtil.getPicPath(item.getIcon())).placeholder(com.galvera.libutils.R.drawable.libutils_icon_place).error(com.galvera.libutils.R.drawable.libutils_icon_place)
                        .skipMemoryCache(true)//跳过内存缓存
                        .diskCacheStrategy(DiskCacheStrategy.NONE)//不做磁盘缓存
                        .into((ImageView) helper.getView(R.id.iv_icon));
                break;
        }
        try {
            // Converts the 'T'-separated server time into the year-month-day display form. If
            // anything in this block throws, this row's content and unread marker are not updated.
            helper.setText(R.id.tv_time, DateTool.getYMDHMDNOLINE(item.getTime(), "yyyy-MM-dd'T'HH:mm:ss", "yyyy年MM月dd日 HH:mm:ss"))
                    .setText(R.id.tv_content, StringUtils.checkNull(item.getContent()));
            // Both branches set visibility because rows are recycled and may still show an earlier
            // item's marker.
            if (item.getIsRead() == 0) {
                helper.setVisible(R.id.iv_noread, true);
            } else {
                helper.setVisible(R.id.iv_noread, false);
            }
        } catch (Exception e) {

        }
    }

}
