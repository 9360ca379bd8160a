/*
 * Adds no fields; only its type separates it from other BaseEvent subclasses.
 */
package com.galvera.module_gzbinstant.function.event;

/**
 * 免打扰
 */
public class DNDConfigEvent extends BaseEvent {
    public DNDConfigEvent() {

    }
}
