/*
 * Holds one published social circle entry, the element type returned by getAll, takeLike, the
 * paged getMsg and getSocialCircle. It carries the text, attached file path, location, date
 * string, publisher id, name and department, the comment list and the list of users who liked it.
 * Accessors read and write fields directly, with no validation or derived values.
 */
package com.galvera.module_friendcircle.function.bean.commentandreplay;

import com.galvera.module_friendcircle.function.bean.dto.LikeUserDto;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes both lists and every element in them. It fails
 * with NotSerializableException unless LikeUserDto and the types nested in
 * SocialCirlceCommentsBean are Serializable too. No serialVersionUID is declared, so the JVM
 * derives one from the class shape, and adding or removing a field changes it.
 */
public class SocialCircleMomentBean implements Serializable {
    /**
     * This is a primitive, so an entry whose id was never set reads 0 rather than null.
     */
    private long publishId;
    private String publishMsg;
    private String publishFilePath;
    /**
     * Kept as text, while SocialCirlceCommentsBean stores its date as a long.
     */
    private String publishDate;
    private String publishLocation;
    private String chatHead;
    private List<SocialCirlceCommentsBean> socialCircleComments;
    private List<LikeUserDto> likeUserList;

    //发布者用户id和用户姓名
    private long publishUserId;
    private String publishUserName;
    private long deptId;
    //发布人所属部门
    private String publishDeptName;

    public String getChatHead() {
        return chatHead;
    }

    public void setChatHead(String chatHead) {
        this.chatHead = chatHead;
    }

    public long getPublishId() {
        return publishId;
    }

    public void setPublishId(long publishId) {
        this.publishId = publishId;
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

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getPublishLocation() {
        return publishLocation;
    }

    public void setPublishLocation(String publishLocation) {
        this.publishLocation = publishLocation;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this bean.
     */
    public List<SocialCirlceCommentsBean> getSocialCircleComments() {
        return socialCircleComments;
    }

    public void setSocialCircleComments(List<SocialCirlceCommentsBean> socialCircleComments) {
        this.socialCircleComments = socialCircleComments;
    }

    public List<LikeUserDto> getLikeUserList() {
        return likeUserList;
    }

    public void setLikeUserList(List<LikeUserDto> likeUserList) {
        this.likeUserList = likeUserList;
    }

    public long getPublishUserId() {
        return publishUserId;
    }

    public void setPublishUserId(long publishUserId) {
        this.publishUserId = publishUserId;
    }

    public String getPublishUserName() {
        return publishUserName;
    }

    public void setPublishUserName(String publishUserName) {
        this.publishUserName = publishUserName;
    }

    public String getPublishDeptName() {
        return publishDeptName;
    }

    public void setPublishDeptName(String publishDeptName) {
        this.publishDeptName = publishDeptName;
    }

    public long getDeptId() {
        return deptId;
    }

    public void setDeptId(long deptId) {
        this.deptId = deptId;
    }
}
