/*
 * Keeps one shared EventBus built apart from EventBus.getDefault(), so it neither logs nor posts a
 * NoSubscriberEvent when an event has no subscriber.
 */
package com.zaltatro.roadcondition.event

import org.greenrobot.eventbus.EventBus

class LatLngStickyEventBus {
    companion object {
        val instance: EventBus
            get() = mEventBus
        private var mEventBus: EventBus =  EventBus.builder().logNoSubscriberMessages(false).sendNoSubscriberEvent(false).build()
    }
}
