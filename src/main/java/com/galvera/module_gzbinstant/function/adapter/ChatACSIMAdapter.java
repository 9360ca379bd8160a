/*
 * Binds each row of a customer-service chat list, choosing one of several left, right or centered
 * row layouts from the entity's view type. The base multi-item adapter calls convert per row,
 * which casts the entity's message to the class that view type implies and fills text, thumbnails,
 * file fields or shared-item fields. Sent and received rows share showHeadViewInfo, which reads
 * the names and local photo path from shared preferences on every bind. Each clickable child is
 * registered through the view holder, so tap and long-press handling lives with whoever listens to
 * this adapter.
 */
package com.galvera.module_gzbinstant.function.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.allen.library.utils.GsonUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jm.toolkit.manager.message.entity.BaseMessage;
import com.jm.toolkit.manager.message.entity.EmoticonMessage;
import com.jm.toolkit.manager.message.entity.FileMessage;
import com.jm.toolkit.manager.message.entity.ImageMessage;
import com.jm.toolkit.manager.message.entity.TextMessage;
import com.jm.toolkit.manager.message.entity.VideoMessage;
import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_gzbinstant.R;
import com.galvera.module_gzbinstant.function.bean.MessageMultiEntity;
import com.galvera.module_gzbinstant.function.bean.OtherFunctionMessage;
import com.galvera.module_gzbinstant.function.constants.GZBConstants;

import java.util.List;

/**
 * 客服聊天消息列表适配器
 */
public class ChatACSIMAdapter extends BaseMultiItemQuickAdapter<MessageMultiEntity, BaseViewHolder> {
    /**
     * Holds the same list reference handed to the base adapter, so items added to or removed from
     * that list are seen by both.
     */
    private List<MessageMultiEntity> data;
    private Context context;
    private int type;

    /**
     * Registers a layout per view type before any row is bound; a type used by convert must have a
     * layout registered here.
     */
    public ChatACSIMAdapter(Context context, List<MessageMultiEntity> data, int type) {
        super(data);
        this.data = data;
        this.context = context;
        this.type = type;

        // 偶数类型为发送（右侧），奇数类型为接收（左侧），18 为系统提示
        addItemType(MessageMultiEntity.TYPE_SEND, R.layout.gzb_item_chat_text_right);
        addItemType(MessageMultiEntity.TYPE_FROM, R.layout.gzb_item_chat_text_left);
        addItemType(MessageMultiEntity.TYPE_FROM_SYSTEM, R.layout.gzb_item_chat_text_system_center);
        addItemType(MessageMultiEntity.TYPE_FILE_SEND, R.layout.gzb_item_chat_file_right);
        addItemType(MessageMultiEntity.TYPE_FILE_FROM, R.layout.gzb_item_chat_file_left);
        addItemType(MessageMultiEntity.TYPE_IMAG_SEND, R.layout.gzb_item_chat_image_right);
        addItemType(MessageMultiEntity.TYPE_IMAG_FROM, R.layout.gzb_item_chat_image_left);
        addItemType(MessageMultiEntity.TYPE_VOICE_SEND, R.layout.gzb_item_chat_voice_right);
        addItemType(MessageMultiEntity.TYPE_VOICE_FROM, R.layout.gzb_item_chat_voice_left);
        addItemType(MessageMultiEntity.TYPE_VIDEO_SEND, R.layout.gzb_item_chat_video_right);
        addItemType(MessageMultiEntity.TYPE_VIDEO_FROM, R.layout.gzb_item_chat_video_left);
        // News and function messages reuse the file row layouts, and emoticon messages below reuse
        // the image row layouts, so they share view ids such as tv_file_name or imageContent.
        addItemType(MessageMultiEntity.TYPE_NEWS_SEND, R.layout.gzb_item_chat_file_right);
        addItemType(MessageMultiEntity.TYPE_NEWS_FROM, R.layout.gzb_item_chat_file_left);
        addItemType(MessageMultiEntity.TYPE_EMOTION_SEND, R.layout.gzb_item_chat_image_right);
        addItemType(MessageMultiEntity.TYPE_EMOTION_FROM, R.layout.gzb_item_chat_image_left);
        addItemType(MessageMultiEntity.TYPE_FUNCTION_SEND, R.layout.gzb_item_chat_file_right);
        addItemType(MessageMultiEntity.TYPE_FUNCTION_FROM, R.layout.gzb_item_chat_file_left);

        // Share messages get their own layouts because the share branches in convert bind
        // tv_share_name, tv_share_size, tv_share_digest and ll_share_function.
        addItemType(MessageMultiEntity.TYPE_SHARE_SEND, R.layout.gzb_item_chat_share_right);
        addItemType(MessageMultiEntity.TYPE_SHARE_FROM, R.layout.gzb_item_chat_share_left);

    }

    /**
     * Dispatches on the holder's view type rather than inspecting the message, so each entity's
     * view type must match its message class, or the cast in that branch throws
     * ClassCastException. Send branches pass true to the helpers so the read label is hidden only
     * on sent rows.
     */
    @Override
    protected void convert(BaseViewHolder helper, MessageMultiEntity item) {
        BaseMessage baseMessage = item.getBaseMessage();
        switch (helper.getItemViewType()) {
            // 收文本
            case MessageMultiEntity.TYPE_FROM:
                TextMessage textMessageFrom = (TextMessage) baseMessage;
                showHeadViewInfo(helper, baseMessage, false);
                showTextMessage(helper, textMessageFrom, false);
                break;
            // 发文本
            case MessageMultiEntity.TYPE_SEND:
                TextMessage textMessage = (TextMessage) baseMessage;
                showHeadViewInfo(helper, baseMessage, true);
                showTextMessage(helper, textMessage, true);
                break;
            // System tips skip showHeadViewInfo: they bind only the time and the text content,
            // with no name, avatar or click listeners.
            case MessageMultiEntity.TYPE_FROM_SYSTEM:
                TextMessage textTipMessage = (TextMessage) baseMessage;
                helper.setText(R.id.time, StringUtils.checkNull(DateTimeUtils.getNewChatTime(baseMessage.getTime())));
                helper.setText(R.id.content, StringUtils.checkNull((textTipMessage.getContent())));
                break;
            // 发图片
            case MessageMultiEntity.TYPE_IMAG_SEND:
                ImageMessage imageMessage = (ImageMessage) baseMessage;
                showHeadViewInfo(helper, baseMessage, true);
                showImageMessage(helper, imageMessage, true);
                break;
            // 收图片
            case MessageMultiEntity.TYPE_IMAG_FROM:
                ImageMessage imageMessageFrom = (ImageMessage) baseMessage;
                showHeadViewInfo(helper, baseMessage, false);
                showImageMessage(helper, imageMessageFrom, false);
                break;
            // 发视频
            case MessageMultiEntity.TYPE_VIDEO_SEND:
                VideoMessage videoMessage = (VideoMessage) baseMessage;
                showHeadViewInfo(helper, baseMessage, true);
                showVideoMessage(helper, videoMessage, true);
                break;
            // 收视频
            case MessageMultiEntity.TYPE_VIDEO_FROM:
                VideoMessage videoMessageFrom = (VideoMessage) baseMessage;
                showHeadViewInfo(helper, baseMessage, false);
                showVideoMessage(helper, videoMessageFrom, false);
                break;
            //发送文件
            case MessageMultiEntity.TYPE_FILE_SEND:
                FileMessage fileMessageRight = (FileMessage) baseMessage;
                showHeadViewInfo(helper, baseMessage, true);
                showFileMessage(helper, fileMessageRight, true);
                break;
            //接收文件
            case MessageMultiEntity.TYPE_FILE_FROM:
                FileMessage fileMessageFrom = (FileMessage) baseMessage;
                showHeadViewInfo(helper, baseMessage, false);
                showFileMessage(helper, fileMessageFrom, false);
                break;
            //发送语音
            case MessageMultiEntity.TYPE_VOICE_SEND:
                // Voice rows bind no duration or audio content here; they only register the
                // content area for clicks, with the sent side also hiding the read label.
                helper.addOnClickListener(R.id.rl_right_content_voice);
                showHeadViewInfo(helper, baseMessage, true);
                showReadInfo(helper, baseMessage);
                break;
            //接收语音
            case MessageMultiEntity.TYPE_VOICE_FROM:
                showHeadViewInfo(helper, baseMessage, false);
                helper.addOnClickListener(R.id.rl_left_content_voice);
                break;
            //自定义表情
            case MessageMultiEntity.TYPE_EMOTION_SEND:
                // Emoticons load their local path into the image view shared with image rows, but
                // unlike images they register no click or long-press on it.
                showHeadViewInfo(helper, baseMessage, true);
                ImageView ivEmojiSend = helper.getView(R.id.imageContent);
                EmoticonMessage emoticonMessageSend = (EmoticonMessage) baseMessage;
                GlideUtil.setImageView(context, emoticonMessageSend.getPath(), ivEmojiSend);
                showReadInfo(helper, emoticonMessageSend);
                break;
            //自定义表情
            case MessageMultiEntity.TYPE_EMOTION_FROM:
                showHeadViewInfo(helper, baseMessage, false);
                ImageView ivEmojiFrom = helper.getView(R.id.imageContent);
                EmoticonMessage emoticonMessagefrom = (EmoticonMessage) baseMessage;
                GlideUtil.setImageView(context, emoticonMessagefrom.getPath(), ivEmojiFrom);
                break;
            //发送其他功能业务消息
            case MessageMultiEntity.TYPE_SHARE_SEND:
                showHeadViewInfo(helper, baseMessage, true);
                TextMessage textShareMsg = (TextMessage) baseMessage;
                String content = textShareMsg.getContent();
                // replaceAll takes a regex, but "JSON" holds no metacharacters, so every literal
                // occurrence is removed, e.g. JSON{"title":"a"} becomes {"title":"a"}. The content
                // must be non-null or this line throws.
                content = content.replaceAll("JSON", ""); // 去掉内容中的 JSON 标记
                // A null parse result leads to the else branch, which clears all three share
                // fields so a recycled row shows no stale text.
                OtherFunctionMessage shareFileMessage = GsonUtils.getObject(content, OtherFunctionMessage.class);
                if (shareFileMessage != null) {
                    helper.setText(R.id.tv_share_name, StringUtils.checkNull(shareFileMessage.getTitle()));
                    // The size field is always set to blank for shares, since there is no size
                    // value taken from the parsed message.
                    helper.setText(R.id.tv_share_size, StringUtils.checkNull(""));
                    // String concatenation turns a null remark into the text "null" before
                    // checkNull sees it.
                    helper.setText(R.id.tv_share_digest, StringUtils.checkNull(shareFileMessage.getRemark() + ""));
                } else {
                    helper.setText(R.id.tv_share_name, "");
                    helper.setText(R.id.tv_share_size, "");
                    helper.setText(R.id.tv_share_digest, "");
                }

                helper.addOnClickListener(R.id.ll_share_function);
                // When parsing gave null, -1 is used so the switch below falls to its default
                // branch.
                int otherFunctionType = shareFileMessage == null ? -1 : shareFileMessage.getType();

                // File shares also register a long press on the share area; every other share
                // type, including the -1 case, registers only the click.
                switch (otherFunctionType) {
                    case GZBConstants.SHARE_TYPE_FILE:
                        helper.addOnClickListener(R.id.ll_share_function);
                        helper.addOnLongClickListener(R.id.ll_share_function);
                        break;
                    default:
                        helper.addOnClickListener(R.id.ll_share_function);
                        break;
                }
                break;

            //收到其他功能业务消息
            case MessageMultiEntity.TYPE_SHARE_FROM:
                showHeadViewInfo(helper, baseMessage, false);
                // Mirrors the send branch step for step, differing only in passing false so the
                // received layout's name and avatar rules apply.
                TextMessage textShareMsgFrom = (TextMessage) baseMessage;
                String contentFrom = textShareMsgFrom.getContent();
                contentFrom = contentFrom.replaceAll("JSON", ""); // 去掉内容中的 JSON 标记
                OtherFunctionMessage shareFileMessageFrom = GsonUtils.getObject(contentFrom, OtherFunctionMessage.class);
                if (shareFileMessageFrom != null) {
                    helper.setText(R.id.tv_share_name, StringUtils.checkNull(shareFileMessageFrom.getTitle()));
                    helper.setText(R.id.tv_share_size, StringUtils.checkNull(""));
                    helper.setText(R.id.tv_share_digest, StringUtils.checkNull(shareFileMessageFrom.getRemark() + ""));

                } else {
                    helper.setText(R.id.tv_share_name, "");
                    helper.setText(R.id.tv_share_size, "");
                    helper.setText(R.id.tv_share_digest, "");
                }

                helper.addOnClickListener(R.id.ll_share_function);

                int otherFunctionTypeFrom = shareFileMessageFrom == null ? -1 : shareFileMessageFrom.getType();

                switch (otherFunctionTypeFrom) {
                    case GZBConstants.SHARE_TYPE_FILE:
                        helper.addOnClickListener(R.id.ll_share_function);
                        helper.addOnLongClickListener(R.id.ll_share_function);
                        break;
                    default:
                        helper.addOnClickListener(R.id.ll_share_function);
                        break;
                }
                break;
            // View types with no case here, such as news and function messages, leave the row's
            // views as the layout or a recycled row left them.
            default:
                break;
        }
    }

    /**
     * Delegates straight to the base adapter, which resolves the view type and calls convert.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    /**
     * A null message clears the content text instead of leaving a recycled row's text in place;
     * the read label is hidden only when the caller passes true.
     */
    private void showTextMessage(BaseViewHolder helper, TextMessage textMessage, boolean isShowReadInfo) {
        if (textMessage != null) {
            helper.setText(R.id.content, StringUtils.checkNull(textMessage.getContent()));
            if (isShowReadInfo)
                showReadInfo(helper, textMessage);
        } else {
            helper.setText(R.id.content, "");
        }

    }

    /**
     * Unlike the text and file helpers there is no null check, so the message must be non-null.
     * Both a click and a long press are registered on the image.
     */
    private void showImageMessage(BaseViewHolder helper, ImageMessage imageMessage, boolean isShowReadInfo) {
        //设置图片
        ImageView imageContent = helper.getView(R.id.imageContent);
        String thumbnailUrl = imageMessage.getThumbnailUrl();
        String thumbnailPath = imageMessage.getThumbnailPath();
        // Prefers the remote thumbnail URL and falls back to the local thumbnail path only when
        // the URL is null or empty.
        if (StringUtils.isEmpty(thumbnailUrl)) {
            GlideUtil.setImageView(context, thumbnailPath, imageContent);
        } else {
            GlideUtil.setImageView(context, thumbnailUrl, imageContent);
        }
        if (isShowReadInfo) {
            showReadInfo(helper, imageMessage);
        }
        helper.addOnClickListener(R.id.imageContent);
        helper.addOnLongClickListener(R.id.imageContent);
    }

    /**
     * Uses the same URL-then-local-path thumbnail choice as images, then shows the duration and
     * registers click and long press on the thumbnail.
     */
    private void showVideoMessage(BaseViewHolder helper, VideoMessage videoMessage, boolean isShowReadInfo) {
        ImageView thumbnail = helper.getView(R.id.thumbnail);
        String thumbnailUrl = videoMessage.getThumbnailUrl();
        String thumbnailPath = videoMessage.getThumbnailPath();
        if (StringUtils.isEmpty(thumbnailUrl)) {
            GlideUtil.setImageView(context, thumbnailPath, thumbnail);
        } else {
            GlideUtil.setImageView(context, thumbnailUrl, thumbnail);
        }
        // The length is shown raw with an s suffix, e.g. a length of 15 shows as 15s.
        helper.setText(R.id.item_video_tv2, StringUtils.checkNull(videoMessage.getLength() + "s"));
        if (isShowReadInfo) {
            showReadInfo(helper, videoMessage);
        }
        helper.addOnClickListener(R.id.thumbnail);
        helper.addOnLongClickListener(R.id.thumbnail);
    }

    /**
     * A null message clears all three file fields; otherwise name, size and digest are shown and
     * the read label is hidden only when asked.
     */
    private void showFileMessage(BaseViewHolder helper, FileMessage fileMessage, boolean isShowReadInfo) {
        if (fileMessage != null) {
            helper.setText(R.id.tv_file_name, StringUtils.checkNull(fileMessage.getName()));
            // The size is shown as the raw number with no unit formatting, e.g. 2048 shows as
            // 2048.
            helper.setText(R.id.tv_file_size, StringUtils.checkNull(fileMessage.getSize() + ""));
            helper.setText(R.id.tv_file_digest, StringUtils.checkNull(fileMessage.getDigest() + ""));
            if (isShowReadInfo)
                showReadInfo(helper, fileMessage);
        } else {
            helper.setText(R.id.tv_file_name, "");
            helper.setText(R.id.tv_file_size, "");
            helper.setText(R.id.tv_file_digest, "");
        }
        // Click and long press are registered even when the message is null, so listeners must
        // cope with rows that show empty file fields.
        helper.addOnClickListener(R.id.ll_file);
        helper.addOnLongClickListener(R.id.ll_file);
    }

    /**
     * 隐藏已读标签
     */
    private void showReadInfo(BaseViewHolder helper, com.jm.toolkit.manager.message.entity.BaseMessage message) {
        //默认不显示已读标签
        helper.setGone(R.id.tv_read, false);
    }

    /**
     * 显示头像、名称和时间信息
     */
    private void showHeadViewInfo(BaseViewHolder helper,
                                  BaseMessage baseMessage,
                                  boolean isSend) {
        // Both avatar views load on every row whatever isSend is. The left one always shows the
        // sender's avatar and the right one the locally stored photo.
        ImageView ivHeadLeft = helper.getView(R.id.iv_head_left);
        ImageView ivHeadRight = helper.getView(R.id.iv_head_right);
        // Each row with a head section shows its own formatted time, taken from the message's
        // timestamp.
        helper.setText(R.id.time, StringUtils.checkNull(DateTimeUtils.getNewChatTime(baseMessage.getTime())));
        // Only the left avatar is registered for clicks; the right avatar has no listener.
        helper.addOnClickListener(R.id.iv_head_left);
        // All three values come from the preferences file named Apses and default to an empty
        // string when missing.
        SharedPreferencesHelper instance = SharedPreferencesHelper.getInstance(context, "Apses");
        String nickName = (String) instance.getSharedPreference("nickname", "");
        String headPath1 = (String) instance.getSharedPreference("headPhotoFilepath", "");
        String usercsName = (String)instance.getSharedPreference("gzb_acs_username", "");
        // Sent rows show the stored nickname; received rows prefix the stored agent name with 客服,
        // e.g. a stored name 01 gives 客服01, and an empty one gives just 客服.
        if (isSend) {
            helper.setText(R.id.name, StringUtils.checkNull(nickName));
        }else{
            helper.setText(R.id.name, StringUtils.checkNull("客服"+usercsName));
        }
        GlideUtil.setChatRounCircleHeadIcon(context, baseMessage.getSenderAvatar(), ivHeadLeft);
        GlideUtil.setChatRounCircleHeadIcon(context, headPath1, ivHeadRight);
    }

}
