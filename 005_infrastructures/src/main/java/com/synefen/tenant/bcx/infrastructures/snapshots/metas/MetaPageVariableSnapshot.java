/*
 * Lombok data class for a form variable: a label, a deletable flag and an untyped value.
 */
package com.synefen.tenant.bcx.infrastructures.snapshots.metas;

import lombok.Data;

/**
 * 表单变量
 */
@Data
public class MetaPageVariableSnapshot extends MetaPageSettingSnapshotAbstract {

    private String label;

    private boolean deletable;

    private Object value;

}
