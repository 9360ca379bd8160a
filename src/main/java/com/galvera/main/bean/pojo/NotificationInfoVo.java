package com.galvera.main.bean.pojo;

/**
 * 航班通知信息,MainClientParam 中缓存一份
 */
public class NotificationInfoVo {
}
