/*
 * Returned by addMsg and addMsgNoImg after a publish. It holds the new entry's id, the publisher
 * as an AssistanceUserDto, the text, the file path and a list of SocialCircleCommentDto.
 */
package com.galvera.module_friendcircle.function.bean.dto;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing it also serializes publishUser and the comment list, so their element types must be
 * Serializable as well.
 */
public class SocialCirclePublishDto  implements Serializable{

    /**
     * A boxed Long, unlike the primitive publishId in SocialCircleMomentBean, so a response
     * without an id leaves it null, and unboxing it then throws.
     */
    private Long publishId;

    private AssistanceUserDto publishUser;

    private String publishMsg;

    private String publishFilePath;

    private List<SocialCircleCommentDto> socialCircleComments;

    public Long getPublishId() {
        return publishId;
    }

    public void setPublishId(Long publishId) {
        this.publishId = publishId;
    }

    public AssistanceUserDto getPublishUser() {
        return publishUser;
    }

    public void setPublishUser(AssistanceUserDto publishUser) {
        this.publishUser = publishUser;
    }

    public String getPublishMsg() {
        return publishMsg;
    }

    public void setPublishMsg(String publishMsg) {
        this.publishMsg = publishMsg;
    }

    public String getPublishFilePath() {
        return publishFilePath;
    }

    public void setPublishFilePath(String publishFilePath) {
        this.publishFilePath = publishFilePath;
    }

    public List<SocialCircleCommentDto> getSocialCircleComments() {
        return socialCircleComments;
    }

    public void setSocialCircleComments(List<SocialCircleCommentDto> socialCircleComments) {
        this.socialCircleComments = socialCircleComments;
    }
}
