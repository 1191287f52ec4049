/*
 * Holds three rule lists and answers whether an initiator pays. The three-argument check first
 * accepts any listed organization id. Otherwise it falls back to the two-argument check, which
 * requires a listed institutional type and, when region prefixes are configured, a region code
 * that starts with one of them.
 */
package com.synefen.tenant.open.domains;

import java.util.Collection;
import java.util.Collections;

import org.springframework.util.StringUtils;

/**
 * 计费规则: 判断调度/点名的发起方是否承担账单(否则由被调度人员所在的单位承担)
 */
public class BillPaymentRuleConfig {
    /**
     * 由发起方付费的机构类型
     */
    private final Collection<String> paymentOwnerInstitutionals;
    /**
     * 上述规则生效的监管区域编码(前缀); 为空表示所有区域
     */
    private final Collection<String> paymentOwnerRegionCodes;
    /**
     * 总是由发起方付费的组织
     */
    private final Collection<String> paymentOwnerOrganizationIds;

    public BillPaymentRuleConfig(Collection<String> paymentOwnerInstitutionals,
                                 Collection<String> paymentOwnerRegionCodes,
                                 Collection<String> paymentOwnerOrganizationIds) {
        // Null lists become empty lists, so the checks below never meet null; an empty
        // institutional list makes the type check return false every time.
        this.paymentOwnerInstitutionals = paymentOwnerInstitutionals == null ? Collections.emptyList() : paymentOwnerInstitutionals;
        this.paymentOwnerRegionCodes = paymentOwnerRegionCodes == null ? Collections.emptyList() : paymentOwnerRegionCodes;
        this.paymentOwnerOrganizationIds = paymentOwnerOrganizationIds == null ? Collections.emptyList() : paymentOwnerOrganizationIds;
    }

    /**
     * 发起方(机构类型+监管区域)是否为付费方
     *
     * @param institutional 机构类型
     * @param regionCode    监管区域编码
     */
    public boolean isPaymentOwner(String institutional, String regionCode) {
        if (!StringUtils.hasLength(institutional) || !this.paymentOwnerInstitutionals.contains(institutional)) {
            return false;
        }
        if (this.paymentOwnerRegionCodes.isEmpty()) {
            return true;
        }
        // Prefix match: with codes ["3201"], region "320102" qualifies and "3302" does not; blank
        // configured codes are skipped.
        return StringUtils.hasLength(regionCode)
                && this.paymentOwnerRegionCodes.stream().anyMatch(code -> StringUtils.hasLength(code) && regionCode.startsWith(code));
    }

    /**
     * 发起方(组织)是否为付费方
     *
     * @param organizationId 组织Id
     * @param institutional  机构类型
     * @param regionCode     监管区域编码
     */
    public boolean isPaymentOwner(String organizationId, String institutional, String regionCode) {
        // An explicitly listed organization pays regardless of its type or region.
        if (StringUtils.hasLength(organizationId) && this.paymentOwnerOrganizationIds.contains(organizationId)) {
            return true;
        }
        return isPaymentOwner(institutional, regionCode);
    }
}
