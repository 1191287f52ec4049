/*
 * Holds a fixed set of contract counts for a summary report: a total, counts by contract state,
 * counts of contracts to be completed by signing round, and a count linked to employees who left.
 */
package com.synefen.tenant.domain.repositories.dtos;

import java.io.Serializable;

/**
 * All counts are final and set once in the constructor, with no setters, so new figures need a new
 * object. As a Serializable type, its long fields are written as they are.
 */
public class ContractReportDto implements Serializable {
    /***
     * 合同总数
     */
    private final long total;
    /***
     * 合同待完善数量
     */
    private final long incompleteCount;
    /***
     * 合同生效中数量
     */
    private final long effectCount;
    /***
     * 合同待生效数量
     */
    private final long beEffectCount;

    /***
     * 合同到期数量
     */
    private final long dueCount;
    /***
     * 合同终止数量
     */
    private final long stopCount;
    /***
     * 一次签约待完善合同
     */
    private final long unSignCount;
    /***
     * 二次签约待完善合同
     */
    private final long secUnSignCount;

    /***
     * 离职关联合同数量
     */
    private final long leaveCount;

    /**
     * All nine parameters are long, so the compiler cannot catch two counts passed in the wrong
     * order; keep calls in step with the field order above. No check ties the other counts to
     * total.
     */
    public ContractReportDto(final long total, final long incompleteCount, final long effectCount, final long beEffectCount, final long dueCount,
                             final long stopCount, final long unSignCount, final long secUnSignCount, final long leaveCount) {
        this.total = total;
        this.incompleteCount = incompleteCount;
        this.effectCount = effectCount;
        this.beEffectCount = beEffectCount;
        this.dueCount = dueCount;
        this.stopCount = stopCount;
        this.unSignCount = unSignCount;
        this.secUnSignCount = secUnSignCount;
        this.leaveCount = leaveCount;
    }

    public long getTotal() {
        return this.total;
    }

    public long getIncompleteCount() {
        return this.incompleteCount;
    }

    public long getEffectCount() {
        return this.effectCount;
    }

    public long getBeEffectCount() {
        return this.beEffectCount;
    }

    public long getDueCount() {
        return this.dueCount;
    }

    public long getStopCount() {
        return this.stopCount;
    }

    public long getUnSignCount() {
        return this.unSignCount;
    }

    public long getSecUnSignCount() {
        return this.secUnSignCount;
    }

    public long getLeaveCount() {
        return this.leaveCount;
    }
}
