/*
 * Every call posts on the one process-wide default EventBus instance, so callers never hold a bus.
 */
package com.ixvatro.commonsdk.utils;

import org.simple.eventbus.EventBus;

/**
 * Posts an event to the subscribers of a tag.
 */
public class EventBusUtils {
    public static void sendMessage(Object event, String tag) {
        EventBus.getDefault().post(event, tag);
    }
}
