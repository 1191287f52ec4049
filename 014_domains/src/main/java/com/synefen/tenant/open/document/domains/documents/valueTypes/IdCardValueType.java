package com.synefen.tenant.open.document.domains.documents.valueTypes;

import com.synefen.tenant.open.infrastructures.valueTypes.ValueTypeAbstract;
import com.redis.om.spring.annotations.Indexed;
import lombok.Data;

/**
 * 身份证信息
 *
 */
@Data
public class IdCardValueType extends ValueTypeAbstract {
    /**
     * 号码
     */
    @Indexed
    private String number;

    /**
     * 正面照
     */
    private String frontPhoto;

    /**
     * 反面照
     */
    private String reversePhoto;
}
