/*
 * Exposes one shared notification tag string as a public static field.
 */
package com.galvera.main.constant;

public class RabitmqMsgConstant {
    public static String NOTIFICATION_TAGS = "com.galvera.main.ui.service.notification";
}
