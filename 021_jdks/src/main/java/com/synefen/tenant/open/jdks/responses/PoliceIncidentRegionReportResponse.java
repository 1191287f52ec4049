/*
 * Holds one monthly count of police incidents for a region report: an amount paired with a
 * yearMonth key, both ints fixed at construction and read back through getters.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

public class PoliceIncidentRegionReportResponse extends ResponseAbstract {
    private final int amount;
    private final int yearMonth;

    public PoliceIncidentRegionReportResponse(int amount, int yearMonth) {
        this.amount = amount;
        this.yearMonth = yearMonth;
    }

    public static PoliceIncidentRegionReportResponse create(int amount, int yearMonth) {
        return new PoliceIncidentRegionReportResponse(amount, yearMonth);
    }

    public int getAmount() {
        return amount;
    }

    public int getYearMonth() {
        return yearMonth;
    }
}
