/*
 * Lombok data holder for a page's per-field filter and list-display settings. The settings are
 * kept as a collection of nested field entries.
 */
package com.synefen.tenant.bcx.infrastructures.snapshots.metas;

import com.synefen.tenant.bcx.infrastructures.snapshots.SnapshotAbstract;
import lombok.Data;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 页面的设置功能(页面扩展; 筛选过滤及列表展示), 即表单的settingJson
 */
@Data
public class MetaPageStructureSettingSnapshot extends SnapshotAbstract {

    /**
     * Starts as an empty list, so a new instance can be iterated without a null check. The
     * generated setter can still replace it with null.
     */
    private Collection<MetaPageFieldSettingSnapshot> fields = new ArrayList<>();

    /**
     * 字段的筛选及列表展示设置
     */
    @Data
    public static class MetaPageFieldSettingSnapshot extends SnapshotAbstract {
        /**
         * 字段标识
         */
        private String field;
        /**
         * 字段名称
         */
        private String label;
        /**
         * 控件类型(input/inputNumber/datePicker/timePicker...)
         */
        private String type;
        /**
         * 是否作为筛选条件
         */
        private boolean searchable;
        /**
         * 是否在列表展示
         */
        private boolean listed;
    }
}
