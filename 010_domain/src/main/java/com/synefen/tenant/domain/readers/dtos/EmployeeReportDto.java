/*
 * Carries one set of precomputed employee counts: overall counts for current employees, then
 * security-guard counts of the same kinds plus the guards' authentication outcomes. All twelve
 * values are final longs set once by the constructor and read through Lombok getters. Nothing here
 * sums them or checks them against total.
 */
package com.synefen.tenant.domain.readers.dtos;

import lombok.Getter;

/**
 * 在职员工统计
 */
@Getter
public class EmployeeReportDto {
    private final long total;
    /**
     * 未核验 / 已比中 / 已提交核验
     */
    private final long uncheckedCount;
    private final long matchedCount;
    private final long committedCount;
    /**
     * 有有效合同
     */
    private final long contractCount;
    private final long securityGuardCount;
    private final long securityGuardUncheckedCount;
    private final long securityGuardMatchedCount;
    /**
     * 保安员实名认证中 / 已通过 / 未通过
     */
    private final long securityGuardAuthenticatingCount;
    private final long securityGuardAuthPassedCount;
    private final long securityGuardAuthFailedCount;
    private final long securityGuardContractCount;

    /**
     * All twelve parameters are long and bind by position, so a swapped pair compiles without
     * warning. Keep the argument order identical to the field order above.
     */
    public EmployeeReportDto(long total, long uncheckedCount, long matchedCount, long committedCount, long contractCount,
                             long securityGuardCount, long securityGuardUncheckedCount, long securityGuardMatchedCount,
                             long securityGuardAuthenticatingCount, long securityGuardAuthPassedCount,
                             long securityGuardAuthFailedCount, long securityGuardContractCount) {
        this.total = total;
        this.uncheckedCount = uncheckedCount;
        this.matchedCount = matchedCount;
        this.committedCount = committedCount;
        this.contractCount = contractCount;
        this.securityGuardCount = securityGuardCount;
        this.securityGuardUncheckedCount = securityGuardUncheckedCount;
        this.securityGuardMatchedCount = securityGuardMatchedCount;
        this.securityGuardAuthenticatingCount = securityGuardAuthenticatingCount;
        this.securityGuardAuthPassedCount = securityGuardAuthPassedCount;
        this.securityGuardAuthFailedCount = securityGuardAuthFailedCount;
        this.securityGuardContractCount = securityGuardContractCount;
    }
}
