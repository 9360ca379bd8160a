/*
 * Carries one comment or reply on a social circle entry. It is the type that addCommentMsg and
 * addCommentMsgNoPic return, and SocialCircleMomentBean holds a list of it. It records the author
 * both as a nested user object and as a flat id and name, plus the user being replied to, the
 * text, an optional file path, a numeric date and its own nested replies. The accessors only read
 * and write fields.
 */
package com.galvera.module_friendcircle.function.bean.commentandreplay;

import java.io.Serializable;
import java.util.ArrayList;

public class SocialCirlceCommentsBean  implements Serializable {
    private long commentId;
    /**
     * A primitive long, so when never set it reads 0, the same as a parent id of 0.
     */
    private long parentCommentId;
    /**
     * This nested user object and the flat commentUserId and commentUserName below are set
     * independently, and nothing here keeps them in step.
     */
    private SocialCommentUserBean commentUser;
    private long commentUserId;
    private String commentUserName;
    private String commentMsg;
    /**
     * Declared as ArrayList rather than List, so callers of the setter must pass that concrete
     * class. It stays null until set.
     */
    private ArrayList<CommentRepliesBean> commentReplies;
    private String commentFilePath;
    /**
     * A long, unlike the String publishDate in SocialCircleMomentBean, and no unit is fixed here.
     */
    private long date;

    private String chatHead;

    private String replyUserChatHead;

    private long replyUserId;

    private String replyUserName;
    private String replyParentUserName;

    public String getReplyUserChatHead() {
        return replyUserChatHead;
    }

    public void setReplyUserChatHead(String replyUserChatHead) {
        this.replyUserChatHead = replyUserChatHead;
    }

    public String getChatHead() {
        return chatHead;
    }

    public void setChatHead(String chatHead) {
        this.chatHead = chatHead;
    }

    public long getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(long replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public String getReplyParentUserName() {
        return replyParentUserName;
    }

    public void setReplyParentUserName(String replyParentUserName) {
        this.replyParentUserName = replyParentUserName;
    }

    public SocialCirlceCommentsBean() {
    }

    /**
     * Sets only the id and the text; every other field keeps its default of 0 or null.
     */
    public SocialCirlceCommentsBean(long commentId, String commentMsg) {
        this.commentId = commentId;
        this.commentMsg = commentMsg;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public long getParentCommentId() {
        return parentCommentId;
    }

    public void setParentCommentId(long parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public SocialCommentUserBean getCommentUser() {
        return commentUser;
    }

    public void setCommentUser(SocialCommentUserBean commentUser) {
        this.commentUser = commentUser;
    }

    public String getCommentMsg() {
        return commentMsg;
    }

    public void setCommentMsg(String commentMsg) {
        this.commentMsg = commentMsg;
    }

    public ArrayList<CommentRepliesBean> getCommentReplies() {
        return commentReplies;
    }

    public void setCommentReplies(ArrayList<CommentRepliesBean> commentReplies) {
        this.commentReplies = commentReplies;
    }

    public String getCommentUserName() {
        return commentUserName;
    }

    public void setCommentUserName(String commentUserName) {
        this.commentUserName = commentUserName;
    }

    public long getCommentUserId() {
        return commentUserId;
    }

    public void setCommentUserId(long commentUserId) {
        this.commentUserId = commentUserId;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getCommentFilePath() {
        return commentFilePath;
    }

    public void setCommentFilePath(String commentFilePath) {
        this.commentFilePath = commentFilePath;
    }
}
