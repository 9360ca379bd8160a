/*
 * Turns a toolkit BaseMessage into a list item whose type code tells a multi-type adapter which
 * layout to use, and orders items by message time. The static from method hands the message to
 * fomateMessage. fomateMessage picks the code from the message's class, its direction, whether
 * text starts with the JSON marker and whether it is a system notice. The wrapper also carries the
 * item's list position and an extra object set by callers, and compareTo lets a list of items be
 * sorted oldest first.
 */
package com.galvera.module_gzbinstant.function.bean;

import android.content.Context;
import android.support.annotation.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jm.toolkit.manager.message.entity.BaseMessage;
import com.jm.toolkit.manager.message.entity.EmoticonMessage;
import com.jm.toolkit.manager.message.entity.FileMessage;
import com.jm.toolkit.manager.message.entity.FunctionMessage;
import com.jm.toolkit.manager.message.entity.ImageMessage;
import com.jm.toolkit.manager.message.entity.NewsMessage;
import com.jm.toolkit.manager.message.entity.TextMessage;
import com.jm.toolkit.manager.message.entity.VideoMessage;
import com.jm.toolkit.manager.message.entity.VoiceMessage;
import com.galvera.module_gzbinstant.function.constants.GZBConstants;

//消息的封装
public class MessageMultiEntity implements MultiItemEntity, Comparable<MessageMultiEntity> {
    /**
     * Codes 0 to 17 run in pairs: even for a message this side sent, and the odd code after it for
     * the same kind received. Code 18 breaks the pattern and marks a received message.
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
    //系统消息（其中的文本消息）
    public static final int TYPE_FROM_SYSTEM = 18;

    /**
     * Returned by getItemType, which a multi-type adapter reads as the view type; it stays 0
     * (TYPE_SEND) if never set.
     */
    private int type;
    /**
     * For items built by fomateMessage, the type code tells which subclass this holds, e.g.
     * TYPE_IMAG_FROM means an ImageMessage.
     */
    private BaseMessage baseMessage;
    private Object obj;//预留扩展的附加对象
    //在列表中的位置，默认-1
    private int index = -1;

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public BaseMessage getBaseMessage() {
        return baseMessage;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBaseMessage(BaseMessage baseMessage) {
        this.baseMessage = baseMessage;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Builds a new wrapper through fomateMessage on every call, so two calls for one message give
     * two distinct objects.
     */
    public static MessageMultiEntity from(BaseMessage baseMessage, Context context, int sessionIdType) {
        return fomateMessage(baseMessage);
    }

    /**
     * 格式化消息（按消息类型和方向确定条目类型，方向为1表示发送）
     */
    private static MessageMultiEntity fomateMessage(BaseMessage baseMessage) {
        MessageMultiEntity messageMultiEntity = new MessageMultiEntity();
        // Checks run in this order and the first matching class wins; a class that matches none of
        // them falls to the last branch.
        if (baseMessage instanceof TextMessage) {//文本
            messageMultiEntity.setBaseMessage((TextMessage) baseMessage);
            // Direction 1 means sent by this side; any other value is treated as received.
            if (baseMessage.getMessageDirection() == 1) {
                // Text starting with the JSON marker counts as a share payload, not plain text:
                // outgoing "JSON{...}" becomes TYPE_SHARE_SEND (16), and the same content received
                // becomes TYPE_SHARE_FROM (17).
                if (((TextMessage) baseMessage).getContent().startsWith(GZBConstants.STRING_START_JSON)) {
                    messageMultiEntity.setType(MessageMultiEntity.TYPE_SHARE_SEND);
                } else {
                    messageMultiEntity.setType(MessageMultiEntity.TYPE_SEND);
                }
            } else {
                if (((TextMessage) baseMessage).getContent().startsWith(GZBConstants.STRING_START_JSON)) {
                    messageMultiEntity.setType(MessageMultiEntity.TYPE_SHARE_FROM);
                } else {
                    //如果是系统消息
                    boolean systemNotify = baseMessage.isSystemNotify();
                    // Only received plain text can become a system notice; a sent text with the
                    // flag set still gets TYPE_SEND.
                    if (systemNotify) {
                        messageMultiEntity.setType(MessageMultiEntity.TYPE_FROM_SYSTEM);
                    } else {
                        messageMultiEntity.setType(MessageMultiEntity.TYPE_FROM);
                    }
                }
            }
        } else if (baseMessage instanceof FileMessage) {
            messageMultiEntity.setBaseMessage((FileMessage) baseMessage);
            if (baseMessage.getMessageDirection() == 1) {
                messageMultiEntity.setType(MessageMultiEntity.TYPE_FILE_SEND);
            } else {
                messageMultiEntity.setType(MessageMultiEntity.TYPE_FILE_FROM);
            }
        } else if (baseMessage instanceof ImageMessage) {
            messageMultiEntity.setBaseMessage((ImageMessage) baseMessage);
            // Non-text kinds split only on direction: a received ImageMessage (direction 0) gives
            // TYPE_IMAG_FROM, 7, and a sent one gives 6.
            if (baseMessage.getMessageDirection() == 1) {
                messageMultiEntity.setType(MessageMultiEntity.TYPE_IMAG_SEND);
            } else {
                messageMultiEntity.setType(MessageMultiEntity.TYPE_IMAG_FROM);
            }
        } else if (baseMessage instanceof VoiceMessage) {
            messageMultiEntity.setBaseMessage((VoiceMessage) baseMessage);
            if (baseMessage.getMessageDirection() == 1) {
                messageMultiEntity.setType(MessageMultiEntity.TYPE_VOICE_SEND);
            } else {
                messageMultiEntity.setType(MessageMultiEntity.TYPE_VOICE_FROM);
            }
        } else if (baseMessage instanceof VideoMessage) {
            messageMultiEntity.setBaseMessage((VideoMessage) baseMessage);
            if (baseMessage.getMessageDirection() == 1) {
                messageMultiEntity.setType(MessageMultiEntity.TYPE_VIDEO_SEND);
            } else {
                messageMultiEntity.setType(MessageMultiEntity.TYPE_VIDEO_FROM);
            }
        } else if (baseMessage instanceof NewsMessage) {
            messageMultiEntity.setBaseMessage((NewsMessage) baseMessage);
            if (baseMessage.getMessageDirection() == 1) {
                messageMultiEntity.setType(MessageMultiEntity.TYPE_NEWS_SEND);
            } else {
                messageMultiEntity.setType(MessageMultiEntity.TYPE_NEWS_FROM);
            }
        } else if (baseMessage instanceof EmoticonMessage) {
            messageMultiEntity.setBaseMessage((EmoticonMessage) baseMessage);
            if (baseMessage.getMessageDirection() == 1) {
                messageMultiEntity.setType(MessageMultiEntity.TYPE_EMOTION_SEND);
            } else {
                messageMultiEntity.setType(MessageMultiEntity.TYPE_EMOTION_FROM);
            }
        } else {
            // Everything not matched above is cast to FunctionMessage, so any other subclass
            // throws ClassCastException here. A null message passes the cast and then fails at
            // getMessageDirection with a NullPointerException.
            messageMultiEntity.setBaseMessage((FunctionMessage) baseMessage);
            if (baseMessage.getMessageDirection() == 1) {
                messageMultiEntity.setType(MessageMultiEntity.TYPE_FUNCTION_SEND);
            } else {
                messageMultiEntity.setType(MessageMultiEntity.TYPE_FUNCTION_FROM);
            }
        }
        return messageMultiEntity;
    }

    /**
     * 按消息时间比较
     */
    @Override
    public int compareTo(@NonNull MessageMultiEntity o) {
        // Orders ascending by time, so a sort puts the oldest message first; if either side has no
        // message the result is 0 and the two count as equal.
        if (getBaseMessage() != null && o.getBaseMessage() != null) {
            return Long.compare(getBaseMessage().getTime(), o.getBaseMessage().getTime());
        }
        return 0;
    }
}
