package com.galvera.libbase.base.constant;

/**
 * function: 广播接收的频道常量
 */
public class BroadCastReceiverConstant {

    /**
     * MQ推来的消息action
     */
    public static final String rabitMqMsgAction = "com.galvera.main.ui.service.action";

}
