package com.synefen.tenant.bcx.infrastructures.valueTypes;

import lombok.Data;

/**
 * 动态表单的查询条件字段
 */
@Data
public class DynamicConditionFieldValueType extends ValueTypeAbstract {
    /**
     * 字段标识
     */
    private String field;
    /**
     * 控件类型: datePicker/timePicker(值为[开始,结束]), inputNumber, input(前缀匹配), 其他为等值
     */
    private String type;
    /**
     * 条件值
     */
    private Object value;
}
