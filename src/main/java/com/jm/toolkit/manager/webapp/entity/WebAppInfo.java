/*
 * Describes one web app entry: its identity, owning tenement, display data, launch URL, notice
 * settings, platform mask and extension menus. Most string getters go through
 * StringUtils.getSafeString, while color and the two dates are returned as stored. Show mode and
 * message style are kept as lowercase strings and exposed as enums. Notice and extension menus
 * fall back to fresh defaults when they are unset.
 */
package com.jm.toolkit.manager.webapp.entity;

import com.jm.toolkit.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class WebAppInfo {

    public enum MsgStyle {
        SESSION,
        NOTIFICATION
    }

    public enum ShowMode {
        INNER,
        OUTER
    }

    private String jid;
    private String name;
    private String tenementId;
    private String tenementName;
    private String desc;
    private String icon;
    private String color;
    /**
     * Holds "outer" or "inner" as written by setShowMode; any other value, including null, reads
     * back as INNER.
     */
    private String showMode;
    private String url;
    /**
     * Holds "session" or "notification"; only the exact string "session" reads back as SESSION.
     */
    private String msgStyle;
    private String saasAppId;
    private int order;

    private WebAppNoticeInfo notice;

    /**
     * Bit mask built from the WebAppConstants client-type flags.
     */
    private int clientType;
    private String creationDate;
    private String modificationDate;

    private boolean isNew;
    private List<WebAppExt> extMenus;


    public String getJid() {
        return StringUtils.getSafeString(jid);
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getName() {
        return StringUtils.getSafeString(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return StringUtils.getSafeString(desc);
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTenementId() {
        return StringUtils.getSafeString(tenementId);
    }

    public void setTenementId(String tenementId) {
        this.tenementId = tenementId;
    }

    public String getTenementName() {
        return StringUtils.getSafeString(tenementName);
    }

    public void setTenementName(String tenementName) {
        this.tenementName = tenementName;
    }

    public String getSaasAppId() {
        return StringUtils.getSafeString(saasAppId);
    }

    public void setSaasAppId(String saasAppId) {
        this.saasAppId = saasAppId;
    }

    public String getIcon() {
        return StringUtils.getSafeString(icon);
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Unlike most string getters here, this returns the stored value without getSafeString, so it
     * can be null; the two date getters behave the same way.
     */
    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * The comparison is case-sensitive, so a stored "OUTER" maps to INNER.
     */
    public ShowMode getShowMode() {
        return "outer".equals(showMode) ? ShowMode.OUTER : ShowMode.INNER;
    }

    /**
     * A null argument is stored as "inner".
     */
    public void setShowMode(ShowMode showMode) {
        this.showMode = showMode == ShowMode.OUTER ? "outer" : "inner";
    }

    public MsgStyle getMsgStyle() {
        return "session".equals(msgStyle) ? MsgStyle.SESSION : MsgStyle.NOTIFICATION;
    }

    /**
     * A null argument is stored as "notification".
     */
    public void setMsgStyle(MsgStyle msgStyle) {
        this.msgStyle = msgStyle == MsgStyle.SESSION ? "session" : "notification";
    }

    public String getUrl() {
        return StringUtils.getSafeString(url);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getModificationDate() {
        return modificationDate;
    }

    public void setModificationDate(String modificationDate) {
        this.modificationDate = modificationDate;
    }

    public int getClientType() {
        return clientType;
    }

    /**
     * Tests the Android bit for nonzero; for this single-bit flag the result matches
     * WebAppConstants.isAndroidAvailable, so 2 or 7 give true and 5 gives false.
     */
    public boolean isAvailableForAndroid(){
        return (clientType & WebAppConstants.WEBAPPEXT_CLIENT_TYPE_ANDROID) != 0 ;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    /**
     * Returns a new default notice when none is set, and that notice is not stored, so changes
     * made to it are not kept; getExtMenus follows the same pattern.
     */
    public WebAppNoticeInfo getNotice() {
        return notice == null ? new WebAppNoticeInfo() : notice;
    }

    public void setNotice(WebAppNoticeInfo notice) {
        this.notice = notice;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public List<WebAppExt> getExtMenus() {
        return extMenus == null ? new ArrayList<WebAppExt>() : extMenus;
    }

    public void setExtMenus(List<WebAppExt> extMenus) {
        this.extMenus = extMenus;
    }


    /**
     * Notice settings: an enabled flag and a label, and the label getter goes through
     * getSafeString.
     */
    public static class WebAppNoticeInfo {
        private boolean isNotify;// 是否启用
        private String label;// 头标签的内容

        public boolean isNotify() {
            return isNotify;
        }

        public void setNotify(boolean notify) {
            this.isNotify = notify;
        }

        public String getLabel() {
            return StringUtils.getSafeString(label);
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }

}
