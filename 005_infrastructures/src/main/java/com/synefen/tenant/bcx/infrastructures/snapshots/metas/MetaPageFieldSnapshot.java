/*
 * Lombok data class for a system field setting. It adds a label, a group, a deletable flag and an
 * untyped rule.
 */
package com.synefen.tenant.bcx.infrastructures.snapshots.metas;

import lombok.Data;

/**
 * 系统字段; group为所属分组(基础控件/租户控件/管理控件)
 */
@Data
public class MetaPageFieldSnapshot extends MetaPageSettingSnapshotAbstract {

    private String label;

    private String group;

    private boolean deletable;

    private Object rule;

}
