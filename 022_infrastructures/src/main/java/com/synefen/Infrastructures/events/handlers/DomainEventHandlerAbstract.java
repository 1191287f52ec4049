/*
 * Base for handlers of one event type, taken from the subclass's type argument; handle drops other
 * objects and passes matching ones to execute.
 */
package com.synefen.Infrastructures.events.handlers;

import org.springframework.core.GenericTypeResolver;

/**
 * 领域事件处理者; 处理的事件类型即子类声明的泛型参数
 *
 * @param <T> 事件类型
 */
public abstract class DomainEventHandlerAbstract<T> {
    /**
     * Resolved once per instance; it is null when the subclass leaves T unresolved, and then
     * handle ignores every event.
     */
    private final Class<?> eventType = GenericTypeResolver.resolveTypeArgument(getClass(), DomainEventHandlerAbstract.class);

    /**
     * 事件属于本处理者的类型时执行处理, 否则忽略
     */
    @SuppressWarnings("unchecked")
    public void handle(Object event) {
        if (eventType != null && eventType.isInstance(event)) {
            this.execute((T) event);
        }
    }

    protected abstract void execute(T event);
}
