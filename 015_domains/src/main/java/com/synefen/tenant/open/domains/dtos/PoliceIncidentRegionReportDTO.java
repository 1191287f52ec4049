/*
 * Immutable pair of an incident amount and the year-month it belongs to, both fixed at
 * construction and read through getters.
 */
package com.synefen.tenant.open.domains.dtos;

public class PoliceIncidentRegionReportDTO {
    private final int amount;
    private final int yearMonth;

    public PoliceIncidentRegionReportDTO(int amount, int yearMonth) {
        this.amount = amount;
        this.yearMonth = yearMonth;
    }

    public int getAmount() {
        return amount;
    }

    public int getYearMonth() {
        return yearMonth;
    }
}
