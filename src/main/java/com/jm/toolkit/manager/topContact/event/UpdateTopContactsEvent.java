package com.jm.toolkit.manager.topContact.event;

/**
 * 更新置顶联系人事件(用户或群组)
 */
public class UpdateTopContactsEvent {
}
