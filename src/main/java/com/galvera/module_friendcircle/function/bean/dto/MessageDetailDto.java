/*
 * Full detail of one post: the author's id, nickname, avatar, department and job number, the text
 * and time, two counts, and lists of likers, comments and attachments. The counts are stored apart
 * from the lists, so likeCount need not match the size of likeList, and nothing here keeps the two
 * in step.
 */
package com.galvera.module_friendcircle.function.bean.dto;

import java.util.List;

/**
 * 单条消息详情(social/message/{id}):正文、附件、点赞人与评论
 */
public class MessageDetailDto {
    /**
     * An int here but a long in MessageListDto, so copying from the list type into this one needs
     * a narrowing cast.
     */
    private int userId;
    private String nickname;
    private String avatar;
    private String deptName;
    private String jobNo;
    private String textContent;
    private String createTime;
    private int likeCount;
    private int commentCount;
    /**
     * All three lists start null, and a post with no likes, comments or attachments may leave them
     * that way.
     */
    private List<LikeListDto> likeList;
    private List<CommentListDto> commentList;
    /**
     * Uses the same attachment class as comments and list entries, so one piece of attachment
     * handling can serve all three.
     */
    private List<MessageListAccessoryListDto> accessoryList;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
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

    public List<LikeListDto> getLikeList() {
        return likeList;
    }

    public void setLikeList(List<LikeListDto> likeList) {
        this.likeList = likeList;
    }

    public List<CommentListDto> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentListDto> commentList) {
        this.commentList = commentList;
    }

    public List<MessageListAccessoryListDto> getAccessoryList() {
        return accessoryList;
    }

    public void setAccessoryList(List<MessageListAccessoryListDto> accessoryList) {
        this.accessoryList = accessoryList;
    }
}
