/*
 * Holds one liker as a long user id only, with no name or avatar.
 */
package com.galvera.module_friendcircle.function.bean.dto;

/**
 * 旧版朋友圈中的一个点赞用户
 */
public class LikeUserDto {
    private long userId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
