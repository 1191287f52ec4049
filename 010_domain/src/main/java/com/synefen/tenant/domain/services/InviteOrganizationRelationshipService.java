/*
 * Declares lookups in opposite directions between a company's unified social credit code and a
 * group code.
 */
package com.synefen.tenant.domain.services;

import com.synefen.api.interfaces.tenants.responses.CompanyUSCCResponse;

public interface InviteOrganizationRelationshipService {
    //通过统一社会信用码 获取机构社区码
    String getGroupCode(String companyUscc);

    //根据社区码 获取 统一社会信用码，组织信息
    CompanyUSCCResponse findCompanyUSCCByGroupCode(String groupCode);
}
