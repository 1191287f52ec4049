/*
 * A value object with an identity document number and the front and back photo values, plus
 * Lombok-generated accessors, equality and toString.
 */
package com.synefen.tenant.open.domains.entities.valueTypes;

import com.synefen.tenant.open.infrastructures.valueTypes.ValueTypeAbstract;
import lombok.Data;

@Data
public class IdCardValueType extends ValueTypeAbstract {
    /**
     * 证件号码。
     */
    private String number;

    /**
     * 正面照片
     */
    private String frontPhoto;

    /**
     * 反面照片
     */
    private String reversePhoto;
}
