/*
 * Describes one vCard attribute by an id, a tid and a list of key/value settings, and reads typed
 * settings out of that list. Each reader scans the list in order for its key from Key and stops at
 * the first match. It falls back to a default when the key is absent or its value is unusable. The
 * list is created on first access, so readers never see null, and setAttr only changes entries
 * that already exist.
 */
package com.jm.toolkit.manager.organization.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class VCardAttrMeta {
    /**
     * Values the category setting may hold; getCategory falls back to NORMAL.
     */
    public static class Category {
        public static final String NORMAL = "normal";
        public static final String CALLNUM = "callNum";
        public static final String CALLNUM_SIP = "callNumSIP";
        public static final String CALLNUM_GSM = "callNumGSM";
        public static final String EMAIL = "email";
        public static final String URL = "url";
    }

    /**
     * Setting names that the readers below look up in the key/value list.
     */
    public static class Key {
        public static final String DN = "dn";
        public static final String SHOWMODE = "showMode";
        public static final String EDITABLE = "editable";
        public static final String REQUIRED = "required";
        public static final String PRESETITEM = "presetItem";
        public static final String CATEGORY = "category";
        public static final String ORDER = "order";
    }

    /**
     * Plain holder for one setting name and its value.
     */
    public static class AttrKeyValue {
        private String key;
        private String value;

        public AttrKeyValue() {

        }

        public AttrKeyValue(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    private String id;
    private String tid;

    /**
     * Null until first read or set; getAttrKVList puts an empty list in its place on first access.
     */
    private List<AttrKeyValue> attrKVList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public List<AttrKeyValue> getAttrKVList() {
        if (attrKVList == null) {
            attrKVList = new ArrayList<AttrKeyValue>();
        }
        return attrKVList;
    }

    public void setAttrKVList(List<AttrKeyValue> attrKVList) {
        this.attrKVList = attrKVList;
    }

    /**
     * Updates only the first entry whose key matches. An unknown key adds nothing, and an empty or
     * null key is ignored.
     */
    public void setAttr(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        for (AttrKeyValue attr : getAttrKVList()) {
            if (attr.getKey().equals(key)) {
                attr.setValue(value);
                break;
            }
        }
    }

    /**
     * Reports whether any entry has the key, whatever its value.
     */
    public boolean hasKey(String key) {
        for (AttrKeyValue attr : getAttrKVList()) {
            if (attr.getKey().equals(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first dn value, or "" when no entry has that key.
     */
    public String getDn() {
        String dn = "";
        for (AttrKeyValue attr : getAttrKVList()) {
            if (attr.getKey().equals(Key.DN)) {
                dn = attr.getValue();
                break;
            }
        }
        return dn;
    }

    public ShowMode getShowMode() {
        ShowMode showMode = ShowMode.SHOW;
        // The first showMode entry holding "hide" or "mask" wins; other values are skipped
        for (AttrKeyValue attr : getAttrKVList()) {
            if (attr.getKey().equals(Key.SHOWMODE)) {
                if ("hide".equals(attr.getValue())) {
                    return ShowMode.HIDE;
                } else if ("mask".equals(attr.getValue())) {
                    return ShowMode.MASK;
                }
            }
        }

        return showMode;
    }

    /**
     * A missing entry, an empty or null value, or the literal text "null" all map to NORMAL, so
     * callers always get a non-empty category.
     */
    public String getCategory() {
        String category = "";
        for (AttrKeyValue attr : getAttrKVList()) {
            if (attr.getKey().equals(Key.CATEGORY)) {
                category = attr.getValue();
                break;
            }
        }

        if (TextUtils.isEmpty(category) || category.equals("null")) {
            category = Category.NORMAL;
        }

        return category;
    }

    /**
     * Parses the first order value as an int: "3" gives 3, while "abc", an empty value or no entry
     * at all gives 0.
     */
    public int getOrder() {
        int order = 0;
        for (AttrKeyValue attr : getAttrKVList()) {
            if (attr.getKey().equals(Key.ORDER)) {
                try {
                    order = Integer.parseInt(attr.getValue());
                } catch (NumberFormatException e) {
                    order = 0;
                }
                break;
            }
        }

        return order;
    }

    /**
     * Boolean.valueOf yields true only for "true" in any letter case, so "yes" reads as false.
     * With no editable entry, the attribute counts as editable.
     */
    public boolean isEditable() {
        boolean editable = true;
        for (AttrKeyValue attr : getAttrKVList()) {
            if (attr.getKey().equals(Key.EDITABLE)) {
                try {
                    editable = Boolean.valueOf(attr.getValue());
                } catch (NumberFormatException e) {
                    editable = true;
                }
                break;
            }
        }

        return editable;
    }

    /**
     * Same parsing as isEditable; an attribute with no required entry counts as required.
     */
    public boolean isRequired() {
        boolean required = true;
        for (AttrKeyValue attr : getAttrKVList()) {
            if (attr.getKey().equals(Key.REQUIRED)) {
                try {
                    required = Boolean.valueOf(attr.getValue());
                } catch (NumberFormatException e) {
                    required = true;
                }
                break;
            }
        }

        return required;
    }

    /**
     * Same parsing, but a missing presetItem entry means the attribute is not preset.
     */
    public boolean isPresetItem() {
        boolean presetItem = false;
        for (AttrKeyValue attr : getAttrKVList()) {
            if (attr.getKey().equals(Key.PRESETITEM)) {
                try {
                    presetItem = Boolean.valueOf(attr.getValue());
                } catch (NumberFormatException e) {
                    presetItem = false;
                }
                break;
            }
        }

        return presetItem;
    }
}
