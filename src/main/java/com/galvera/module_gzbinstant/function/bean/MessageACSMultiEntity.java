/*
 * Wraps a chat message entity from the local database with an item type, so a multi-type list
 * adapter can pick a row layout through getItemType. The type codes follow the same 0 to 17
 * numbering as MessageMultiEntity. Nothing here derives a type from the message, so the caller
 * must set both fields.
 */
package com.galvera.module_gzbinstant.function.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galvera.libdb.dto.ChatMessageEntity;

public class MessageACSMultiEntity implements MultiItemEntity {

    /**
     * Codes come in pairs: the even code marks a message this side sent, and the odd code right
     * after it marks the same kind received.
     */
    public static final int TYPE_SEND = 0;
    public static final int TYPE_FROM = 1;
    public static final int TYPE_FILE_SEND = 2;  //文件回复
    public static final int TYPE_FILE_FROM = 3;
    public static final int TYPE_FUNCTION_SEND = 4;  //功能消息回复
    public static final int TYPE_FUNCTION_FROM = 5;
    public static final int TYPE_IMAG_SEND = 6;  //图片回复
    public static final int TYPE_IMAG_FROM = 7;
    public static final int TYPE_VOICE_SEND = 8; //语音回复
    public static final int TYPE_VOICE_FROM = 9;
    public static final int TYPE_VIDEO_SEND = 10;//视频回复
    public static final int TYPE_VIDEO_FROM = 11;
    public static final int TYPE_NEWS_SEND = 12;//新闻回复
    public static final int TYPE_NEWS_FROM = 13;
    public static final int TYPE_EMOTION_SEND = 14;//动画表情回复
    public static final int TYPE_EMOTION_FROM = 15;
    public static final int TYPE_SHARE_SEND = 16;//分享回复
    public static final int TYPE_SHARE_FROM = 17;

    /**
     * Stays 0, which is TYPE_SEND, until setType is called.
     */
    private int type;
    private ChatMessageEntity baseMessage;


    public ChatMessageEntity getBaseMessage() {
        return baseMessage;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBaseMessage(ChatMessageEntity baseMessage) {
        this.baseMessage = baseMessage;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
