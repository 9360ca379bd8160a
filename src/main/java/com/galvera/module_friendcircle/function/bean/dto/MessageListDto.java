/*
 * One post as shown in the circle list: the author's identity, the text and time, the like and
 * comment counts, the current user's like state and the attachments, without the liker and comment
 * lists that MessageDetailDto adds.
 */
package com.galvera.module_friendcircle.function.bean.dto;

import java.util.List;

/**
 * 朋友圈列表中的一条消息;likedEnable 为当前用户是否已点赞
 */
public class MessageListDto {
    private int id;
    /**
     * A long here, while MessageDetailDto keeps userId as an int.
     */
    private long userId;
    private String nickname;
    private String avatar;
    private String deptName;
    private String jobNo;
    private String textContent;
    private String createTime;
    /**
     * likeCount and likedEnable are separate fields, so a like toggled locally must update both;
     * for example, 4 and false become 5 and true.
     */
    private int likeCount;
    private int commentCount;
    private boolean likedEnable;
    /**
     * Null until set; comments and post details use the same attachment class.
     */
    private List<MessageListAccessoryListDto> accessoryList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getJobNo() {
        return jobNo;
    }

    public void setJobNo(String jobNo) {
        this.jobNo = jobNo;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isLikedEnable() {
        return likedEnable;
    }

    public void setLikedEnable(boolean likedEnable) {
        this.likedEnable = likedEnable;
    }

    public List<MessageListAccessoryListDto> getAccessoryList() {
        return accessoryList;
    }

    public void setAccessoryList(List<MessageListAccessoryListDto> accessoryList) {
        this.accessoryList = accessoryList;
    }
}
