/*
 * Abstract event with a fixed name whose subclasses produce a key string and a payload string
 * using the JsonProvider passed in at call time.
 */
package com.synefen.tenant.bcx.infrastructures.events;

import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;

public abstract class IntegrationDomainEvent implements DomainEvent {
    /**
     * 事件名称
     */
    private final String eventName;

    protected IntegrationDomainEvent(String eventName) {
        // The name is stored as given, so a null name stays null.
        this.eventName = eventName;
    }

    /**
     * 获取事件编号
     * @param provider
     */
    public abstract String getKey(final JsonProvider provider);
    /**
     * 获取格式化后的有效负载
     * @param provider
     */
    public abstract String getValue(final JsonProvider provider);

    public String getEventName() {
        return eventName;
    }
}
