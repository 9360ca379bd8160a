/*
 * Serializable user record from the gateway. Identity fields such as userId, username, dept,
 * userType, headPhotoFilepath and vip have getters only. Contact and profile fields such as phone,
 * email, realname and plateNo have both a getter and a setter. password has only a setter, so this
 * class never hands it back out. Unset fields are null, except userId, which stays 0, and
 * firstLogin, which stays false.
 */
package com.galvera.libbase.base.bean;

import java.io.Serializable;

/**
 * 网关返回的用户信息(登录、查询用户)
 */
public class UserDtoFromGateWay implements Serializable {
    /**
     * Primitive long, so a missing id reads as 0, not null.
     */
    private long userId;
    private String username;
    private String password;
    private String phone;
    private String email;
    private String idCardNo;
    private String nickname;
    private String realname;
    private String residence;
    private String plateNo;
    private Dept dept;
    private String userType;
    private String headPhotoFilepath;
    private String vip;
    private boolean firstLogin;

    public long getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getResidence() {
        return residence;
    }

    public void setResidence(String residence) {
        this.residence = residence;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public Dept getDept() {
        return dept;
    }

    public String getUserType() {
        return userType;
    }

    public String getHeadPhotoFilepath() {
        return headPhotoFilepath;
    }

    public String getVip() {
        return vip;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    /**
     * 所属部门
     */
    public static class Dept implements Serializable {
        /**
         * Dept must be Serializable itself, or serializing a user whose dept is non-null fails
         * with NotSerializableException.
         */
        private String deptName;

        public String getDeptName() {
            return deptName;
        }
    }
}
