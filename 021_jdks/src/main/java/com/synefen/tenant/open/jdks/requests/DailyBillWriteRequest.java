/*
 * Carries a date and a collection of bill types for a daily bill write. Construction goes through
 * the static create factory because the constructor is private, but the setters can still replace
 * either field afterwards. Equality and hashing combine the two fields in a null-safe way.
 */
package com.synefen.tenant.open.jdks.requests;

import com.synefen.tenant.open.infrastructures.enums.BillType;

import java.util.Collection;
import java.util.Date;

public class DailyBillWriteRequest extends RequestAbstract {
    private Date date;

    private Collection<BillType> billTypes;

    /**
     * Stores both references as passed, so a Date the caller changes afterwards changes this
     * request's equality and hash.
     */
    private DailyBillWriteRequest(Date date, Collection<BillType> billTypes) {
        this.date = date;
        this.billTypes = billTypes;
    }

    public static DailyBillWriteRequest create(Date date, Collection<BillType> billTypes) {
        return new DailyBillWriteRequest(date, billTypes);
    }

    public Date getDate() {
        return this.date;
    }

    public Collection<BillType> getBillTypes() {
        return this.billTypes;
    }

    public void setDate(final Date date) {
        this.date = date;
    }

    public void setBillTypes(final Collection<BillType> billTypes) {
        this.billTypes = billTypes;
    }

    /**
     * Date.equals compares the millisecond instant, so two dates on the same day at different
     * times do not match.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof DailyBillWriteRequest)) return false;
        final DailyBillWriteRequest other = (DailyBillWriteRequest) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$date = this.getDate();
        final Object other$date = other.getDate();
        if (this$date == null ? other$date != null : !this$date.equals(other$date)) return false;
        final Object this$billTypes = this.getBillTypes();
        final Object other$billTypes = other.getBillTypes();
        if (this$billTypes == null ? other$billTypes != null : !this$billTypes.equals(other$billTypes)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof DailyBillWriteRequest;
    }

    /**
     * With both fields null the result is 1*59+43=102, then 102*59+43=6061.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $date = this.getDate();
        result = result * PRIME + ($date == null ? 43 : $date.hashCode());
        final Object $billTypes = this.getBillTypes();
        result = result * PRIME + ($billTypes == null ? 43 : $billTypes.hashCode());
        return result;
    }

    public String toString() {
        return "DailyBillWriteRequest(date=" + this.getDate() + ", billTypes=" + this.getBillTypes() + ")";
    }
}
