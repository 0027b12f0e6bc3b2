package com.cyrabex.bus;

import org.greenrobot.eventbus.EventBus;

/**
 * Wraps an EventBus with a slightly safer interface
 */
public class SafeEventBus
{
    /**
     * Every call is forwarded to this bus. A null bus fails on first use, not in the constructor.
     */
    private EventBus bus;

    public SafeEventBus(EventBus bus)
    {
        this.bus = bus;
    }

    /**
     * Registers the given subscriber unless it is already registered.
     * Subscribers must call {@link #unregisterIfNeeded(Object)} to stop receiving events.
     */
    public void registerIfNeeded(Object subscriber)
    {
        // The check avoids the exception EventBus throws when the same subscriber registers twice.
        if (!bus.isRegistered(subscriber))
        {
            bus.register(subscriber);
        }
    }

    /**
     * Unregisters the given subscriber if it is registered.
     *
     * @param subscriber subscriber to unregister
     */
    public void unregisterIfNeeded(Object subscriber)
    {
        // Unregistering a subscriber that was never registered does nothing here.
        if (bus.isRegistered(subscriber))
        {
            bus.unregister(subscriber);
        }
    }

    /**
     * Posts the given event to the EventBus.
     */
    public void post(Object event)
    {
        bus.post(event);
    }
}
