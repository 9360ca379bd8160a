package com.galvera.main.bean.dto;

/**
 * 注册返回的用户(POST register)
 */
public class UserDto {
    private long userId;
    private String username;
    private String phone;

    public long getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }
}
