/*
 * Lombok @Data bean holding a single attachment path.
 */
package com.synefen.tenant.open.infrastructures.valueTypes;

import lombok.Data;

/**
 * V5表单中的附件(JSON数组的元素)
 */
@Data
public class V5AttachmentValueType extends ValueTypeAbstract {
    private String path;
}
