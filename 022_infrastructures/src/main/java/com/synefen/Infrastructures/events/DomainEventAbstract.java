/*
 * Base for domain events: a payload fixed at construction and read through getData.
 */
package com.synefen.Infrastructures.events;

/**
 * 领域事件
 *
 * @param <T> 事件数据
 */
public abstract class DomainEventAbstract<T> {
    private final T data;

    protected DomainEventAbstract(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
