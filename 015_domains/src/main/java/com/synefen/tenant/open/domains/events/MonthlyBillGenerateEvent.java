/*
 * An event that carries the month string for monthly bill generation. The same string serves as
 * the event source and as the value returned by getMonth.
 */
package com.synefen.tenant.open.domains.events;

public class MonthlyBillGenerateEvent extends DomainEventAbstract {

    private String month;

    public MonthlyBillGenerateEvent(String month) {
        // ApplicationEvent rejects a null source, so a null month throws IllegalArgumentException.
        super(month);
        this.month = month;
    }

    public static MonthlyBillGenerateEvent create(String month) {
        return new MonthlyBillGenerateEvent(month);
    }

    public String getMonth() {
        return month;
    }
}
