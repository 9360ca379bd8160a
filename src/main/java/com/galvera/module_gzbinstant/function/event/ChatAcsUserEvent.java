/*
 * Marker event adding nothing to BaseEvent beyond its distinct type.
 */
package com.galvera.module_gzbinstant.function.event;

public class ChatAcsUserEvent extends BaseEvent {

    public ChatAcsUserEvent() {

    }
}
