/*
 * One comment inside a post's detail that pairs the sender's id, nickname and avatar with the
 * text, time and attachments; it has no nested reply list, and the reply target is kept only as a
 * nickname.
 */
package com.galvera.module_friendcircle.function.bean.dto;

import java.util.List;

/**
 * 消息详情中的一条评论;replyNickname 为被回复人
 */
public class CommentListDto {
    /**
     * The comment id is an int while senderId is a long, so the two are not interchangeable.
     */
    private int id;
    private long senderId;
    private String senderNickname;
    private String senderAvatar;
    private String replyNickname;
    private String content;
    /**
     * Kept as the server's string; no parsing happens here.
     */
    private String createTime;
    /**
     * Nothing here initializes the list, so it stays null until set; readers check for both null
     * and empty.
     */
    private List<MessageListAccessoryListDto> accessoryList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getSenderId() {
        return senderId;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public String getSenderNickname() {
        return senderNickname;
    }

    public void setSenderNickname(String senderNickname) {
        this.senderNickname = senderNickname;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public void setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
    }

    public String getReplyNickname() {
        return replyNickname;
    }

    public void setReplyNickname(String replyNickname) {
        this.replyNickname = replyNickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<MessageListAccessoryListDto> getAccessoryList() {
        return accessoryList;
    }

    public void setAccessoryList(List<MessageListAccessoryListDto> accessoryList) {
        this.accessoryList = accessoryList;
    }
}
