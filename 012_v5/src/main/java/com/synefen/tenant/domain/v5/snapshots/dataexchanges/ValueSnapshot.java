/*
 * An abstract base for value snapshots. Lombok's @Data gives them accessors, equals, hashCode and
 * toString over the shared additionalParams map. Each subclass reports its PriorityValue weight,
 * from Domain 100 down to Normal 1.
 */
package com.synefen.tenant.domain.v5.snapshots.dataexchanges;

import java.util.Map;

import lombok.Data;

@Data
abstract public class ValueSnapshot {
    private Map<String, Object> additionalParams; //额外参数

    enum PriorityValue {
        Domain(100),
        Depart(90),
        User(80),
        Normal(1);

        private final int value;

        PriorityValue(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    abstract protected PriorityValue getPriority();
}
