/*
 * Request to push purse transaction bills for the listed organizations.
 */
package com.synefen.tenant.open.jdks.requests;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Collection;

/**
 * OrgPurseTransactionBillRequest<br>
 * 推送流水交易账单
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class OrgPurseTransactionBillRequest extends RequestAbstract {
    /**
     * 企业IDS
     */
    private Collection<String> organizationIds;

    /**
     * create<br>
     *
     * @param organizationIds organizationIds
     * @return OrgPurseTransactionBillRequest
     */
    public static OrgPurseTransactionBillRequest create(Collection<String> organizationIds) {
        // Same as calling the public constructor; either way the collection is kept by reference.
        return new OrgPurseTransactionBillRequest(organizationIds);
    }

    /**
     * Declaring this constructor stops Lombok from generating one, so the class has no no-argument
     * constructor.
     */
    public OrgPurseTransactionBillRequest(Collection<String> organizationIds) {
        this.organizationIds = organizationIds;
    }
}
