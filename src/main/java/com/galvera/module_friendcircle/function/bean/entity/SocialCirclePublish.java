/*
 * Models one friend-circle post: its id, the publishing AssistanceUser, the message text, an image
 * link and the list of comments and replies.
 */
package com.galvera.module_friendcircle.function.bean.entity;

import java.util.List;

/**
 *说明: 朋友圈信息
 */
public class SocialCirclePublish {
    private Long publishId;
//    用户信息
    private AssistanceUser publishUser;
//    发布的信息
    private String publishMsg;
//    发布的图片链接
    private String publishFilePath;
//    评论回复列表
    private List<SocialCircleComment> socialCircleComments = null;

    public Long getPublishId() { return publishId; }

    public void setPublishId(Long publishId) { this.publishId = publishId; }

    public AssistanceUser getPublishUser() {
        return publishUser;
    }

    public void setPublishUser(AssistanceUser publishUser) { this.publishUser = publishUser; }

    public String getPublishMsg() { return publishMsg; }

    public void setPublishMsg(String publishMsg) { this.publishMsg = publishMsg; }

    public String getPublishFilePath() { return publishFilePath; }

    public void setPublishFilePath(String publishFilePath) { this.publishFilePath = publishFilePath; }

    /**
     * Returns null until a list is set, because the field starts as null. Callers must check
     * before iterating.
     */
    public List<SocialCircleComment> getSocialCircleComments() {
        return socialCircleComments;
    }

    /**
     * Stores the given list reference as it is, so later changes to that list show through the
     * getter.
     */
    public void setSocialCircleComments(List<SocialCircleComment> socialCircleComments) { this.socialCircleComments = socialCircleComments; }
}
