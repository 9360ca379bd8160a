package com.galvera.libdb.dto;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class MsgIsReadEntity {

    @Id
    private Long id;

    private int customerServiceIsRead;//服务台消息是否已读

    private int flightIsRead;//航班消息是否已读

    private int systemIsRead;//系统消息是否已读

    @Generated(hash = 1030596987)
    public MsgIsReadEntity(Long id, int customerServiceIsRead, int flightIsRead,
            int systemIsRead) {
        this.id = id;
        this.customerServiceIsRead = customerServiceIsRead;
        this.flightIsRead = flightIsRead;
        this.systemIsRead = systemIsRead;
    }

    @Generated(hash = 1123270824)
    public MsgIsReadEntity() {
    }

    public int getSystemIsRead() {
        return this.systemIsRead;
    }

    public void setSystemIsRead(int systemIsRead) {
        this.systemIsRead = systemIsRead;
    }

    public int getFlightIsRead() {
        return this.flightIsRead;
    }

    public void setFlightIsRead(int flightIsRead) {
        this.flightIsRead = flightIsRead;
    }

    public int getCustomerServiceIsRead() {
        return this.customerServiceIsRead;
    }

    public void setCustomerServiceIsRead(int customerServiceIsRead) {
        this.customerServiceIsRead = customerServiceIsRead;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }


}
