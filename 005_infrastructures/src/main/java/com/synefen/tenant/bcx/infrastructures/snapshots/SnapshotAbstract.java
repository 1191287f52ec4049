/*
 * Empty serializable base type that PermissionConfigSnapshot extends to share snapshot typing.
 */
package com.synefen.tenant.bcx.infrastructures.snapshots;

import java.io.Serializable;

public abstract class SnapshotAbstract implements Serializable {
 
}
