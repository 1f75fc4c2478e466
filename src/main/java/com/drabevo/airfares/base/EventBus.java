/*
 * Shares its simple name with greenrobot's EventBus, so the imports decide which bus a class uses.
 */
package com.drabevo.airfares.base;

/**
 * Another name for the tag bus: EventBus.getInstance() is MessageBus.getInstance().
 */
public final class EventBus {

    public static MessageBus getInstance() {
        return MessageBus.getInstance();
    }
}
