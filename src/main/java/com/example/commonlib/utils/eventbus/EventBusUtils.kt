/*
 * Thin wrappers that send registration, posting and sticky-event calls to the default EventBus, so
 * every caller shares one bus. A subscriber receives posts only between register and unRegister.
 */
package com.example.commonlib.utils.eventbus

import org.greenrobot.eventbus.EventBus

object EventBusUtils {
    fun register(subscriber: Any) {
        EventBus.getDefault().register(subscriber)
    }

    fun unRegister(subscriber: Any) {
        EventBus.getDefault().unregister(subscriber)
    }

    fun postEvent(event: Any) {
        EventBus.getDefault().post(event)
    }

    /**
     * The bus keeps the latest sticky event per type and delivers it to subscribers registered
     * later.
     */
    fun postStickyEvent(stickyEvent: Any) {
        EventBus.getDefault().postSticky(stickyEvent)
    }

    fun <T> getStickyEvent(stickyEventType: Class<T>): T? {
        return EventBus.getDefault().getStickyEvent(stickyEventType)
    }

    /**
     * Returns the removed event of that type, or null if none was stored.
     */
    fun <T> removeStickyEvent(stickyEventType: Class<T>): T? {
        return EventBus.getDefault().removeStickyEvent(stickyEventType)
    }

    /**
     * Removes only when this event equals the stored one, and reports whether it did.
     */
    fun removeStickyEvent(event: Any): Boolean {
        return EventBus.getDefault().removeStickyEvent(event)
    }
}
