package com.synefen.tenant.bcx.domains.entities.valueTypes;

import com.synefen.tenant.bcx.infrastructures.valueTypes.ValueTypeAbstract;
import lombok.Data;

/**
 * 地址(值对象); 由已废弃的 AddressTypeHandler 引用
 */
@Data
public class AddressValueType extends ValueTypeAbstract {
}
