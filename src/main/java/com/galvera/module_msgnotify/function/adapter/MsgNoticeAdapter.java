package com.galvera.module_msgnotify.function.adapter;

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

/**
 * func:消息通知适配器
 */
public class MsgNoticeAdapter extends BaseQuickAdapter<MsgDto, BaseViewHolder> {
    public MsgNoticeAdapter() {
        // No starting list is given, so the adapter starts with no rows and they are supplied
        // later.
        super(R.layout.msgnotify_item_msg, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgDto item) {
        convertNotice(helper, item);
    }

    /**
     * func:消息信息展示
     */
    protected void convertNotice(BaseViewHolder helper, MsgDto item) {
        // msgType must not be null here, because a Java switch on a null String throws and the
        // switch below is outside the try.
        helper.setText(R.id.tv_title, StringUtils.checkNull(item.getTitle()));

        //根据消息type区分展示样式
        switch (item.getMsgType()) {
            //类型:航班改变通知
            case "FLIGHT_CHANGE_NOTICE":
                helper.setImageResource(R.id.iv_icon, R.mipmap.msgnotify_icon_flight);
                break;
            //类型:系统改变通知
            case "SYSTEM_CHANGE_NOTICE":
                helper.setImageResource(R.id.iv_icon, R.mipmap.msgnotify_icon_system);
                break;
            //类型:行程通知
            case "JOURNEY_NOTICE":
                helper.setImageResource(R.id.iv_icon, R.mipmap.msgnotify_icon_jouney);
                break;
            //类型:其他通知
            case "OTHER_NOTICE":
                helper.setImageResource(R.id.iv_icon, R.mipmap.msgnotify_icon_other);
                break;
            //其余类型:加载消息自带的图标
            default:
                // Any type not listed above, such as SERVICE_CHANGE_NOTICE or DEVICE, shows the
                // message's own icon. Memory and disk caching are both off, so the icon loads
                // again on every bind. The placeholder shows while loading and on failure.
                GlideApp.with(Utils.getContext())
                        .load(GlideUtil.getPicPath(item.getIcon()))
                        .placeholder(com.galvera.libutils.R.drawable.libutils_icon_place)
                        .error(com.galvera.libutils.R.drawable.libutils_icon_place)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)//不做磁盘缓存
                        .into((ImageView) helper.getView(R.id.iv_icon));
                break;
        }

        try {
            // The time must be in the "yyyy-MM-dd'T'HH:mm:ss" format. If it throws, content and
            // the unread dot are skipped, so a reused row keeps the previous item's values.
            helper.setText(R.id.tv_time, DateTool.getYMDHMDNOLINE(item.getTime(), "yyyy-MM-dd'T'HH:mm:ss", "yyyy年MM月dd日 HH:mm:ss"));
            helper.setText(R.id.tv_content, StringUtils.checkNull(item.getContent()));

            // Only isRead == 0 shows the unread dot; any other value hides it.
            if (item.getIsRead() == 0) {
                helper.setVisible(R.id.iv_noread, true);
            } else {
                helper.setVisible(R.id.iv_noread, false);
            }
        } catch (Exception exce) {

        }
    }
}
