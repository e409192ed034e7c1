package com.sylanix.businesslib.event;

/**
 * An EventBus event that is also its own subscriber: an instance built with an
 * {@link IMessageInvoke} is registered with {@link EventBusUtil#register(Object)}, and its
 * {@code @Subscribe onEventBus} hands every event of its type to that callback. Instances built
 * without one are the events that are posted.
 */
public abstract class AbsEventProxyEntity<T> {

    private IMessageInvoke<T> messageInvoke;

    public AbsEventProxyEntity() {
    }

    public AbsEventProxyEntity(IMessageInvoke<T> messageInvoke) {
        this.messageInvoke = messageInvoke;
    }

    public abstract void onEventBus(T event);

    protected void invoke(T event) {
        if (messageInvoke != null) {
            messageInvoke.eventBus(event);
        }
    }
}
