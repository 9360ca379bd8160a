/*
 * Holds just two strings, an IM username and a password, both null until set.
 */
package com.galvera.module_gzbinstant.acspersonnel.bean;

/**
 * 客服人员的 IM 账号(travel/customerService/userStatus 的 content)
 */
public class GZBUserLocationInfoDto {
    private String username;
    /**
     * The password is kept in memory as a plain String field.
     */
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
