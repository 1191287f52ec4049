package com.synefen.Infrastructures.components;

import com.synefen.Infrastructures.events.DomainEventAbstract;

/**
 * 领域事件分发
 */
public interface EventDispatcher {

    /**
     * 在当前线程内把事件交给处理它的全部处理者; 处理者抛出的异常传回给调用方
     */
    void dispatch(DomainEventAbstract<?> event);
}
