package com.galvera.module_msgnotify.function.bean;

/**
 * One message type of the latest-message answer (its unread count, name and latest message); no
 * screen reads it through this class.
 */
public class MsgCountDto {
}
