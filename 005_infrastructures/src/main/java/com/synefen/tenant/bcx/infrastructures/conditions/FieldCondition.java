/*
 * Carries one named value as a query condition, read through two getters.
 */
package com.synefen.tenant.bcx.infrastructures.conditions;

public class FieldCondition extends ConditionAbstract {
    private String name;
    private Object value;

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
