package com.synefen.api.interfaces.tenants.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

/**
 * 企业的统一社会信用代码
 */
public class CompanyUSCCResponse extends ResponseAbstract {
}
