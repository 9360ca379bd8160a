/*
 * Carries one entry decoded from the getMsg call that takes a JSON request body. It holds the
 * circle entry id, the publisher's id, name and department, and the published text. For a comment
 * it also holds the author's id, name and department, the targeted user, the comment text and the
 * attachment path. The fields are plain, with getters and setters and no validation.
 */
package com.galvera.module_friendcircle.function.bean.dto;

/**
 * Unlike SocialCircleMomentBean and SocialCirclePublishDto, it does not implement Serializable, so
 * writing it with ObjectOutputStream throws NotSerializableException.
 */
public class SocialCircleDto {
    //朋友圈id
    private long socialCircleId;
    //发布者的用户id
    private long publishUserId;
    //发表评论的用户id
    private long commentUserId;
    //发布者的用户名
    private String publishUserName;
    //发布者的部门
    private String publishUserDeptName;
    //被评论人的id
    private long commentTargetUserId;
    //评论人的姓名
    private String commentUserName;
    //评论人的部门
    private String commentUserDeptName;
    //发布的内容
    private String publishMsg;
    //评论消息
    private String commentMsg;

    //评论附件路径
    private String commentFilePath;

    public long getSocialCircleId() {
        return socialCircleId;
    }

    public void setSocialCircleId(long socialCircleId) {
        this.socialCircleId = socialCircleId;
    }

    public long getPublishUserId() {
        return publishUserId;
    }

    public void setPublishUserId(long publishUserId) {
        this.publishUserId = publishUserId;
    }

    /**
     * A primitive long like the other ids here, so a value that was never set reads 0 and can't be
     * told apart from an id of 0.
     */
    public long getCommentUserId() {
        return commentUserId;
    }

    public void setCommentUserId(long commentUserId) {
        this.commentUserId = commentUserId;
    }

    public String getPublishUserName() {
        return publishUserName;
    }

    public void setPublishUserName(String publishUserName) {
        this.publishUserName = publishUserName;
    }

    public String getPublishUserDeptName() {
        return publishUserDeptName;
    }

    public void setPublishUserDeptName(String publishUserDeptName) {
        this.publishUserDeptName = publishUserDeptName;
    }

    public long getCommentTargetUserId() {
        return commentTargetUserId;
    }

    public void setCommentTargetUserId(long commentTargetUserId) {
        this.commentTargetUserId = commentTargetUserId;
    }

    public String getCommentUserName() {
        return commentUserName;
    }

    public void setCommentUserName(String commentUserName) {
        this.commentUserName = commentUserName;
    }

    public String getCommentUserDeptName() {
        return commentUserDeptName;
    }

    public void setCommentUserDeptName(String commentUserDeptName) {
        this.commentUserDeptName = commentUserDeptName;
    }

    /**
     * The publish text and the comment text sit side by side in one flat object, unlike the nested
     * comment list in SocialCircleMomentBean.
     */
    public String getPublishMsg() {
        return publishMsg;
    }

    public void setPublishMsg(String publishMsg) {
        this.publishMsg = publishMsg;
    }

    public String getCommentMsg() {
        return commentMsg;
    }

    public void setCommentMsg(String commentMsg) {
        this.commentMsg = commentMsg;
    }

    /**
     * Stays null unless set; nothing here substitutes a default.
     */
    public String getCommentFilePath() {
        return commentFilePath;
    }

    public void setCommentFilePath(String commentFilePath) {
        this.commentFilePath = commentFilePath;
    }
}
