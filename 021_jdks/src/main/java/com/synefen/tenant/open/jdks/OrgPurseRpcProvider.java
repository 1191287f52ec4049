package com.synefen.tenant.open.jdks;

import com.synefen.tenant.open.jdks.requests.OrgPursePointRequest;
import com.synefen.tenant.open.jdks.responses.OrgPurseValidateResponse;

/**
 * Reads an organization's point deduction price and account information for validation.
 */
public interface OrgPurseRpcProvider {
    /**
     * 获取组织积分相关扣分价格 跟 账户信息
     * @param request {@link OrgPursePointRequest }
     * @return {@link OrgPurseValidateResponse}
     */
    OrgPurseValidateResponse validate(OrgPursePointRequest request);

}
