/*
 * Static test helpers. One completes an ID card number with a valid check character. The other
 * routes every event dispatched through TenantContext into a list the test can inspect.
 */
package com.synefen.tenant.domain;

import com.synefen.Infrastructures.TenantContext;
import com.synefen.Infrastructures.components.EventDispatcher;
import com.synefen.Infrastructures.events.DomainEventAbstract;
import com.synefen.tenant.bcx.infrastructures.InjectResolver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 测试辅助: 合法的身份证号; 记录实体所分发事件的 EventDispatcher
 */
public final class TestIds {
    /**
     * The weighted sum of the 17 digits, mod 11, picks the check character. For 11010119900307123
     * the sum is 174, 174 mod 11 is 9, and CHECK_CODES[9] is 3.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    private TestIds() {
    }

    /**
     * 以17位本体码补上校验码
     */
    public static String idCard(String first17) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * WEIGHTS[i];
        }
        return first17 + CHECK_CODES.charAt(sum % 11);
    }

    /**
     * 让 TenantContext 解析到一个记录事件的分发器
     */
    public static List<DomainEventAbstract<?>> recordDispatchedEvents() {
        List<DomainEventAbstract<?>> events = new ArrayList<>();
        EventDispatcher dispatcher = events::add;
        // Replaces the global resolver on each call. Any requested type gets the same recording
        // dispatcher, so only the list from the latest call receives events.
        TenantContext.getInstance().assignInjectResolver(new InjectResolver() {
            @Override
            public <T> T resolve(Class<T> requiredType) {
                return requiredType.cast(dispatcher);
            }

            @Override
            public <T> Collection<T> resolveAll(Class<T> requiredType) {
                return List.of(requiredType.cast(dispatcher));
            }
        });
        return events;
    }
}
