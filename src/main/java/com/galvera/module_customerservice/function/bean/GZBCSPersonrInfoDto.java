/*
 * Holds the record that getCSStatus in RobortServiceInterface returns inside a BaseResult2, as
 * plain fields each with one getter and setter. The accessors come before the fields, which Java
 * allows, and nothing runs on get or set. Fields typed Object take whatever the response decoder
 * makes of them, so readers must check the runtime type before casting. String fields read null
 * and the int status reads 0 when never set.
 */
package com.galvera.module_customerservice.function.bean;

/**
 * 人工客服获取客服座席信息（包括电话状态）
 */
public class GZBCSPersonrInfoDto {

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhoneStatus() {
        return phoneStatus;
    }

    public void setPhoneStatus(String phoneStatus) {
        this.phoneStatus = phoneStatus;
    }

    /**
     * Returns Object, so the caller must check the type of the stored id before using it as a
     * number or as text.
     */
    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public Object getPassword() {
        return password;
    }

    public void setPassword(Object password) {
        this.password = password;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAgentnum() {
        return agentnum;
    }

    public void setAgentnum(String agentnum) {
        this.agentnum = agentnum;
    }

    public Object getRoleId() {
        return roleId;
    }

    public void setRoleId(Object roleId) {
        this.roleId = roleId;
    }

    public Object getActive() {
        return active;
    }

    public void setActive(Object active) {
        this.active = active;
    }

    public Object getSex() {
        return sex;
    }

    public void setSex(Object sex) {
        this.sex = sex;
    }

    public Object getAgentpas() {
        return agentpas;
    }

    public void setAgentpas(Object agentpas) {
        this.agentpas = agentpas;
    }

    public Object getDepmentid() {
        return depmentid;
    }

    public void setDepmentid(Object depmentid) {
        this.depmentid = depmentid;
    }

    public Object getGroupid() {
        return groupid;
    }

    public void setGroupid(Object groupid) {
        this.groupid = groupid;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getStatusTime() {
        return statusTime;
    }

    public void setStatusTime(String statusTime) {
        this.statusTime = statusTime;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getTalkTime() {
        return talkTime;
    }

    public void setTalkTime(String talkTime) {
        this.talkTime = talkTime;
    }

    public String getInPhone() {
        return inPhone;
    }

    public void setInPhone(String inPhone) {
        this.inPhone = inPhone;
    }

    /**
     * Returns 0 when unset, the same as the first value in the field note, so an absent status
     * cannot be told apart from an explicit 0.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Stores any int; nothing limits it to the two values in the field note.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public Object getHeadImg() {
        return headImg;
    }

    public void setHeadImg(Object headImg) {
        this.headImg = headImg;
    }

    /**
     * 账号
     */
    private String username;

    /**
     * 电话状态
     */
    private String phoneStatus;

    /**
     * Typed Object rather than a number or string, so no fixed type is forced on the incoming
     * value.
     */
    private Object id;
    private Object password;

    /**
     * 姓名
     */
    private String realname;

    /**
     * 人工客服电话
     */
    private String phone;

    /**
     * 工号
     */
    private String agentnum;
    /**
     * These six share the Object type and the same type-check rule as id.
     */
    private Object roleId;
    private Object active;
    private Object sex;
    private Object agentpas;
    private Object depmentid;
    private Object groupid;
    /**
     * The remaining status and time fields are strings, kept as received with no parsing.
     */
    private String statusName;
    private String ip;
    private String statusTime;
    private String loginTime;
    private String talkTime;
    private String inPhone;

    /**
     * 0听筒1扬声器
     */
    private int status;

    /**
     * Object like id; callers must check its type before use.
     */
    private Object headImg;
}
