/*
 * Adds a selection state to a toolkit SimpleVCard for lists whose entries can be selected; the
 * state is an int, not a boolean, read through isChecked and written through setChecked.
 */
package com.galvera.module_gzbinstant.function.bean;

import com.jm.toolkit.manager.organization.entity.SimpleVCard;

/**
 * SimpleVCard的封装，多一个选中状态信息
 */
public class SimpleVCardCheck {
    //封装该对象
    private SimpleVCard simpleVCard;
    //选中状态，默认0
    private int isChecked=0;

    public SimpleVCard getSimpleVCard() {
        return simpleVCard;
    }

    public void setSimpleVCard(SimpleVCard simpleVCard) {
        this.simpleVCard = simpleVCard;
    }

    public int isChecked() {
        return isChecked;
    }

    public void setChecked(int checked) {
        isChecked = checked;
    }
}
