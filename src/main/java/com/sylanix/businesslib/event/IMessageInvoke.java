package com.sylanix.businesslib.event;

/** Receives the events that an {@link AbsEventProxyEntity} subscriber gets from EventBus. */
public interface IMessageInvoke<T> {
    void eventBus(T t);
}
