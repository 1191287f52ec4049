/*
 * Lombok data class for a form setting: a label plus a value of any type.
 */
package com.synefen.tenant.bcx.infrastructures.snapshots.metas;

import lombok.Data;

/**
 * 表单的设置信息
 */
@Data
public class MetaPageGlobalSettingDataSnapshot extends MetaPageSettingSnapshotAbstract {

    private String label;

    private Object value;

}
