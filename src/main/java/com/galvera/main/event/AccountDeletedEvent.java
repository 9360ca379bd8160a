package com.galvera.main.event;

/**
 * 账号注销成功事件(EventBus),"我的"页面收到后刷新登录状态
 */
public class AccountDeletedEvent {
}
