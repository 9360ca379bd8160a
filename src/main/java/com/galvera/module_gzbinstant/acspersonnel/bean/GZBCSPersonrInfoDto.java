/*
 * Holds one customer-service staff record, as returned inside the result of the status request. It
 * is a plain mutable holder: each getter and setter only reads or writes its matching field, with
 * no checks or conversion.
 */
package com.galvera.module_gzbinstant.acspersonnel.bean;

/**
 * function: 人工服务成员返回数据Dto
 */

public class GZBCSPersonrInfoDto {

    /**
     * Fields typed Object take whatever value the response carries for them, so a reader must
     * check the runtime type before casting. Any of them may be null when absent.
     */
    private Object active;
    private String agentnum;
    private Object agentpas;
    private Object depmentid;
    private Object groupid;
    private Object id;
    private String inPhone;
    private String ip;
    /**
     * The time values are kept as the text received. Nothing here parses them, so any format
     * checking or arithmetic is up to the caller.
     */
    private String loginTime;
    private Object password;
    private String phone;
    private String phoneStatus;
    private String realname;
    private Object roleId;
    private Object sex;
    /**
     * As a primitive, status starts at 0 and stays 0 when never set, so an absent value cannot be
     * told apart from a real 0. statusName is a separate text field and is not derived from it.
     */
    private int status;
    private String statusName;
    private String statusTime;
    private String talkTime;
    private String username;
    private Object headImg;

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
     * The id comes back as Object, not a number, so callers comparing ids must handle whatever
     * type they actually receive.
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

    public int getStatus() {
        return status;
    }

    /**
     * Setting status does not touch statusName or statusTime; keeping the three consistent is up
     * to the caller.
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
}
