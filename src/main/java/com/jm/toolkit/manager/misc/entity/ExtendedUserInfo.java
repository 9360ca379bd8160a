/*
 * Holds extra user data as a JSON string plus an idType code, and turns the string into the
 * matching entity on demand.
 */
package com.jm.toolkit.manager.misc.entity;

import com.alibaba.fastjson.JSON;
import com.jm.toolkit.manager.localcontacts.entity.LocalContact;
import com.jm.toolkit.manager.organization.entity.VCard;
import com.jm.toolkit.manager.publicaccount.entity.PublicAccount;

public class ExtendedUserInfo {
    /**
     * ExtendedUserIdType
     * 0  vcard
     * 2  public account
     * 7  local contact
     */
    private int idType;
    private String extInfo;
    private Object extObject;

    public int getIdType() {
        return idType;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public Object getExtObject() {
        // The first successful parse is cached, so changing extInfo or idType afterwards does not
        // alter the returned object.
        if (extObject != null)
            return extObject;

        // Any other idType, or a parse that throws, leaves extObject null, so the next call tries
        // again.
        try {
            if (idType == 0) {
                extObject = JSON.parseObject(extInfo, VCard.class);
            }else if (idType == 2){
                extObject = JSON.parseObject(extInfo, PublicAccount.class);
            }else if (idType == 7){
                extObject = JSON.parseObject(extInfo, LocalContact.class);
            }
        } catch (Exception e) {

        }
        return extObject;
    }
}
