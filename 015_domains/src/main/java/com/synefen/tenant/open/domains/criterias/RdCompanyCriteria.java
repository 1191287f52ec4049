/*
 * Company search by name only, with no paging arguments.
 */
package com.synefen.tenant.open.domains.criterias;

import com.synefen.tenant.bcx.infrastructures.criterias.CriteriaAbstract;

/**
 * 公司搜索对象
 *
 */
public class RdCompanyCriteria extends CriteriaAbstract {
    private final String name;

    /**
     * Calls CriteriaAbstract's no-argument constructor implicitly, so paging comes from that
     * constructor.
     */
    public RdCompanyCriteria(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
