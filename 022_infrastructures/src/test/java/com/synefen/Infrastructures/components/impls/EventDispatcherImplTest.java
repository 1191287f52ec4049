/*
 * Tests event dispatch inside a small Spring context that holds the dispatcher,
 * SpringInjectResolver and two handlers. Each test builds a fresh context, so the handler lists
 * start empty. The tests check three things: an event reaches only the handlers whose generic type
 * matches, an event recorded by an entity is handled before the call returns, and an exception
 * thrown by a handler reaches the caller.
 */
package com.synefen.Infrastructures.components.impls;

import com.synefen.Infrastructures.components.EventDispatcher;
import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.events.DomainEventAbstract;
import com.synefen.Infrastructures.events.handlers.DomainEventHandlerAbstract;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class EventDispatcherImplTest {
    private AnnotationConfigApplicationContext context;

    @BeforeEach
    void start() {
        // Registered classes become singleton beans, so getBean later returns the same handler
        // instances the dispatcher called.
        context = new AnnotationConfigApplicationContext(EventDispatcherImpl.class, SpringInjectResolver.class,
                JoinedHandler.class, LeftHandler.class);
    }

    @AfterEach
    void stop() {
        // Closing the context means the next test gets new handler beans with empty lists.
        context.close();
    }

    @Test
    void deliversOnlyToHandlersOfTheEventTypeBeforeReturning() {
        context.getBean(EventDispatcher.class).dispatch(new JoinedEvent("e1"));

        assertEquals(List.of("e1"), context.getBean(JoinedHandler.class).received);
        // LeftHandler is also a registered handler bean, so its empty list shows that events are
        // filtered by type, not that nothing was delivered.
        assertEquals(List.of(), context.getBean(LeftHandler.class).received);
    }

    @Test
    void entityRecordedEventIsHandedOnAtOnce() {
        // Member is created with new, outside the context, yet its recorded event still reaches
        // the context's handler.
        new Member().join("e2");

        assertEquals(List.of("e2"), context.getBean(JoinedHandler.class).received);
    }

    @Test
    void handlerVetoReachesTheCaller() {
        EventDispatcher dispatcher = context.getBean(EventDispatcher.class);

        // JoinedHandler throws for the payload "veto", and dispatch passes that exception on
        // instead of catching it.
        assertThrows(ArgumentTenantException.class, () -> dispatcher.dispatch(new JoinedEvent("veto")));
    }

    static class JoinedEvent extends DomainEventAbstract<String> {
        JoinedEvent(String employeeId) {
            super(employeeId);
        }
    }

    static class LeftEvent extends DomainEventAbstract<String> {
        LeftEvent(String employeeId) {
            super(employeeId);
        }
    }

    /**
     * JoinedEvent as the type argument is what the base class resolves and uses to filter events.
     */
    static class JoinedHandler extends DomainEventHandlerAbstract<JoinedEvent> {
        final List<String> received = new ArrayList<>();

        @Override
        protected void execute(JoinedEvent event) {
            if ("veto".equals(event.getData())) {
                throw new ArgumentTenantException("not allowed");
            }
            received.add(event.getData());
        }
    }

    static class LeftHandler extends DomainEventHandlerAbstract<LeftEvent> {
        final List<String> received = new ArrayList<>();

        @Override
        protected void execute(LeftEvent event) {
            received.add(event.getData());
        }
    }

    /**
     * Minimal entity: join only records an event and holds no state of its own.
     */
    static class Member extends EntityAbstract {
        void join(String employeeId) {
            recordEvent(new JoinedEvent(employeeId));
        }
    }
}
