/*
 * Carries only the liker's nickname, a single string that stays null until set.
 */
package com.galvera.module_friendcircle.function.bean.dto;

/**
 * 消息详情中的一个点赞人
 */
public class LikeListDto {
    private String senderNickname;

    public String getSenderNickname() {
        return senderNickname;
    }

    public void setSenderNickname(String senderNickname) {
        this.senderNickname = senderNickname;
    }
}
