/*
 * Value type carrying an identity card's number and its front and reverse photo fields, with
 * Lombok accessors.
 */
package com.synefen.tenant.bcx.domains.entities.valueTypes;

import com.synefen.tenant.bcx.infrastructures.valueTypes.ValueTypeAbstract;
import lombok.Data;

@Data
public class IdCardValueType extends ValueTypeAbstract {

    private String number;
    private String frontPhoto;
    private String reversePhoto;
}
