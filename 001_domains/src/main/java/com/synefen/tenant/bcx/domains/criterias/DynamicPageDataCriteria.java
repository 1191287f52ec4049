/*
 * Carries one query for a page's form data: the page id, a mapping id, a collection of field
 * conditions, and paging handed to the base criteria. getFiledKeyValueMap turns the conditions
 * into a field-to-value map that serves as query parameters for the mapping DSL. Conditions that
 * are not fully filled in are dropped from that map.
 */
package com.synefen.tenant.bcx.domains.criterias;

import com.synefen.tenant.bcx.infrastructures.criterias.CriteriaAbstract;
import com.synefen.tenant.bcx.infrastructures.valueTypes.DynamicConditionFieldValueType;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * 表单数据查询条件
 */
public class DynamicPageDataCriteria extends CriteriaAbstract {

    /**
     * 页面Id
     */
    private final String pageId;

    /**
     * 映射表单Id
     */
    private final String mappingId;

    /**
     * 过滤条件
     */
    private final Collection<DynamicConditionFieldValueType> fields;

    /**
     * The collection reference is kept as given, not copied. Paging goes to the base constructor
     * first, as Java requires, and the other fields are set after it.
     */
    public DynamicPageDataCriteria(final String pageId, final String mappingId,
                                   final Collection<DynamicConditionFieldValueType> fields,
                                   final int pageIndex, final int pageSize) {
        super(pageIndex, pageSize);
        this.pageId = pageId;
        this.mappingId = mappingId;
        this.fields = fields;
    }

    public static DynamicPageDataCriteria create(final String pageId, final String mappingId,
                                                 final Collection<DynamicConditionFieldValueType> fields,
                                                 final int pageIndex, final int pageSize) {
        return new DynamicPageDataCriteria(pageId, mappingId, fields, pageIndex, pageSize);
    }

    public String getPageId() {
        return pageId;
    }

    public String getMappingId() {
        return mappingId;
    }

    public Collection<DynamicConditionFieldValueType> getFields() {
        return fields;
    }

    /**
     * 过滤条件的 字段-值 集合(忽略没有取值的字段); 作为映射表单DSL的查询参数
     *
     * @return 字段-值
     */
    public Map<String, Object> getFiledKeyValueMap() {
        // A new map is built on each call, so callers may change the result. It comes back empty
        // when fields is null.
        Map<String, Object> keyValues = new HashMap<>();
        if (this.fields == null) {
            return keyValues;
        }
        for (DynamicConditionFieldValueType field : this.fields) {
            // Null entries are skipped, as are conditions with a null field name or a null value,
            // so a blank condition never becomes a parameter. Example: conditions a=1, b=null and
            // a null entry give {a=1}.
            if (field == null || field.getField() == null || field.getValue() == null) {
                continue;
            }
            // If two conditions share a field name, put keeps whichever comes later in iteration
            // order.
            keyValues.put(field.getField(), field.getValue());
        }
        return keyValues;
    }
}
