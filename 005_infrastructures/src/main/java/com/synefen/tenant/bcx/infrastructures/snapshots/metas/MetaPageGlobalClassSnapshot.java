/*
 * Lombok data holder for a page setting with a label, a deletable flag and a style that may be any
 * object.
 */
package com.synefen.tenant.bcx.infrastructures.snapshots.metas;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

@Schema(name = "variables", title = "可用的表单变量", description = "分为三部分: 1、系统级变量; 2、会话级变量; 3、租户级变量")
@Data
public class MetaPageGlobalClassSnapshot extends MetaPageSettingSnapshotAbstract {

    private String label;

    private boolean deletable;

    /**
     * Typed as Object, so any serialized style shape can be held.
     */
    private Object style;

}
