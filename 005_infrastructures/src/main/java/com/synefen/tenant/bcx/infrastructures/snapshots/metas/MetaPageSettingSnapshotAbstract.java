package com.synefen.tenant.bcx.infrastructures.snapshots.metas;

import com.synefen.tenant.bcx.infrastructures.snapshots.SnapshotAbstract;

/**
 * 页面设置(变量/字段/类/事件/设置)快照的基类; 内容来自页面设置的jsonConfig
 */
public abstract class MetaPageSettingSnapshotAbstract extends SnapshotAbstract {
}
