/*
 * Renders a chat's message history as a RecyclerView list, one row per MessageMultiEntity,
 * choosing a right (sent), left (received) or centered (system) layout from the entity's item
 * type. The constructor maps nineteen item types to layouts, and several types share the file,
 * image or share layouts. convert casts the wrapped BaseMessage to the subtype its item type
 * implies, then calls shared helpers that fill the avatar, name and time, the content views and
 * the read receipt. Taps reach the hosting screen through the click and long-click child views
 * registered on each holder; the type field only changes how unread counts are worded.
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
import com.jm.toolkit.manager.message.entity.FunctionMessage;
import com.jm.toolkit.manager.message.entity.ImageMessage;
import com.jm.toolkit.manager.message.entity.TextMessage;
import com.jm.toolkit.manager.message.entity.VideoMessage;
import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_gzbinstant.R;
import com.galvera.module_gzbinstant.function.bean.MessageMultiEntity;
import com.galvera.module_gzbinstant.function.bean.OtherFunctionMessage;
import com.galvera.module_gzbinstant.function.constants.GZBConstants;

import java.util.List;

/**
 * 功能描述：即时通讯聊天记录adapter
 */

public class ChatIMAdapter extends BaseMultiItemQuickAdapter<MessageMultiEntity, BaseViewHolder> {

    /**
     * Same list reference that is handed to the base adapter in the constructor.
     */
    private List<MessageMultiEntity> data;
    /**
     * Used for every Glide image load and for resolving read-receipt colors.
     */
    private Context context;
    /**
     * Read only in showReadInfo: 1 turns unread text into a clickable per-person count, any other
     * value shows plain "未读".
     */
    private int type;//1为群聊，用于显示未读人数

    /**
     * The list becomes the adapter's data through super; every item type must be mapped to a
     * layout here before rows are bound.
     */
    public ChatIMAdapter(Context context, List<MessageMultiEntity> data, int type) {
        super(data);
        this.data = data;
        this.context = context;
        this.type = type;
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
        // convert has no branch for the two news types, so nothing is bound into these file
        // layouts here.
        addItemType(MessageMultiEntity.TYPE_NEWS_SEND, R.layout.gzb_item_chat_file_right);
        addItemType(MessageMultiEntity.TYPE_NEWS_FROM, R.layout.gzb_item_chat_file_left);
        // Emoticons reuse the image layouts because both bind into R.id.imageContent.
        addItemType(MessageMultiEntity.TYPE_EMOTION_SEND, R.layout.gzb_item_chat_image_right);
        addItemType(MessageMultiEntity.TYPE_EMOTION_FROM, R.layout.gzb_item_chat_image_left);
        // Function messages reuse the file layouts; showFunctionMessage writes title, description
        // and name into the file name, size and digest views.
        addItemType(MessageMultiEntity.TYPE_FUNCTION_SEND, R.layout.gzb_item_chat_file_right);
        addItemType(MessageMultiEntity.TYPE_FUNCTION_FROM, R.layout.gzb_item_chat_file_left);
        addItemType(MessageMultiEntity.TYPE_SHARE_SEND, R.layout.gzb_item_chat_share_right);
        addItemType(MessageMultiEntity.TYPE_SHARE_FROM, R.layout.gzb_item_chat_share_left);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageMultiEntity item) {
        BaseMessage baseMessage = item.getBaseMessage();
        switch (helper.getItemViewType()) {
            // Sent text passes true so the read receipt is shown; received text passes false
            // below.
            case MessageMultiEntity.TYPE_SEND://text -右侧
                TextMessage textMessage = (TextMessage) baseMessage;
                int state = textMessage.getState();
                showState(state, helper);
                showHeadViewInfo(helper, baseMessage);
                showTextMessage(helper, textMessage, true);
                break;
            case MessageMultiEntity.TYPE_FROM://text -左侧
                TextMessage textMessageFrom = (TextMessage) baseMessage;
                showHeadViewInfo(helper, baseMessage);
                showTextMessage(helper, textMessageFrom, false);
                break;
            // System rows get no avatar or name, only the formatted time and content in the
            // centered layout.
            case MessageMultiEntity.TYPE_FROM_SYSTEM://系统消息
                TextMessage systemMessage = (TextMessage) baseMessage;
                helper.setText(R.id.time, StringUtils.checkNull(DateTimeUtils.getNewChatTime(baseMessage.getTime())));
                helper.setText(R.id.content, StringUtils.checkNull(systemMessage.getContent()));
                break;
            case MessageMultiEntity.TYPE_FILE_SEND://plan file -右侧
                FileMessage fileMessage = (FileMessage) baseMessage;
                int planState = fileMessage.getState();
                showState(planState, helper);
                showHeadViewInfo(helper, baseMessage);
                showFileMessage(helper, fileMessage, true);
                break;
            case MessageMultiEntity.TYPE_FILE_FROM://plan file -左侧
                FileMessage fileMessageFrom = (FileMessage) baseMessage;
                showHeadViewInfo(helper, baseMessage);
                showFileMessage(helper, fileMessageFrom, false);
                break;

            case MessageMultiEntity.TYPE_FUNCTION_SEND://function message -右侧
                FunctionMessage notificationFileMessage = (FunctionMessage) baseMessage;
                showHeadViewInfo(helper, baseMessage);
                showFunctionMessage(helper, notificationFileMessage, true);
                break;

            case MessageMultiEntity.TYPE_FUNCTION_FROM://function message -左侧
                FunctionMessage notificationFileMessageFrom = (FunctionMessage) baseMessage;
                showHeadViewInfo(helper, baseMessage);
                showFunctionMessage(helper, notificationFileMessageFrom, false);
                break;

            case MessageMultiEntity.TYPE_IMAG_SEND://plan image -右侧
                ImageMessage imageMessage = (ImageMessage) baseMessage;
                int imageState = imageMessage.getState();
                showState(imageState, helper);
                showHeadViewInfo(helper, baseMessage);
                showImageMessage(helper, imageMessage, true);
                break;
            case MessageMultiEntity.TYPE_IMAG_FROM://plan image -左侧
                ImageMessage imageMessageFrom = (ImageMessage) baseMessage;
                showHeadViewInfo(helper, baseMessage);
                showImageMessage(helper, imageMessageFrom, false);
                break;
            // Voice rows bind no content; only the bubble is made clickable, and only sent voice
            // shows a read receipt.
            case MessageMultiEntity.TYPE_VOICE_SEND://plan voice -右侧
                helper.addOnClickListener(R.id.rl_right_content_voice);
                int voiceState = baseMessage.getState();
                showState(voiceState, helper);
                showHeadViewInfo(helper, baseMessage);
                showReadInfo(helper, baseMessage);
                break;
            case MessageMultiEntity.TYPE_VOICE_FROM://plan voice -左侧
                showHeadViewInfo(helper, baseMessage);
                helper.addOnClickListener(R.id.rl_left_content_voice);
                break;
            case MessageMultiEntity.TYPE_VIDEO_SEND://plan video -右侧
                VideoMessage videoMessage = (VideoMessage) baseMessage;
                int videoMesState = videoMessage.getState();
                showState(videoMesState, helper);
                showHeadViewInfo(helper, baseMessage);
                showVideoMessage(helper, videoMessage, true);
                break;

            case MessageMultiEntity.TYPE_VIDEO_FROM://plan video -左侧
                VideoMessage videoMessageFrom = (VideoMessage) baseMessage;
                showHeadViewInfo(helper, baseMessage);
                showVideoMessage(helper, videoMessageFrom, false);
                break;

            // The emoticon's path is loaded directly; only the sent side shows a read receipt.
            case MessageMultiEntity.TYPE_EMOTION_SEND://emoticon -右侧
                showHeadViewInfo(helper, baseMessage);
                ImageView ivEmojiSend = helper.getView(R.id.imageContent);
                EmoticonMessage emoticonMessageSend = (EmoticonMessage) baseMessage;
                GlideUtil.setImageView(context, emoticonMessageSend.getPath(), ivEmojiSend);
                showReadInfo(helper, emoticonMessageSend);
                break;
            case MessageMultiEntity.TYPE_EMOTION_FROM://emoticon -左侧
                showHeadViewInfo(helper, baseMessage);
                ImageView ivEmojiFrom = helper.getView(R.id.imageContent);
                EmoticonMessage emoticonMessagefrom = (EmoticonMessage) baseMessage;
                GlideUtil.setImageView(context, emoticonMessagefrom.getPath(), ivEmojiFrom);
                break;
            // Share content is a JSON payload carrying a literal "JSON" marker, e.g.
            // JSON{"title":"A"} becomes {"title":"A"} after replaceAll, which is then parsed into
            // OtherFunctionMessage.
            case MessageMultiEntity.TYPE_SHARE_SEND://share message -右侧
                showHeadViewInfo(helper, baseMessage);
                TextMessage textMessage1 = (TextMessage) baseMessage;
                String content = textMessage1.getContent();
                String sJson = content.replaceAll("JSON", "");
                OtherFunctionMessage sharedLinkMessage = GsonUtils.getObject(sJson, OtherFunctionMessage.class);
                // When parsing gives null, the three share views are cleared instead.
                if (sharedLinkMessage != null) {
                    helper.setText(R.id.tv_share_name, StringUtils.checkNull(sharedLinkMessage.getTitle()));
                    // The size view is always blank for shares.
                    helper.setText(R.id.tv_share_size, StringUtils.checkNull(""));
                    helper.setText(R.id.tv_share_digest, StringUtils.checkNull("" + sharedLinkMessage.getRemark()));
                } else {
                    helper.setText(R.id.tv_share_name, "");
                    helper.setText(R.id.tv_share_size, "");
                    helper.setText(R.id.tv_share_digest, "");
                }
                helper.addOnClickListener(R.id.ll_share_function);
                // File-type shares also take a long click; other shares take only a click.
                if (sharedLinkMessage != null && sharedLinkMessage.getType() == GZBConstants.SHARE_TYPE_FILE) {
                    helper.addOnClickListener(R.id.ll_share_function);
                    helper.addOnLongClickListener(R.id.ll_share_function);
                } else {
                    helper.addOnClickListener(R.id.ll_share_function);
                }
                // Only sent shares show a read receipt.
                showReadInfo(helper, textMessage1);
                break;
            // Same parsing and binding as the sent share, without the read receipt.
            case MessageMultiEntity.TYPE_SHARE_FROM://share message -左侧
                showHeadViewInfo(helper, baseMessage);
                TextMessage textMessage2 = (TextMessage) baseMessage;
                String content2 = textMessage2.getContent();
                String sJson2 = content2.replaceAll("JSON", "");
                OtherFunctionMessage sharedLink2Message = GsonUtils.getObject(sJson2, OtherFunctionMessage.class);
                if (sharedLink2Message != null) {
                    helper.setText(R.id.tv_share_name, StringUtils.checkNull(sharedLink2Message.getTitle()));
                    helper.setText(R.id.tv_share_size, StringUtils.checkNull(""));
                    helper.setText(R.id.tv_share_digest, StringUtils.checkNull("" + sharedLink2Message.getRemark()));
                } else {
                    helper.setText(R.id.tv_share_name, "");
                    helper.setText(R.id.tv_share_size, "");
                    helper.setText(R.id.tv_share_digest, "");
                }
                helper.addOnClickListener(R.id.ll_share_function);
                if (sharedLink2Message != null && sharedLink2Message.getType() == GZBConstants.SHARE_TYPE_FILE) {
                    helper.addOnClickListener(R.id.ll_share_function);
                    helper.addOnLongClickListener(R.id.ll_share_function);
                } else {
                    helper.addOnClickListener(R.id.ll_share_function);
                }
                break;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    /**
     * A null message clears the content view; read info is shown only when the caller passes true,
     * which only sent text does.
     */
    private void showTextMessage(BaseViewHolder helper, TextMessage textMessage, boolean isShowReadInfo) {
        if (textMessage != null) {
            helper.setText(R.id.content, StringUtils.checkNull(textMessage.getContent()));
            if (isShowReadInfo) {
                showReadInfo(helper, textMessage);
            }
        } else {
            helper.setText(R.id.content, "");
        }
    }

    private void showState(int state, BaseViewHolder helper) {
    }

    /**
     * Prefers the remote thumbnailUrl and falls back to the local thumbnailPath when the URL is
     * empty, e.g. an empty URL with a local path loads the local file.
     */
    private void showImageMessage(BaseViewHolder helper, ImageMessage imageMessage, boolean isShowReadInfo) {
        ImageView imageContent = helper.getView(R.id.imageContent);
        String thumbnailUrl = imageMessage.getThumbnailUrl();
        String thumbnailPath = imageMessage.getThumbnailPath();
        if (StringUtils.isEmpty(thumbnailUrl)) {
            GlideUtil.setImageView(context, thumbnailPath, imageContent);
        } else {
            GlideUtil.setImageView(context, thumbnailUrl, imageContent);
        }
        if (isShowReadInfo) {
            showReadInfo(helper, imageMessage);
        }
        // Both click and long click are registered on the image so the host can open it or show a
        // menu.
        helper.addOnClickListener(R.id.imageContent);
        helper.addOnLongClickListener(R.id.imageContent);
    }

    /**
     * Same thumbnail rule as images: URL first, local path when the URL is empty.
     */
    private void showVideoMessage(BaseViewHolder helper, VideoMessage videoMessage, boolean isShowReadInfo) {
        ImageView imageView = helper.getView(R.id.thumbnail);
        String thumbnailUrl = videoMessage.getThumbnailUrl();
        String thumbnailPath = videoMessage.getThumbnailPath();
        if (StringUtils.isEmpty(thumbnailUrl)) {
            GlideUtil.setImageView(context, thumbnailPath, imageView);
        } else {
            GlideUtil.setImageView(context, thumbnailUrl, imageView);
        }
        // Length is shown as the raw number with an "s" suffix, e.g. 12 becomes "12s".
        helper.setText(R.id.item_video_tv2, StringUtils.checkNull(videoMessage.getLength() + "s"));
        if (isShowReadInfo) {
            showReadInfo(helper, videoMessage);
        }
        helper.addOnClickListener(R.id.thumbnail);
        helper.addOnLongClickListener(R.id.thumbnail);
    }

    /**
     * Size is shown as the raw number with no unit formatting, e.g. 2048 shows as "2048"; a null
     * message clears all three views.
     */
    private void showFileMessage(BaseViewHolder helper, FileMessage fileMessage, boolean isShowReadInfo) {
        if (fileMessage != null) {
            helper.setText(R.id.tv_file_name, StringUtils.checkNull(fileMessage.getName()));
            helper.setText(R.id.tv_file_size, StringUtils.checkNull("" + fileMessage.getSize()));
            helper.setText(R.id.tv_file_digest, StringUtils.checkNull("" + fileMessage.getDigest()));
            if (isShowReadInfo) {
                showReadInfo(helper, fileMessage);
            }
        } else {
            helper.setText(R.id.tv_file_name, "");
            helper.setText(R.id.tv_file_size, "");
            helper.setText(R.id.tv_file_digest, "");
        }
        // The file row stays clickable and long-clickable even when the message was null.
        helper.addOnClickListener(R.id.ll_file);
        helper.addOnLongClickListener(R.id.ll_file);
    }

    /**
     * Fills the file layout's three text views from title, description and name; null clears them.
     */
    private void showFunctionMessage(BaseViewHolder helper, FunctionMessage functionMessage, boolean isShowReadInfo) {
        if (functionMessage != null) {
            helper.setText(R.id.tv_file_name, StringUtils.checkNull(functionMessage.getTitle()));
            helper.setText(R.id.tv_file_size, StringUtils.checkNull("" + functionMessage.getDesc()));
            helper.setText(R.id.tv_file_digest, StringUtils.checkNull("" + functionMessage.getName()));
            if (isShowReadInfo) {
                showReadInfo(helper, functionMessage);
            }
        } else {
            helper.setText(R.id.tv_file_name, "");
            helper.setText(R.id.tv_file_size, "");
            helper.setText(R.id.tv_file_digest, "");
        }
        helper.addOnClickListener(R.id.ll_file);
        helper.addOnLongClickListener(R.id.ll_file);
    }

    /**
     * 显示消息已读未读
     *
     * @param helper
     * @param message
     */
    private void showReadInfo(BaseViewHolder helper, BaseMessage message) {
        // Read tracking is per message: enableProcess decides whether the label appears at all,
        // and unRead counts readers still pending.
        boolean enableProcess = message.isEnableProcess();
        int unRead = message.getUnRead();
        if (enableProcess) {
            // setGone with true makes the label visible.
            helper.setGone(R.id.tv_read, true);
            // Zero unread means everyone has read it, shown as grey "已读".
            if (unRead == 0) {//已读
                helper.setTextColor(R.id.tv_read, context.getResources().getColor(R.color.textcolor_999999));
                helper.setText(R.id.tv_read, "已读");
            } else {//未读
                helper.setTextColor(R.id.tv_read, context.getResources().getColor(R.color.textcolor_5d9ffa));
                // In a group, e.g. unRead 3 shows "3人未读", and the label becomes clickable so the
                // host can list who has not read.
                if (type == 1) {//群聊
                    helper.setText(R.id.tv_read, unRead + "人未读");
                    helper.addOnClickListener(R.id.tv_read);
                } else {//单聊
                    helper.setText(R.id.tv_read, "未读");
                }
            }
        } else {
            // Hides the label when read tracking is off for this message.
            helper.setGone(R.id.tv_read, false);
        }
    }

    /**
     * Loads the same sender avatar into both head slots, formats the time with getNewChatTime and
     * sets the sender name; only the left avatar is registered for clicks.
     */
    private void showHeadViewInfo(BaseViewHolder helper, BaseMessage baseMessage) {
        ImageView ivHeadLeft = helper.getView(R.id.iv_head_left);
        ImageView ivHeadRight = helper.getView(R.id.iv_head_right);

        GlideUtil.setChatRounCircleHeadIcon(context, baseMessage.getSenderAvatar(), ivHeadLeft);
        GlideUtil.setChatRounCircleHeadIcon(context, baseMessage.getSenderAvatar(), ivHeadRight);
        helper.setText(R.id.time, StringUtils.checkNull(DateTimeUtils.getNewChatTime(baseMessage.getTime())));
        helper.addOnClickListener(R.id.iv_head_left);
        helper.setText(R.id.name, StringUtils.checkNull(baseMessage.getSenderName()));
    }


}
