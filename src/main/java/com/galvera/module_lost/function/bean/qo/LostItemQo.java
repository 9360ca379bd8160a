/*
 * Plain mutable holder for lost-item search criteria: every field is a String with a getter and
 * setter, and nothing is validated, trimmed or defaulted, so unset fields stay null. In the shown
 * search code only the item description is read, and it is sent as the search content; the other
 * fields are carried in the object but never reach the request.
 */
package com.galvera.module_lost.function.bean.qo;

/**
 * 查询丢失物品请求对象
 */
public class LostItemQo {

    private String itemName;//物品名称
    private String itemDescribe;//物品描述
    /**
     * Both time bounds are raw strings with no format or order check, so a start later than
     * lostTimeEnd passes through unchanged.
     */
    private String lostTimeStart;//丢失时间
    private String lostTimeEnd;
    private String lostLocation;//丢失地点
    private String telephone;//联系电话
    private String lostType;//丢失类型
    private String lostStatus;//丢失状态
    private String settledTime;//结案时间

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemDescribe() {
        return itemDescribe;
    }

    public void setItemDescribe(String itemDescribe) {
        this.itemDescribe = itemDescribe;
    }

    public String getLostTimeStart() {
        return lostTimeStart;
    }

    public void setLostTimeStart(String lostTimeStart) {
        this.lostTimeStart = lostTimeStart;
    }

    public String getLostTimeEnd() {
        return lostTimeEnd;
    }

    public void setLostTimeEnd(String lostTimeEnd) {
        this.lostTimeEnd = lostTimeEnd;
    }

    public String getLostLocation() {
        return lostLocation;
    }

    public void setLostLocation(String lostLocation) {
        this.lostLocation = lostLocation;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getLostType() {
        return lostType;
    }

    public void setLostType(String lostType) {
        this.lostType = lostType;
    }

    public String getLostStatus() {
        return lostStatus;
    }

    public void setLostStatus(String lostStatus) {
        this.lostStatus = lostStatus;
    }

    public String getSettledTime() {
        return settledTime;
    }

    public void setSettledTime(String settledTime) {
        this.settledTime = settledTime;
    }
}
