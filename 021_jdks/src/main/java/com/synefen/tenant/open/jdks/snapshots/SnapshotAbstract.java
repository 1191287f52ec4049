/*
 * Serializable abstract base, with only a public no-argument constructor, for snapshot types.
 */
package com.synefen.tenant.open.jdks.snapshots;

import java.io.Serializable;

/**
 * @description:快照约定抽象类
 */
public abstract class SnapshotAbstract implements Serializable {



    public SnapshotAbstract() {
    }
}
