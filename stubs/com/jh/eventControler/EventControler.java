// Stand-in for the framework's event hub: hands on to greenrobot EventBus 2.4 (onEventMainThread).
package com.jh.eventControler;

import de.greenrobot.event.EventBus;

public class EventControler {
    private static final EventControler INSTANCE = new EventControler();

    public static EventControler getDefault() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
